/*
 * Shares a link or a base64 image through Facebook's ShareDialog and reports the outcome to an
 * OoShareCallback. getInstance returns one shared helper. initFacebookShare must run first to
 * build the CallbackManager and dialog, and the host activity must forward its results to
 * onActivityResult so the registered FacebookCallback fires. sdkToShareFacebook parses the share
 * JSON on a ThreadPoolManager task, checks the type and content, and shows a toast for bad input.
 * It stores the caller's callback in the shared field that the FacebookCallback reads.
 */
package com.bralazo.oo.sdk.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.bralazo.oo.sdk.R;
import com.bralazo.oo.sdk.callback.OoShareCallback;
import com.bralazo.oo.sdk.manager.ThreadPoolManager;
import com.bralazo.oo.sdk.utils.OoAppUtil;
import com.bralazo.oo.sdk.utils.OoBitmapUtil;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;
import com.bralazo.oo.sdk.utils.OoToastUtil;

import org.json.JSONObject;

/**
 * facebook分享助手
 */

public class FacebookShareHelper {
    /**
     * Expected values of the JSON "type" field; any other type passes the checks but shows
     * nothing.
     */
    private final String typeLink = "link"; // 链接分享的tag标志
    private final String typePhoto = "photo";// 图片分享的tag标志
    /**
     * Replaced by each share request, so dialog results go to the most recent caller's callback.
     */
    private OoShareCallback sdkShareCallback; // 分享回调
    private ShareDialog shareDialog; // 分享弹窗
    private CallbackManager mCallbackManager; // 分享回调

    /**
     * Class initialization runs once, on the first getInstance call, so every caller gets the same
     * helper.
     */
    private static final class FacebookShareHelperHolder {
        static final FacebookShareHelper FACEBOOK_SHARE_HELPER = new FacebookShareHelper();
    }

    public static FacebookShareHelper getInstance() {
        return FacebookShareHelperHolder.FACEBOOK_SHARE_HELPER;
    }

    /**
     * facebook分享的回调接口，根据返回的不同情况进行回调处理，成功，取消，错误都会回调
     */
    FacebookCallback<Sharer.Result> callback =
            new FacebookCallback<Sharer.Result>() {
                @Override
                // 成功回调
                public void onSuccess(Sharer.Result result) {
                    // Relays the dialog result to whichever OoShareCallback the last
                    // sdkToShareFacebook call stored.
                    sdkShareCallback.onShareSuccess();
                }

                @Override
                // 取消回调
                public void onCancel() {
                    sdkShareCallback.onShareCancel();
                }

                @Override
                // 错误回调
                public void onError(FacebookException e) {
                    // The error text passed on is the exception's toString.
                    sdkShareCallback.onShareError(e.toString());

                }
            };

    /**
     * Facebook的分享回调处理初始化
     *
     * @param activity 上下文环境
     */
    public void initFacebookShare(Activity activity) {
        // Each call builds a new manager and dialog bound to the given activity, replacing the old
        // ones.
        mCallbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(mCallbackManager, callback);
    }

    /**
     * FaceBook分享的内容分发展示弹窗
     *
     * @param activity  上下文环境
     * @param shareJson 分享内容的JSON
     * @param callback  分享回调
     */

    public void sdkToShareFacebook(Activity activity, String shareJson, OoShareCallback callback) {
        // Returns without a callback when the activity or callback is missing; a null or malformed
        // shareJson fails in the JSON constructor and is reported through the catch.
        if (activity == null || callback == null) {
            return;
        }
        /*异步加载*/
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                // Set inside the task, before any dialog is shown, so the FacebookCallback reports
                // to this caller.
                this.sdkShareCallback = callback;
                JSONObject shareObject = new JSONObject(shareJson);
                // A missing or empty "type" stops with a toast whose digit prefix 0 marks this
                // check; prefixes 1 to 3 mark the later checks, and none of them calls the
                // callback.
                if (OoStringUtil.isEmpty(shareObject.optString("type"))) {
                    OoToastUtil.toast(activity, "0" + activity.getResources().getString(R.string.oo_share_content_error));
                    return;
                }
                String type = shareObject.optString("type");
                // 分享的标题，如果有，则取对应的值，如果没有，则取应用的名字
                String title = shareObject.optString("title");
                if (OoStringUtil.isEmpty(title)) {
                    // The fallback title is used only as the link quote; photo shares never read
                    // it.
                    title = OoAppUtil.getApplicationName(activity);
                }
                if (type.equals(typeLink)) {
                    // "urlOrBase64Image" holds the page URL for link shares and base64 image data
                    // for photo shares.
                    if (OoStringUtil.isEmpty(shareObject.optString("urlOrBase64Image"))) {
                        OoToastUtil.toast(activity, "1" + activity.getResources().getString(R.string.oo_share_content_error));
                        return;
                    }
                    // When canShow is false, nothing is shown and no callback fires. Without the
                    // Facebook app the dialog falls back to a web dialog, which needs the UI thread.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(shareObject.optString("urlOrBase64Image")))
                                .setQuote(title)
                                .build();
                        // The toast on the next line is sent right after the show is posted, not
                        // after the dialog appears.
                        activity.runOnUiThread(() -> shareDialog.show(content));
                        OoToastUtil.toast(activity, activity.getResources().getString(R.string.oo_share_Load));
                    }
                } else if (type.equals(typePhoto)) {
                    OoLogUtil.d("LOG_TAG", "ooShare" );
                    if (OoStringUtil.isEmpty(shareObject.optString("urlOrBase64Image"))) {
                        OoToastUtil.toast(activity, "2" + activity.getResources().getString(R.string.oo_share_content_error));
                        return;
                    }
                    // Photo shares stop with an install hint when OoAppUtil finds no Facebook app.
                    if (!OoAppUtil.hasInstallFacebook(activity)) {
                        OoToastUtil.toast(activity, activity.getResources().getString(R.string.oo_share_install_tips));
                        return;
                    }
                    if (ShareDialog.canShow(SharePhotoContent.class)) {
                        // A null result from decoding leads to the toast with prefix 3 and no
                        // share.
                        Bitmap bitmap = OoBitmapUtil.base64ToBitmap(shareObject.optString("urlOrBase64Image"));
                        if (bitmap != null) {
                            OoLogUtil.d("LOG_TAG", "ooShare2" );
                            SharePhoto photo = new SharePhoto.Builder()
                                    .setBitmap(bitmap)
                                    .build();
                            SharePhotoContent content = new SharePhotoContent.Builder()
                                    .addPhoto(photo)
                                    .build();
                            shareDialog.show(content);
                            OoToastUtil.toast(activity, activity.getResources().getString(R.string.oo_share_Load));
                        } else {
                            OoToastUtil.toast(activity, "3" + activity.getResources().getString(R.string.oo_share_content_error));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here, such as share JSON that cannot be parsed, is an error for the
                // share callback.
                e.printStackTrace();
                // Reports through the callback parameter rather than the shared field.
                callback.onShareError(e.toString());
            }
        });
    }

    /**
     * 分享弹窗后的逻辑处理
     *
     * @param requestCode 分享弹窗请求码
     * @param resultCode  分享弹窗返回码
     * @param data        分享结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs initFacebookShare to have run first, since it sets mCallbackManager; the manager
        // then routes the result to the registered FacebookCallback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


}
