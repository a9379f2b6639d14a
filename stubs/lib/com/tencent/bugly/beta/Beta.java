/*
 * Stand-in for Tencent Bugly's upgrade module. The SDK is served, but it asks Bugly's servers and
 * cannot run under Robolectric here: there is never an upgrade.
 */
package com.tencent.bugly.beta;

public class Beta {

    /**
     * Asks no server. There is never an upgrade, so nothing is shown.
     */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
