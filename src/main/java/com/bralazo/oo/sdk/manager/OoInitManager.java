/*
 * Collects device, app and caller-supplied values into shared static fields of OoData, then asks
 * OoHttpManager to run the server-side init and passes the outcome to the caller's OoSdkCallback.
 * One lazily created instance is reached through getInstance by way of the holder class. On
 * failure code 100 it also shows an update dialog, whose button opens an app detail page with the
 * server message as its argument. Any exception thrown while gathering values or starting the
 * request is logged and reported as failure code 1003.
 */
package com.bralazo.oo.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.bralazo.oo.sdk.bean.OoInit;
import com.bralazo.oo.sdk.callback.OoInitCallback;
import com.bralazo.oo.sdk.callback.OoSdkCallback;
import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.dialog.OoUpDialog;
import com.bralazo.oo.sdk.event.AppFlyEvent;
import com.bralazo.oo.sdk.utils.OoAppUtil;
import com.bralazo.oo.sdk.utils.OoDeviceUtil;
import com.bralazo.oo.sdk.utils.OoLogUtil;

public class OoInitManager {
    private static final String TAG = "ooInitManager";

    private static final class OoInitManagerHolder {
        static final OoInitManager OO_INIT_MANAGER = new OoInitManager();
    }

    public static OoInitManager getInstance() {
        return OoInitManagerHolder.OO_INIT_MANAGER;
    }


    /**
     * The context must be an Activity, because it is cast for realInit and for the dialog. A plain
     * Context throws inside the try, so it yields code 1003. A null context or null callback
     * returns silently, and no callback fires at all.
     */
    public void ooInit(Context context, OoInit ooInit, OoSdkCallback ooSdkCallback) {

        if (context == null || ooSdkCallback == null) {
            return;
        }
        try {
            OoData.oo_af_Id = AppFlyEvent.getInstance().getFlyerId();
            OoData.oo_androidId = OoDeviceUtil.getAid(context);
            OoData.oo_country_Code = OoDeviceUtil.getCountry(context);
            OoData.oo_phone_brand = OoDeviceUtil.getPhoneBrand();
            OoData.oo_phone_model = OoDeviceUtil.getPhoneModel();
            OoData.oo_user_agent = OoDeviceUtil.getUserAgent(context);
            // ooInit is dereferenced without a null check. A null ooInit therefore ends in the
            // catch block with code 1003, after the device fields above have already been written.
            OoData.oo_cp_channel = ooInit.getCpChannel();
            OoData.oo_game_version = ooInit.getCpGameVersion();
            OoData.oo_apk_versionCode = OoAppUtil.getAppVersionCode(context);
            OoData.oo_apk_versionName = OoAppUtil.getAppVersionName(context);
            OoHttpManager.getInstance().realInit((Activity) context, new OoInitCallback() {
                @Override
                public void onInitSuccess() {
                    ooSdkCallback.initSuccess();
                }

                @Override
                public void onInitFail(int code, String message) {
                    // Only the code goes to the caller, and it goes before the dialog appears. The
                    // message is used only as the argument to launchAppDetail.
                    ooSdkCallback.initFail( code);
                    // code 100: a newer version is required, offer the app store page
                    if (code == 100) {
                        OoUpDialog.OnButtonClickListener buttonClickListener = () -> OoAppUtil.launchAppDetail(context, message);
                        OoUpDialog dialog = new OoUpDialog((Activity) context, true, buttonClickListener);
                        dialog.show();
                    }

                }
            });
        } catch (Exception e) {
            OoLogUtil.i(TAG, "Exception:" + e.getMessage());
            ooSdkCallback.initFail(1003);
        }
    }
}
