/*
 * Stand-in for SafeDK's logger, code that AppLovin's build plugin injects rather than a library.
 */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
