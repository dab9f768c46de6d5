/*
 * Robolectric tests of the dialogs opened through OoSdk. Each test clicks view ids with
 * performClick and reads the newest dialog from ShadowDialog. They cover the exit dialog's two
 * buttons, the score dialog's feedback path, feedback sending with its empty-text guard, and which
 * activity owns a feedback dialog.
 */
package com.bralazo.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ComponentActivity;

import com.bralazo.oo.sdk.dialog.OoComDialog;
import com.bralazo.oo.sdk.dialog.OoFeedDialog;
import com.bralazo.oo.sdk.dialog.OoScoreDialog;
import com.bralazo.oo.sdk.module.OoSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DialogsTest extends SdkTestBase {

    @Test
    public void exitDialogConfirmExitsAndCancelDoesNothing() {
        OoSdk.getInstance().ooExitGame(activity, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OoComDialog);
        assertEquals("Do you want to exit the game?", ((TextView) dialog.findViewById(R.id.oo_com_msg)).getText().toString());
        // Cancel closes the dialog without calling onExitGame, so results stays empty.
        dialog.findViewById(R.id.oo_com_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(results.isEmpty());

        OoSdk.getInstance().ooExitGame(activity, callback);
        dialog = ShadowDialog.getLatestDialog();
        // Confirm closes it and calls the callback once, recorded as "exit".
        dialog.findViewById(R.id.oo_com_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("exit"), results);
    }

    @Test
    public void scoreFeedbackOpensTheFeedbackDialogOnlyWhenAsked() {
        OoSdk.getInstance().ooShowSdkScore(activity, false);
        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score instanceof OoScoreDialog);
        // With false, feedback only closes the score dialog, so the newest dialog is still the
        // score dialog.
        score.findViewById(R.id.oo_score_feedback).performClick();
        assertFalse(score.isShowing());
        assertSame(score, ShadowDialog.getLatestDialog());

        OoSdk.getInstance().ooShowSdkScore(activity, true);
        score = ShadowDialog.getLatestDialog();
        // With true, the same button opens an OoFeedDialog that is showing.
        score.findViewById(R.id.oo_score_feedback).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OoFeedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsSentWithItsTypeAndTextButNotWhenEmpty() throws Exception {
        OoSdk.getInstance().ooShowSdkFeedBack(activity);
        Dialog feed = ShadowDialog.getLatestDialog();
        assertTrue(feed instanceof OoFeedDialog);
        // Sending an empty text gives the toast and leaves the dialog open.
        feed.findViewById(R.id.oo_feed_send).performClick();
        assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());
        assertTrue(feed.isShowing());

        ((RadioButton) feed.findViewById(R.id.oo_feed_type_advice)).setChecked(true);
        ((EditText) feed.findViewById(R.id.oo_feed_content)).setText("More levels");
        // The advice button is the second in its group, so the request must carry feedbackType 2
        // and be sent exactly once.
        feed.findViewById(R.id.oo_feed_send).performClick();
        assertFalse(feed.isShowing());
        JSONObject data = request("/api/feedback").data();
        assertEquals(2, data.getInt("feedbackType"));
        assertEquals("More levels", data.getString("content"));
        assertEquals(1, count("/api/feedback"));
    }

    @Test
    public void feedbackFromANewActivityGetsItsOwnDialog() {
        OoSdk.getInstance().ooShowSdkFeedBack(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        // The first activity finishes, so the call from next must build a new dialog owned by next
        // rather than reuse the first.
        ComponentActivity next = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.finish();
        OoSdk.getInstance().ooShowSdkFeedBack(next);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertSame(next, ShadowDialog.getLatestDialog().getOwnerActivity());
    }
}
