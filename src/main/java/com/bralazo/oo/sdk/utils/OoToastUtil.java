/*
 * Shows short toasts from any thread, posting to the main looper when the caller is elsewhere. One
 * static Toast is reused, so a new message replaces the text of the current one.
 */
package com.bralazo.oo.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class OoToastUtil {
    private static Toast toast;

    public static void toast(Context context, String msg) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            doShowToast(context, msg);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> doShowToast(context, msg));
        }
    }

    /**
     * The Toast built on the first call, with that call's context, serves all later calls, so
     * rapid calls update its text rather than queue new toasts.
     */
    private static void doShowToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
