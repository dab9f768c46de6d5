/*
 * Stand-in for Firebase's FirebaseApp (a vendor service reached only at its own hosts).
 */
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public final class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        Log.i("Firebase(stand-in)", "initializeApp");
        return new FirebaseApp();
    }
}
