/*
 * Shows a SimpleRatingBar and a feedback button. Every rating change, from the user or from code,
 * goes to the listener while the dialog stays open. Only the feedback button dismisses it and then
 * calls onFeedback, which decides whether a feedback dialog follows.
 */
package com.bralazo.oo.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.bralazo.oo.sdk.R;
import com.bralazo.oo.sdk.view.SimpleRatingBar;

/**
 * A star rating, whose changes reach the listener, and a feedback button that closes the dialog.
 */
public class OoScoreDialog extends Dialog {
    private final OnScoreButtonClickListener listener;

    public interface OnScoreButtonClickListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);

        void onFeedback();
    }

    public OoScoreDialog(Activity activity, OnScoreButtonClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oo_dialog_score);
        SimpleRatingBar ratingBar = findViewById(R.id.oo_score_bar);
        // The bar that fires is ratingBar itself; passing ratingBar gives the listener its
        // SimpleRatingBar type without a cast.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) ->
                listener.onRatingChanged(ratingBar, rating, fromUser));
        findViewById(R.id.oo_score_feedback).setOnClickListener(v -> {
            dismiss();
            listener.onFeedback();
        });
    }
}
