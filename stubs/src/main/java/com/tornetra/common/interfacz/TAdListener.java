/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.interfacz;

/**
 * What the host's app hears of one ad: the event ("loaded", "failed", "impression", "clicked",
 * "closed", "show_error", "paid", "reward", "skip", "time_reach") and its detail (an error code,
 * the loaded native ads, the paid value in micros), or null.
 */
public interface TAdListener {
    void onEvent(String event, Object detail);
}
