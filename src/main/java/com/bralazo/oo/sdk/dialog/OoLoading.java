/*
 * Keeps one static dialog. showLoading always calls stopLoading before building a new dialog, so
 * repeated calls replace the old dialog instead of stacking, and stopLoading does nothing when
 * none is shown.
 */
package com.bralazo.oo.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bralazo.oo.sdk.R;

/**
 * One loading dialog at a time, shown while a request waits for the server.
 */
public class OoLoading {
    private static Dialog sDialog;

    public static void showLoading(Activity activity, String message, boolean cancelable) {
        stopLoading();
        sDialog = new Dialog(activity);
        sDialog.setContentView(R.layout.oo_dialog_loading);
        ((TextView) sDialog.findViewById(R.id.oo_loading_msg)).setText(message);
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void stopLoading() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
