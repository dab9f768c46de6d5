/*
 * Stand-in for Facebook's ShareDialog (a vendor service reached only at its own hosts): show
 * starts a send to the Facebook app for a result, and the CallbackManager that the callback was
 * registered with turns that result into onSuccess (RESULT_OK) or onCancel. Without the app, a
 * link goes to a web dialog instead, made on the calling thread; closing it is a cancel.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public final class ShareDialog {
    public static final int REQUEST_CODE = 0xface;
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.registerHandler(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(ShareLinkContent content) {
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Dialog web = new Dialog(activity);
            web.setTitle(String.valueOf(content.getContentUrl()));
            web.setOnCancelListener(dialog -> callback.onCancel());
            web.show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getQuote());
        start(intent);
    }

    public void show(SharePhotoContent content) {
        start(new Intent(Intent.ACTION_SEND).setType("image/*"));
    }

    private void start(Intent intent) {
        intent.setPackage(FACEBOOK_PACKAGE);
        activity.runOnUiThread(() -> activity.startActivityForResult(intent, REQUEST_CODE));
    }
}
