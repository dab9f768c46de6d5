package com.bralazo.oo.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.bralazo.oo.sdk.dialog.OoFeedDialog;
import com.bralazo.oo.sdk.dialog.OoScoreDialog;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.view.SimpleRatingBar;

public class OoScoreManager {
    private static final String TAG = "OoScoreManager";

    private static final class OoManagerHolder {
        static final OoScoreManager OO_MANAGER = new OoScoreManager();
    }

    public static OoScoreManager getInstance() {
        return OoManagerHolder.OO_MANAGER;
    }

    /**
     * scoreDialog is rebuilt on every ooShow, while feedDialog is reused for the same Activity.
     */
    OoScoreDialog scoreDialog;
    OoFeedDialog feedDialog;

    /**
     * Builds a new score dialog each call, so the earlier one is no longer referenced here.
     */
    public void ooShow(Context context, boolean showFree) {
        scoreDialog = new OoScoreDialog((Activity) context, new OoScoreDialog.OnScoreButtonClickListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                OoLogUtil.d(TAG, "ratingBar:" + rating + "\n" + rating);
            }

            @Override
            public void onFeedback() {
                OoLogUtil.d(TAG, "onFeedback");
                // Feedback opens only when showFree was true. It always creates its own
                // OoFeedDialog, separate from feedDialog.
                ooShowFeedback(context, showFree);
            }

        });

        if (!scoreDialog.isShowing()) {
            scoreDialog.show();
        }
    }

    /**
     * A call from another Activity builds a new dialog, so none outlives the window it was made for.
     */
    public void ooShowFeed(Context context) {
        if (feedDialog == null || feedDialog.getOwnerActivity() != context) {
            feedDialog = new OoFeedDialog((Activity) context);
        }
        if (!feedDialog.isShowing()) {
            feedDialog.show();
        }
    }

    private void ooShowFeedback(Context context, boolean showFree) {
        if (showFree) {
            new OoFeedDialog((Activity) context).show();
        }
    }

}
