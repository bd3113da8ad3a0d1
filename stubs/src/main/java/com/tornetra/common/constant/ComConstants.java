/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.constant;

public class ComConstants {
    /** On while the host runs its automated tests: ad sources then hand out their mock ads. */
    public static boolean AUTOMATIC_TEST_STATUS = false;
}
