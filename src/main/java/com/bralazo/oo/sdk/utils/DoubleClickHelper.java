package com.bralazo.oo.sdk.utils;

public class DoubleClickHelper {
    private static final long INTERVAL = 1000;
    private static long sLastClickTime;

    /**
     * True for a call within a second of the last one that was let through.
     */
    public static boolean isOnDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
