/*
 * Stand-in for Firebase Analytics (a vendor service reached only at its own hosts): logs each
 * event with its values.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("Firebase(stand-in)", "event " + name + " " + params);
    }
}
