package com.bralazo.oo.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.bralazo.oo.sdk.R;

/**
 * Says that a new version is needed; its button calls the listener. A forced update can't be
 * cancelled.
 */
public class OoUpDialog extends Dialog {
    private final OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onClickUpdate();
    }

    public OoUpDialog(Activity activity, boolean force, OnButtonClickListener listener) {
        super(activity);
        this.listener = listener;
        setCancelable(!force);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oo_dialog_up);
        findViewById(R.id.oo_up_update).setOnClickListener(v -> listener.onClickUpdate());
    }
}
