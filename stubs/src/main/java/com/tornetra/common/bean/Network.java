/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.bean;

/** One ad source's seat in the host's configuration. */
public class Network {
    private final String codeSeatId;
    private final String networkCodeSeatType;
    private final double price;

    public Network(String codeSeatId, String networkCodeSeatType, double price) {
        this.codeSeatId = codeSeatId;
        this.networkCodeSeatType = networkCodeSeatType;
        this.price = price;
    }

    public String getCodeSeatId() {
        return codeSeatId;
    }

    public String getNetworkCodeSeatType() {
        return networkCodeSeatType;
    }

    public double getPrice() {
        return price;
    }
}
