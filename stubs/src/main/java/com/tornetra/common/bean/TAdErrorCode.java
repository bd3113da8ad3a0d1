/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.bean;

public class TAdErrorCode {
    public static final TAdErrorCode ERROR_AD_SOURCE_INIT_FAILED = new TAdErrorCode(30001, "ad source init failed");
    public static final TAdErrorCode ERROR_AD_REQUEST_TIME_OUT = new TAdErrorCode(30002, "ad request time out");
    public static final TAdErrorCode ERROR_SHOW_EXCEPTION = new TAdErrorCode(50002, "ad show exception");

    private final int errorCode;
    private final String errorMessage;

    public TAdErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
