/*
 * Stand-in for Alibaba's Sophix hot-patch SDK, which no registry here serves: there is never a
 * patch to load.
 */
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks no server: there is never a new patch, so nothing is loaded.
     */
    public void queryAndLoadNewPatch() {
    }
}
