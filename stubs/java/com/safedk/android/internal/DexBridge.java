/*
 * Stand-in for SafeDK's DexBridge, code that AppLovin's build plugin injects rather than a
 * library: its start hook does nothing here.
 */
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}
