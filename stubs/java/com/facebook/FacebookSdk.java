/*
 * Stand-in for Facebook's SDK (a vendor service reached only at its own hosts).
 */
package com.facebook;

import android.util.Log;

public final class FacebookSdk {

    public static void fullyInitialize() {
        Log.i("Facebook(stand-in)", "fullyInitialize");
    }
}
