/*
 * Gives a game one process-wide entry point for setup, login, role reporting, ads, sharing,
 * opening a browser, custom events, rating and feedback, and activity lifecycle hooks. Most
 * methods check their arguments for null and then hand off to a manager or helper singleton.
 * ooInit must run first: it stores the context, sets the global debug-log flag and creates the ad
 * helper. The show, banner and dismiss calls skip silently while that helper is null. The
 * lifecycle hooks start the heartbeat on resume and stop it on stop or destroy. ooOnDestroy drops
 * the ad helper and the context, so ads stay off until ooInit runs again.
 */
package com.bralazo.oo.sdk.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralazo.oo.sdk.R;
import com.bralazo.oo.sdk.bean.OoInit;
import com.bralazo.oo.sdk.bean.OoPsy;
import com.bralazo.oo.sdk.bean.OoRole;
import com.bralazo.oo.sdk.callback.OoAdCallBack;
import com.bralazo.oo.sdk.callback.OoSdkCallback;
import com.bralazo.oo.sdk.callback.OoShareCallback;
import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.constants.OoErrorCode;
import com.bralazo.oo.sdk.dialog.OoComDialog;
import com.bralazo.oo.sdk.event.AppFlyEvent;
import com.bralazo.oo.sdk.helper.AdsHelper;
import com.bralazo.oo.sdk.helper.FacebookShareHelper;
import com.bralazo.oo.sdk.manager.OoEventManager;
import com.bralazo.oo.sdk.manager.OoHttpManager;
import com.bralazo.oo.sdk.manager.OoInitManager;
import com.bralazo.oo.sdk.manager.OoLoginManager;
import com.bralazo.oo.sdk.manager.OoScoreManager;
import com.bralazo.oo.sdk.manager.OoShareManager;
import com.bralazo.oo.sdk.utils.DoubleClickHelper;
import com.bralazo.oo.sdk.utils.HeartUtil;
import com.bralazo.oo.sdk.utils.OoAppUtil;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;

public class OoSdk {
    /**
     * Passed as the mark to OoLogUtil, so it becomes the first line of every logged message here.
     */
    private static final String LOG_TAG = OoData.oo_sdk_version;

    /**
     * Context from the latest ooInit; ooOnDestroy clears it when given a non-null activity.
     */
    private Context ooContext;
    /**
     * Created by ooInit and set back to null by ooOnDestroy; showAd, showBanner and disBanner do
     * nothing while it is null.
     */
    AdsHelper adsHelper;

    /**
     * Holder idiom: the JVM builds OO_SDK only when getInstance first touches this class, and
     * class initialisation is thread-safe, so no locking is needed.
     */
    private static final class OoSdkHolder {
        static final OoSdk OO_SDK = new OoSdk();
    }

    public static OoSdk getInstance() {
        return OoSdkHolder.OO_SDK;
    }

    /**
     * With a null context, the only effect after the log is initFail with ActivityIsNull; the
     * managers and ads are not touched.
     */
    public void ooInit(Context context, OoInit ooInit, boolean isDebug, OoSdkCallback ooSdkCallback) {
        OoLogUtil.d(LOG_TAG, "ooInit");
        if (context != null) {
            this.ooContext = context;
            // Every OoLogUtil method checks this flag, so the log line at the top of this method
            // still obeys the previous value.
            OoData.oo_LogDebug = isDebug;
            OoInitManager.getInstance().ooInit(this.ooContext, ooInit, ooSdkCallback);

            // A repeated ooInit keeps the existing helper, but initAds still runs again on it.
            if (adsHelper == null) {
                adsHelper = new AdsHelper();
            }
            // The unit ids are read from OoData at this point, after the init manager has run.
            adsHelper.initAds(context, OoData.adInterstitialUit, OoData.adRewardUit);
        } else {
            ooSdkCallback.initFail(OoErrorCode.ActivityIsNull);
        }
    }

    /**
     * With a null activity, nothing happens and the callback is never called.
     */
    public void ooLogin(Activity activity, OoSdkCallback ooSdkCallback) {
        if (activity != null) {
            OoLoginManager.getInstance().ooLogin(activity, ooSdkCallback);
            OoLogUtil.d(LOG_TAG, "ooLogin");
        }
    }

    public void ooPsy(Activity activity, OoPsy ooPsy, OoSdkCallback ooSdkCallback) {
        if (activity != null) {
            if (ooPsy != null && ooSdkCallback != null) {
                OoLogUtil.d(LOG_TAG, "ooPsy");
            }
        }
    }

    /**
     * The role is uploaded only when both the activity and the role are present.
     */
    public void ooRoleUp(Activity activity, OoRole ooRole) {
        if (activity != null && ooRole != null) {
            OoLogUtil.d(LOG_TAG, "ooRoleUp");
            OoHttpManager.getInstance().realRoleUp(activity, ooRole);
        }
    }

    /**
     * Needs both an activity and a callback. onExitGame fires only when the user confirms the
     * dialog; cancel just closes it.
     */
    public void ooExitGame(Activity activity, OoSdkCallback ooSdkCallback) {
        if (activity != null) {
            if (ooSdkCallback != null) {
                OoLogUtil.d(LOG_TAG, "ooExitGame");
                try {
                    OoComDialog ooComDialog = new OoComDialog(activity, activity.getResources().getString(R.string.oo_exit_msg), new OoComDialog.OnButtonClickListener() {
                        @Override
                        public void onClickConfirm() {
                            ooSdkCallback.onExitGame();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    ooComDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs both the helper and a callback. The ad event is recorded before the helper is asked to
     * show the ad, so the attempt is logged even if the ad never appears.
     */
    public void showAd(Activity activity, String adUit, int adType, int position, OoAdCallBack ooAdCallBack) {
        if (adsHelper != null) {
            if (ooAdCallBack != null) {
                OoEventManager.getInstance().adEvent(activity, adType, 1, position, "unknown", adUit);
                adsHelper.showAds(activity, adType, position, adUit, ooAdCallBack);
            }
        }
    }

    public void showBanner(Activity activity, String adUit, int position, OoAdCallBack ooAdCallBack) {
        if (adsHelper != null) {
            if (ooAdCallBack != null) {
                // The banner unit is kept globally in OoData before showing. Banner events use
                // type 1, and the readiness check below uses type 2.
                OoData.adBannerUit = adUit;
                OoEventManager.getInstance().adEvent(activity, 1, 1, position, "unknown", adUit);
                adsHelper.showBanner(activity, adUit, position, ooAdCallBack);
            }
        }
    }

    /**
     * Records an event on every call, so polling this method repeatedly records repeated events.
     */
    public boolean isInterstitialAdReady(Activity activity, String unit) {
        OoEventManager.getInstance().adEvent(activity, 2, 1, 1, "unknown", unit);
        return adsHelper.isInterstitialAdReady(activity, unit);
    }

    public void disBanner(Activity activity) {
        if (adsHelper != null) {
            adsHelper.disBanner(activity);
        }
    }

    /**
     * A null activity or an empty config reports an error message through the callback. The
     * callback is not handed to shareBySystem, so it hears only about bad arguments.
     */
    public void ooShare(Activity activity, String config, OoShareCallback ooShareCallback) {
        try {
            if (activity != null && !OoStringUtil.isEmpty(config)) {
                OoLogUtil.d(LOG_TAG, "ooShare");
                OoShareManager.getInstance().shareBySystem(activity, config);
            } else {
                ooShareCallback.onShareError("分享参数错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void ooSdkGoBrowser(Activity activity, String url) {
        if (activity != null) {
            try {
                // When DoubleClickHelper reports a repeat tap, the method returns early, so a fast
                // second tap does not open the browser twice.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                OoLogUtil.d(LOG_TAG, "ooSdkGoBrowser");
                OoAppUtil.openSuperBrowser(activity, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void ooEventStatistics(Activity activity, String strKey, String strMsg, String strValue) {
        // Needs a non-empty key; strMsg and strValue are passed through as given, even when null.
        if (activity != null && !OoStringUtil.isEmpty(strKey)) {
            OoLogUtil.d(LOG_TAG, "ooEventStatistics");
            OoEventManager.getInstance().eventCustom(activity, strKey, strMsg, strValue);
        }
    }

    public void ooShowSdkScore(Activity activity, boolean showFree) {
        if (activity != null) {
            OoLogUtil.d(LOG_TAG, "ooShowSdkScore");
            OoScoreManager.getInstance().ooShow(activity, showFree);
        }
    }

    public void ooShowSdkFeedBack(Activity activity) {
        if (activity != null) {
            OoLogUtil.d(LOG_TAG, "ooShowSdkScore");
            OoScoreManager.getInstance().ooShowFeed(activity);
        }
    }


    public void ooLevelAnalysis(Activity activity, String level) {
        if (activity != null && !OoStringUtil.isEmpty(level)) {
            OoLogUtil.d(LOG_TAG, "ooLevelAnalysis:" + level);
            OoHttpManager.getInstance().ooLevelAnalysis(activity, level);
        }
    }

    /**
     * The log runs whatever the activity is; share setup happens only for a non-null activity.
     */
    public void ooOnCreate(Activity activity) {
        if (activity != null) {
            //初始化Facebook 分享
            FacebookShareHelper.getInstance().initFacebookShare(activity);
        }
        OoLogUtil.d(LOG_TAG, "ooOnCreate");
    }


    public void ooOnPause(Activity activity) {
        OoLogUtil.d(LOG_TAG, "ooOnPause");
    }

    /**
     * Caches the attribution id in OoData and starts the heartbeat. Any exception is swallowed
     * silently, so a failing getFlyerId also skips startHeart.
     */
    public void ooOnResume(Activity activity, String goodsID, OoAdCallBack ooAdCallBack) {
        if (activity != null) {
            try {
                OoData.oo_af_Id = AppFlyEvent.getInstance().getFlyerId();
                OoLogUtil.d(LOG_TAG, "ooOnResume");
                HeartUtil.startHeart(activity);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Removes the pending heartbeat so no beats run while the activity is stopped; errors are
     * ignored.
     */
    public void ooOnStop(Activity activity) {
        if (activity != null) {
            try {
                HeartUtil.stopHeart();
            } catch (Exception e) {
            }
            OoLogUtil.d(LOG_TAG, "ooOnStop");
        }
    }

    public void ooOnStart(Activity activity) {
        if (activity != null) {
            OoLogUtil.d(LOG_TAG, "ooOnStart");
        }
    }

    public void ooOnRestart(Activity activity) {
        if (activity != null) {
            OoLogUtil.d(LOG_TAG, "ooOnRestart");
        }
    }

    /**
     * Forwards every result unchanged to the share helper, whatever the request code.
     */
    public void ooOnActivityResult(int requestCode, int resultCode, Intent data) {
        OoLogUtil.d(LOG_TAG, "ooOnActivityResult");
        FacebookShareHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The heartbeat is always stopped. The ad helper and the context are released only for a
     * non-null activity.
     */
    public void ooOnDestroy(Activity activity) {
        OoLogUtil.d(LOG_TAG, "ooOnDestroy");
        try {
            HeartUtil.stopHeart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity != null) {
            if (adsHelper != null) {
                adsHelper.onDestroy();
                adsHelper = null;
            }
            ooContext = null;
        }
    }
}
