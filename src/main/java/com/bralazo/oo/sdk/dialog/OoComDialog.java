/*
 * A two-button dialog whose message and listener are fixed at construction; onCreate fills
 * oo_com_msg and wires both buttons. Each click dismisses first and then calls the listener, so
 * whatever the listener opens finds this dialog already closed, as DialogsTest checks for
 * ooExitGame.
 */
package com.bralazo.oo.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.bralazo.oo.sdk.R;

/**
 * A message with confirm and cancel; each button closes the dialog and calls its method.
 */
public class OoComDialog extends Dialog {
    private final String message;
    private final OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onClickConfirm();

        void onClickCancel();
    }

    public OoComDialog(Activity activity, String message, OnButtonClickListener listener) {
        super(activity);
        this.message = message;
        // Called without a null check on each click, so a null listener throws
        // NullPointerException there.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oo_dialog_com);
        ((TextView) findViewById(R.id.oo_com_msg)).setText(message);
        findViewById(R.id.oo_com_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onClickConfirm();
        });
        findViewById(R.id.oo_com_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onClickCancel();
        });
    }
}
