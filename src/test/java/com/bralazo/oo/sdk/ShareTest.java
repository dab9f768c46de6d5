/*
 * Tests sharing and the browser link. System sharing goes through a chooser intent, and Facebook
 * sharing through a dialog or the installed app. Bad share JSON produces error toasts. The share
 * callback records "success", "cancel" or "error" into results, and toasts are checked by waiting
 * for the latest toast text.
 */
package com.bralazo.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bralazo.oo.sdk.callback.OoShareCallback;
import com.bralazo.oo.sdk.helper.FacebookShareHelper;
import com.bralazo.oo.sdk.module.OoSdk;
import com.bralazo.oo.sdk.utils.OoBitmapUtil;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ShareTest extends SdkTestBase {
    private final OoShareCallback shareCallback = new OoShareCallback() {
        @Override
        public void onShareSuccess() {
            results.add("success");
        }

        @Override
        public void onShareCancel() {
            results.add("cancel");
        }

        @Override
        public void onShareError(String message) {
            results.add("error");
        }
    };

    /**
     * Expected toast text for an error code, for example "20000: the share content is wrong".
     */
    private static String error(String code) {
        return code + ": the share content is wrong";
    }

    /**
     * A 4×4 bitmap in base64, used as photo content that decodes.
     */
    private static String photo() {
        return OoBitmapUtil.bitmapToBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    /**
     * Waits until the activity has started something, takes it, checks it is a chooser, and
     * returns the intent inside it.
     */
    private Intent sharedIntent() {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Registers a package under the Facebook app's package name, so the SDK sees that app as
     * installed.
     */
    private void installFacebook() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = ShareDialog.FACEBOOK_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
    }

    /**
     * String.valueOf makes "no toast yet" compare as "null" instead of throwing.
     */
    private void waitForToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void systemShareOfALinkAndOfAPhoto() {
        OoSdk.getInstance().ooShare(activity, "{\"type\":\"link\",\"urlOrBase64Image\":\"https://oo.example/game\",\"title\":\"t\"}", shareCallback);
        // A link is shared as text/plain with the URL as the text.
        Intent link = sharedIntent();
        assertEquals("https://oo.example/game", link.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", link.getType());

        OoSdk.getInstance().ooShare(activity, "{\"type\":\"photo\",\"urlOrBase64Image\":\"" + photo() + "\"}", shareCallback);
        // A photo is shared as a stream URI.
        Uri stream = sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        waitForToast("Opening share…");
    }

    @Test
    public void systemShareErrors() {
        // An empty string reports onShareError at once, without waiting.
        OoSdk.getInstance().ooShare(activity, "", shareCallback);
        assertEquals(List.of("error"), results);
        OoSdk.getInstance().ooShare(activity, "{\"type\":\"link\"}", shareCallback);
        // A link without urlOrBase64Image gives 20000, and a photo whose base64 "A" cannot be
        // decoded gives 20004. Neither starts an activity.
        waitForToast(error("20000"));
        OoSdk.getInstance().ooShare(activity, "{\"type\":\"photo\",\"urlOrBase64Image\":\"A\"}", shareCallback);
        waitForToast(error("20004"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void facebookShareReportsTheResult() {
        // Called before Facebook sharing; the later results are read through ooOnActivityResult.
        OoSdk.getInstance().ooOnCreate(activity);
        String link = "{\"type\":\"link\",\"urlOrBase64Image\":\"https://oo.example\"}";
        // Without the app installed, a link share shows a dialog, and cancelling the dialog
        // reports cancel.
        FacebookShareHelper.getInstance().sdkToShareFacebook(activity, link, shareCallback);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> results.contains("cancel"));
        results.clear();

        // With the app installed, the share is started for a result in the app's package.
        installFacebook();
        FacebookShareHelper.getInstance().sdkToShareFacebook(activity, link, shareCallback);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareDialog.FACEBOOK_PACKAGE, share.intent.getPackage());
        // Passing RESULT_OK and then RESULT_CANCELED with that request code should give success
        // and then cancel.
        OoSdk.getInstance().ooOnActivityResult(share.requestCode, Activity.RESULT_OK, null);
        OoSdk.getInstance().ooOnActivityResult(share.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("success", "cancel"), results);
    }

    @Test
    public void facebookShareErrors() {
        OoSdk.getInstance().ooOnCreate(activity);
        FacebookShareHelper helper = FacebookShareHelper.getInstance();
        // No type gives 0, a link without content gives 1, and a photo without content gives 2.
        helper.sdkToShareFacebook(activity, "{}", shareCallback);
        waitForToast(error("0"));
        helper.sdkToShareFacebook(activity, "{\"type\":\"link\"}", shareCallback);
        waitForToast(error("1"));
        helper.sdkToShareFacebook(activity, "{\"type\":\"photo\"}", shareCallback);
        waitForToast(error("2"));
        // A valid photo needs the app, so it gives an install toast instead of an error code.
        helper.sdkToShareFacebook(activity, "{\"type\":\"photo\",\"urlOrBase64Image\":\"" + photo() + "\"}", shareCallback);
        waitForToast("Please install Facebook to share photos");
        installFacebook();
        // With the app installed, a photo that will not decode gives 3.
        helper.sdkToShareFacebook(activity, "{\"type\":\"photo\",\"urlOrBase64Image\":\"A\"}", shareCallback);
        waitForToast(error("3"));
        // None of the Facebook errors reaches the callback.
        assertEquals(List.of(), results);
    }

    @Test
    public void browserOpensOnceForAQuickSecondTap() {
        // Two calls in quick succession should open the browser once; the second call starts
        // nothing.
        OoSdk.getInstance().ooSdkGoBrowser(activity, "https://oo.example/news");
        OoSdk.getInstance().ooSdkGoBrowser(activity, "https://oo.example/news");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://oo.example/news", browser.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
