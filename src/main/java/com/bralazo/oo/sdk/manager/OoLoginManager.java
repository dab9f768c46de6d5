/*
 * Picks one of two login endpoints from locally stored account data and hands the request to
 * OoHttpManager, which reports the result to the given callback. One lazily created instance is
 * reached through getInstance.
 */
package com.bralazo.oo.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.bralazo.oo.sdk.callback.OoSdkCallback;
import com.bralazo.oo.sdk.utils.MmkvUtil;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;

public class OoLoginManager {
    private static final String TAG = "OoLoginManager";

    private static final class OoLoginManagerHolder {
        static final OoLoginManager OO_LOGIN_MANAGER = new OoLoginManager();
    }

    public static OoLoginManager getInstance() {
        return OoLoginManagerHolder.OO_LOGIN_MANAGER;
    }

    public void ooLogin(Context context, OoSdkCallback callback) {
        // With a stored account, quick login is used when both name and password are empty. Guest
        // login with the stored values is used when either one is non-empty. With no stored
        // account, quick login is used.
        if (MmkvUtil.haveAccount()) {

            if (OoStringUtil.isEmpty(MmkvUtil.userName()) && OoStringUtil.isEmpty(MmkvUtil.userPwd())) {
                OoLogUtil.d(TAG, "ooLogin:01");
                autoLogin(context, callback);

            } else {
                OoLogUtil.d(TAG, "ooLogin:02");
                realLogin(context, callback, MmkvUtil.userName(), MmkvUtil.userPwd());
            }
        } else {
            OoLogUtil.d(TAG, "ooLogin:03");
            autoLogin(context, callback);
        }
    }

    public void autoLogin(Context context, OoSdkCallback callback) {
        // Quick login sends empty strings for name and password. The context is cast to Activity,
        // so it must be one.
        OoHttpManager.getInstance().realLogin((Activity) context, "/api/quickLogin", "", "", callback);
    }


    public void realLogin(Context context, OoSdkCallback callback, String userName, String pwd) {
        OoHttpManager.getInstance().realLogin((Activity) context, "/api/guestLogin", userName, pwd, callback);
    }
}
