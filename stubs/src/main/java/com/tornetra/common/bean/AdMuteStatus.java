/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.bean;

public class AdMuteStatus {
    /** Whether the ads play muted. */
    public static boolean MUTE_ALL = true;
}
