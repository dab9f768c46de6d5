/*
 * Parses a JSON string from the caller and shares either a text link or a base64-decoded image
 * through OoShareUtils, showing toasts with numeric prefixes for bad input. An image is first
 * inserted into the media store, with a copy in the app cache as the fallback. Sharing and its
 * toasts are posted to the UI thread with runOnUiThread. One lazily created instance is reached
 * through getInstance.
 */
package com.bralazo.oo.sdk.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bralazo.oo.sdk.R;
import com.bralazo.oo.sdk.share.OoShareUtils;
import com.bralazo.oo.sdk.utils.OoAppUtil;
import com.bralazo.oo.sdk.utils.OoBitmapUtil;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;
import com.bralazo.oo.sdk.utils.OoToastUtil;

import java.util.Calendar;

import org.json.JSONObject;

public class OoShareManager {
    private static final String TAG = "OoShareManager";

    public static OoShareManager getInstance() {
        return OoManagerHolder.OO_MANAGER;
    }
    private static final class OoManagerHolder {
        static final OoShareManager OO_MANAGER = new OoShareManager();
    }

    /**
     * keyContent holds the link text for "link" and base64 image data for "photo".
     */
    String keyType="type";
    String keyContent="urlOrBase64Image";

    /**
     * Expected input is {"type":"link" or "photo","urlOrBase64Image":...,"title":...}, where title
     * is optional and defaults to the app name. Any other type passes validation but shares
     * nothing and shows no toast. Malformed JSON throws, and the catch below toasts the exception
     * message.
     */
    public void shareBySystem(Activity mActivity,String shareData) {
        if(mActivity==null){
            return;
        }
        try {
            OoLogUtil.d(TAG,"shareBySystem:"+shareData);


            JSONObject data = new JSONObject(shareData);
            // optString returns an empty string for a missing key, so a missing value and an empty
            // value both lead to the 20000 toast.
            if(OoStringUtil.isEmpty(data.optString(keyType))||OoStringUtil.isEmpty(data.optString(keyContent))){
                OoToastUtil.toast(mActivity,"20000"+mActivity.getResources().getString(R.string.oo_share_content_error));
                return;
            }
            // Reads the same key as keyType but through a literal, so the two must be kept equal.
            String type = data.optString("type");


            String title = data.optString("title");
            if(OoStringUtil.isEmpty(title)){
                title= OoAppUtil.getApplicationName(mActivity);
            }
            if (type.equals("link")) {
                String link = data.optString(keyContent);
                shareText(mActivity,link,title);
            } else if (type.equals("photo")) {
                // If decoding gives a null bitmap, shareImage handles it with code 20004.
                Bitmap bitmap = OoBitmapUtil.base64ToBitmap(data.optString(keyContent));
                shareImage(mActivity,bitmap,title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            OoToastUtil.toast(mActivity,e.getMessage());
        }
    }

    private void shareText(Activity mActivity, String link, String title) {
        OoLogUtil.d(TAG,"shareText");
        mActivity.runOnUiThread(() -> OoShareUtils.shareText(mActivity, null, title, link));
    }

    private void shareImage(Activity mActivity, Bitmap bitmap, String title) {
        if (bitmap == null) {
            OoToastUtil.toast(mActivity,"20004"+mActivity.getResources().getString(R.string.oo_share_content_error));
            return;
        }
        OoLogUtil.d(TAG,"shareImage");
        Uri uri ;
        try{
            OoLogUtil.d(TAG,"shareImage1");
            // The display name is the title, an underscore and the current Date's toString. Any
            // exception from the insert or from parsing its result switches to the cache copy.
            String path = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap,
                    title + "_" + Calendar.getInstance().getTime(),
                    null);
            uri=Uri.parse(path);
        }catch (Exception e){
            // fall back to the app cache when the media store is not usable
             uri = OoBitmapUtil.saveBitmapToCache(bitmap,title);

            OoLogUtil.d(TAG,"shareImage2");
        }
        Uri finalUri = uri;
        mActivity. runOnUiThread(() -> {

            // A null Uri from the cache fallback gives the 20003 toast. Otherwise the loading
            // toast is shown right after the share is started.
            if(finalUri !=null){
                OoShareUtils.shareImage(mActivity, null, title, finalUri);
                OoToastUtil.toast(mActivity,mActivity.getResources().getString(R.string.oo_share_Load));
            }else{
                OoToastUtil.toast(mActivity,"20003"+mActivity.getResources().getString(R.string.oo_share_content_error));
            }
        });
    }
}
