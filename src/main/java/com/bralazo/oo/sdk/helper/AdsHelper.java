/*
 * Wraps AppLovin MAX to load and show banner, interstitial and rewarded ads for a host activity.
 * Each SDK event is passed on to an OoAdCallBack and to OoEventManager. initAds sets the mediation
 * provider and starts the SDK; only its completion callback creates and loads the rewarded and
 * interstitial ads. showAds and showBanner store the caller's callback, location and ad unit id
 * (the id also goes into OoData) before showing. The three anonymous listeners read those shared
 * fields, so a later event reports to whichever callback, location and id were set last. onDestroy
 * releases the ad objects and drops every callback.
 */
package com.bralazo.oo.sdk.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bralazo.oo.sdk.callback.OoAdCallBack;
import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.manager.OoEventManager;
import com.bralazo.oo.sdk.utils.OoStringUtil;

/**
 * 广告助手
 * 广告类型：1 横幅，2 插屏，4 激励
 */
public class AdsHelper {

    private static final String TAG = "AdsHelper";
    private MaxAdView adView;
    private MaxInterstitialAd mInterstitialAd;
    private MaxRewardedAd mRewardedAd;
    /**
     * Set by showAds and showBanner, and cleared after a failed show is reported or in onDestroy;
     * every listener checks for null before calling one.
     */
    OoAdCallBack interstitialCallBack, rewardedCallBack, bannerCallBack;
    Activity mActivity;
    private boolean initSuc = false;
    /**
     * Network name of the most recently loaded ad of any format, passed with every event sent by
     * upAdEvent; it stays "unknown" until a load reports a non-empty name.
     */
    private String adMediation = "unknown";
    /**
     * Last location given to showAds or showBanner; showBanner also uses it as the banner's
     * gravity.
     */
    private int gameAdLocation;
    /**
     * Last load error code recorded by each listener, 0 until a load fails; reported when a show
     * finds no ready ad.
     */
    int interstitialAdErrorCode, rewardAdErrorCode;

    /**
     * 广告初始化
     *
     * @param context                广告Activity
     * @param interstitialAdUnitId   插屏广告的广告单元id
     * @param rewardedAdUnitId       激励广告的广告单元id
     */
    public void initAds(Context context, String interstitialAdUnitId, String rewardedAdUnitId) {
        // The cast requires the context to be an Activity, or a ClassCastException is thrown.
        mActivity = (Activity) context;
        // The provider is set on the SDK instance before initializeSdk starts it.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, configuration -> {
            // AppLovin SDK is initialized, start loading ads
            Log.d("AdsHelper", "Ads init finish");
            // initSuc becomes true only in this completion callback. onDestroy destroys the banner
            // only after it is set.
            initSuc = true;
            Activity activity = (Activity) context;
            // Both ads start loading right away, rewarded first, using the unit ids given to
            // initAds.
            createRewardedAd(activity, rewardedAdUnitId);
            createInterstitialAd(activity, interstitialAdUnitId);
        });
    }

    /**
     * 创建插屏广告
     *
     * @param activity 广告Activity
     * @param adId     插屏广告的广告单元id
     */
    void createInterstitialAd(Activity activity, String adId) {

        // Create the ad once
        if (mInterstitialAd == null) {
            // The instance is built only once, so a later call with a different adId reuses the
            // old unit id until showAds or onDestroy destroys the instance.
            mInterstitialAd = new MaxInterstitialAd(adId, activity);
        }
        // The listener is attached again and loadAd is requested on every call, even when an ad is
        // already loaded.
        mInterstitialAd.setListener(maxAdListener);

        // Load the initial ad
        mInterstitialAd.loadAd();
    }

    /**
     * 创建激励广告
     *
     * @param activity 广告Activity
     * @param adId     激励广告的广告单元id
     */
    void createRewardedAd(Activity activity, String adId) {
        if (mRewardedAd == null) {
            // Reuses the existing instance when there is one, so its unit id stays fixed until
            // onDestroy clears it.
            mRewardedAd = MaxRewardedAd.getInstance(adId, activity);
        }
        mRewardedAd.setListener(maxRewardedAdListener);

        // Load the first rewarded ad
        mRewardedAd.loadAd();
    }

    /**
     * 判断插屏广告是否准备好
     *
     * @return boolean值, true表示已准备好展示广告
     */
    @SuppressWarnings("All")
    public boolean isInterstitialAdReady(Activity activity, String adUnitId) {
        // True only when an instance exists and the SDK reports it ready; nothing is shown here.
        if (mInterstitialAd != null && mInterstitialAd.isReady()) {
            return true;
        }
        // 如果广告未就绪，则清除先前的回调并重新请求广告。
        if (interstitialCallBack != null) {
            interstitialCallBack = null;
        }
        // When not ready, any pending interstitial callback is dropped so the new load's events
        // reach no caller, and a fresh load is requested.
        createInterstitialAd(activity, adUnitId);
        return false;
    }

    /**
     * 展示插屏广告
     *
     * @param activity 广告Activity
     * @param adUnitId 广告单元id
     */
    void showInterstitialAd(Activity activity, String adUnitId) {
        // Shows only an ad that is already loaded; otherwise the caller hears about the failure
        // right away instead of waiting for a load.
        if (mInterstitialAd != null && mInterstitialAd.isReady()) {

            mInterstitialAd.showAd();
        } else {
            if (interstitialCallBack != null) {
                // Reports type 2 with the last recorded load error, which is 0 if no load has
                // failed yet, then clears the callback.
                interstitialCallBack.onAdFailedToLoad(2, interstitialAdErrorCode);
                interstitialCallBack = null;
            }
            // Requests a new load so a later showAds may find an ad ready.
            createInterstitialAd(activity, adUnitId);
        }
    }

    /**
     * 展示激励广告
     *
     * @param activity 广告Activity
     * @param adUnitId 广告单元id
     */
    void showRewardedAd(Activity activity, String adUnitId) {
        // Same flow as showInterstitialAd, with type 4 and the rewarded error code.
        if (mRewardedAd != null && mRewardedAd.isReady()) {
            mRewardedAd.showAd();
        } else {
            if (rewardedCallBack != null) {
                // 失败回调
                rewardedCallBack.onAdFailedToLoad(4, rewardAdErrorCode);
                // Clearing here keeps the reload's onAdLoaded or onAdLoadFailed from reaching this
                // caller as well.
                rewardedCallBack = null;
            }
            createRewardedAd(activity, adUnitId);
        }
    }

    /**
     * 展示激励广告和插屏广告的方法
     *
     * @param activity 展示广告的Activity
     * @param adType   广告类型，4 为激励，其他为插屏
     * @param location 广告展示位置
     * @param adUnitId 广告id
     * @param callBack 广告展示的回调
     */
    @SuppressWarnings("All")
    public void showAds(Activity activity, int adType, int location, String adUnitId, OoAdCallBack callBack) {
        // Returns without any callback when the activity, unit id or callback is missing.
        if (activity == null || OoStringUtil.isEmpty(adUnitId) || callBack == null) {
            return;
        }
        this.mActivity = activity;// 广告页的activity
        this.gameAdLocation = location;// 广告的位置
        // Only 4 selects rewarded; any other value, such as 1 or 2, takes the interstitial path.
        if (adType == 4) {
            // Set before showing, because the listeners read the field when the SDK later reports
            // events.
            this.rewardedCallBack = callBack;
            // Showing a rewarded ad destroys and discards the interstitial instance, so the next
            // interstitial request builds a new one with the ad unit id given then.
            if (mInterstitialAd != null) {
                mInterstitialAd.destroy();
                mInterstitialAd = null;
            }
            // 激励
            OoData.adRewardUit = adUnitId;
            // OoData.adRewardUit is stored first so the listener's events carry this unit id.
            showRewardedAd(mActivity, adUnitId);
        } else {
            this.interstitialCallBack = callBack;
            // Taking the interstitial path drops any rewarded callback, so rewarded events after
            // this reach no caller until showAds is called with type 4.
            if (rewardedCallBack != null) {
                rewardedCallBack = null;
            }
            // 插屏
            OoData.adInterstitialUit = adUnitId;
            // OoData.adInterstitialUit is set just before so the listener's events carry this unit
            // id.
            showInterstitialAd(mActivity, adUnitId);
        }
    }

    /**
     * 广告事件的更新
     *
     * @param activity    调用展示广告的Activity
     * @param adType      广告类型
     * @param action      广告事件类型
     * @param adUnitId    广告id
     */
    public void upAdEvent(Activity activity, int adType, int action, String adUnitId) {
        // Any exception from event reporting is swallowed, so the listener callback that called
        // this still runs its remaining steps.
        try {
            // Location and mediation are the current field values at the moment the event fires,
            // not values saved when the ad was requested.
            OoEventManager.getInstance().adEvent(activity, adType, action, gameAdLocation, adMediation, adUnitId);
        } catch (Exception e) {
        }
    }
    /**
     * 横幅广告条 展示控制方法
     *
     * @param activity 调用展示广告的Activity
     * @param adUnitId 广告id
     * @param location 广告位置
     * @param callBack 广告回调
     */
    public void showBanner(Activity activity, String adUnitId, int location, OoAdCallBack callBack) {
        // Returns without any callback when the activity, unit id or callback is missing.
        if (activity == null || OoStringUtil.isEmpty(adUnitId) || callBack == null) {
            return;
        }
        Log.d(TAG, "showBanner");
        this.mActivity = activity;// 广告页的activity
        // Removes any banner this helper already placed, so at most one banner view from it is
        // attached at a time.
        disBanner(activity);
        this.bannerCallBack = callBack;
        this.gameAdLocation = location;
        OoData.adBannerUit = adUnitId;
        // A new view is built on every call, using the unit id just stored in OoData.
        adView = new MaxAdView(OoData.adBannerUit, activity);
        adView.setListener(maxAdViewAdListener);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Adaptive banner height in dp for this activity, converted to pixels on the next line
        // because layout params take pixels.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(mActivity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(mActivity, heightDp);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, heightPx);
        // The location doubles as the FrameLayout gravity; for example Gravity.BOTTOM (80) places
        // the banner at the bottom.
        params.gravity = location;
        adView.setLayoutParams(params);
        adView.setExtraParameter("adaptive_banner", "true");
        // The content behind shows until the ad draws.
        adView.setBackgroundColor(Color.TRANSPARENT);
        // The banner is added on top of the activity's content view.
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        rootView.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    /**
     * 关闭Banner广告的方法
     *
     * @param activity 调用展示横幅广告条 的Activity
     */
    public void disBanner(Activity activity) {
        // The activity is only checked for null; the banner is detached from whatever parent it
        // has.
        if (activity == null) {
            return;
        }
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView.removeAllViews();
            // Destroying and nulling the field lets showBanner and onDestroy skip a banner that is
            // already gone.
            adView.destroy();
            adView = null;
        }
    }

    /**
     * 广告的资源释放
     */

    public void onDestroy() {
        // The banner is destroyed only after SDK init has completed; the interstitial and rewarded
        // instances are destroyed whether or not it has.
        if (initSuc && adView != null) {
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }
        if (mRewardedAd != null) {
            mRewardedAd.destroy();
            mRewardedAd = null;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        // Dropping the callbacks means any SDK event arriving after this reaches no caller.
        if (rewardedCallBack != null) {
            rewardedCallBack = null;
        }
        if (interstitialCallBack != null) {
            interstitialCallBack = null;
        }
        if (bannerCallBack != null) {
            bannerCallBack = null;
        }
        Log.d(TAG, "onDestroy");
    }

    /**
     * 插屏广告监听
     **/
    MaxAdListener maxAdListener = new MaxAdListener() {
        /**
         * 插屏广告加载回调
         * */
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            Log.d(TAG, "InterstitialAd_onAdLoaded");
            // A non-empty network name replaces adMediation; an empty one leaves the previous
            // value in place.
            if (!OoStringUtil.isEmpty(maxAd.getNetworkName())) {
                Log.d(TAG, "InterstitialAd_NetworkName:" + maxAd.getNetworkName());
                adMediation = maxAd.getNetworkName();
            }
            // onLoadAdSuc(2) goes to the caller, and an event with action 5 is sent with the
            // interstitial unit id.
            if (interstitialCallBack != null) {
                // 成功回调
                interstitialCallBack.onLoadAdSuc(2);

            }
            // 更新事件
            upAdEvent(mActivity, 2, 5, OoData.adInterstitialUit);
        }

        /**
         * 插屏广告加载错误回调
         * */
        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.d(TAG, "InterstitialAd_onAdLoadFailed:" + maxError.getMessage());
            if (interstitialCallBack != null) {
                // 失败回调
                interstitialCallBack.onAdFailedToLoad(2, maxError.getCode());
            }
            // Stored after the callback so a later show with no ready ad reports this code.
            interstitialAdErrorCode=maxError.getCode();
        }

        /**
         * 插屏广告显示回调
         * */
        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            Log.d(TAG, "InterstitialAd_onAdDisplayed");
            // Display sends two events, with actions 2 and 4, both using the interstitial unit id.
            if (interstitialCallBack != null) {
                // 显示完成回调
                interstitialCallBack.onAdShowedSuccess(2);
            }
            // 广告事件更新
            upAdEvent(mActivity, 2, 2, OoData.adInterstitialUit);
            upAdEvent(mActivity, 2, 4, OoData.adInterstitialUit);
        }

        /**
         * 插屏广告隐藏回调
         * */
        @Override
        public void onAdHidden(MaxAd maxAd) {
            Log.d(TAG, "InterstitialAd_onAdHidden");
            if (interstitialCallBack != null) {
                // 广告关闭回调
                interstitialCallBack.onAdDismissed(2);
            }
            // 广告关闭后重新加载广告
            if (mInterstitialAd != null) {
                // Reloading on the same instance and unit id after the ad closes readies the next
                // show.
                mInterstitialAd.loadAd();
            }
        }

        /**
         * 插屏广告点击回调
         * */
        @Override
        public void onAdClicked(MaxAd maxAd) {
            Log.d(TAG, "InterstitialAd_onAdClicked");
            // Clicks report onAdClicked(2) and send an event with action 3.
            if (interstitialCallBack != null) {
                // 点击回调
                interstitialCallBack.onAdClicked(2);
            }
            // 广告事件更新 点击广告
            upAdEvent(mActivity, 2, 3, OoData.adInterstitialUit);
        }

        /**
         * 广告展示失败回调
         * */
        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            Log.d(TAG, "InterstitialAd_onAdDisplayFailed:" + maxError.getMessage());
            if (interstitialCallBack != null) {
                // 展示失败回调
                interstitialCallBack.onAdFailedToShow(2, maxError.getCode());
            }
            if (mInterstitialAd != null) {
                // After a failed display the same instance loads again, as it does after
                // onAdHidden.
                mInterstitialAd.loadAd();
            }
        }
    };

    /**
     * 激励广告监听
     * */
    MaxRewardedAdListener maxRewardedAdListener = new MaxRewardedAdListener() {
        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            Log.d(TAG, "reward_onRewardedVideoStarted");
            if (rewardedCallBack != null) {
                // onAdDisplayed also reports onAdShowedSuccess(4), so a callback can receive it
                // from either event.
                rewardedCallBack.onAdShowedSuccess(4);
            }
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            Log.d(TAG, "reward_onRewardedVideoCompleted");
            if (rewardedCallBack != null) {
                // Completion sends an event with action 4; onAdDisplayed sends action 2.
                rewardedCallBack.onAdShowComplete(4);
            }
            // 广告事件更新
            upAdEvent(mActivity, 4, 4, OoData.adRewardUit);
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            Log.d(TAG, "reward_onUserRewarded");
            if (rewardedCallBack != null) {
                // The reward is only passed to the callback; the MaxReward amount is not read and
                // no event is sent.
                rewardedCallBack.onUserEarnedReward(4);
            }
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            Log.d(TAG, "reward_onAdLoaded");
            // Updates adMediation exactly as the interstitial listener does.
            if (!OoStringUtil.isEmpty(maxAd.getNetworkName())) {
                Log.d(TAG, "reward_NetworkName:" + maxAd.getNetworkName());
                adMediation = maxAd.getNetworkName();
            }
            // onLoadAdSuc(4) goes to the caller, and an event with action 5 is sent with the
            // rewarded unit id.
            if (rewardedCallBack != null) {
                // 成功回调
                rewardedCallBack.onLoadAdSuc(4);
            }
            // 广告事件更新  成功加载
            upAdEvent(mActivity, 4, 5, OoData.adRewardUit);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            Log.d(TAG, "reward_onAdDisplayed");
            if (rewardedCallBack != null) {
                // 广告展示回调
                rewardedCallBack.onAdShowedSuccess(4);
            }
            // 广告事件更新
            upAdEvent(mActivity, 4, 2, OoData.adRewardUit);
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            Log.d(TAG, "reward_onAdHidden");
            if (rewardedCallBack != null) {
                // 广告关闭回调
                rewardedCallBack.onAdDismissed(4);
            }
            // 刷新广告
            if (mRewardedAd != null) {
                // Reloads the same instance after it closes so the next showRewardedAd can find it
                // ready.
                mRewardedAd.loadAd();
            }
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            Log.d(TAG, "reward_onAdClicked");
            // Clicks report onAdClicked(4) and send an event with action 3.
            if (rewardedCallBack != null) {
                // 广告点击回调
                rewardedCallBack.onAdClicked(4);
            }
            // 广告事件更新 广告点击
            upAdEvent(mActivity, 4, 3, OoData.adRewardUit);

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.d(TAG, "reward_onAdLoadFailed:" + maxError.getMessage());
            if (rewardedCallBack != null) {
                // 加载错误回调
                rewardedCallBack.onAdFailedToLoad(4, maxError.getCode());
            }
            // Kept for showRewardedAd to report when it finds no ready ad.
            rewardAdErrorCode=maxError.getCode();
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            Log.d(TAG, "reward_onAdDisplayFailed:" + maxError.getMessage());
            if (rewardedCallBack != null) {
                // 展示错误回调
                rewardedCallBack.onAdFailedToShow(4, maxError.getCode());
            }
            // 刷新广告
            if (mRewardedAd != null) {
                // Reloads after a failed display, as onAdHidden does.
                mRewardedAd.loadAd();
            }
        }
    };

    /**
     * 横幅广告监听
     * */
    MaxAdViewAdListener maxAdViewAdListener = new MaxAdViewAdListener() {
        /**
         * 广告加载回调
         * */
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            Log.d(TAG, "Banner_onAdLoaded");
            if (!OoStringUtil.isEmpty(maxAd.getNetworkName())) {
                // Banner loads also overwrite adMediation, which every format's events share.
                adMediation = maxAd.getNetworkName();
                Log.d(TAG, "Banner_NetworkName:" + adMediation);
            }
            // Banner loads only notify the callback; no load event is sent for type 1.
            if (bannerCallBack != null) {
                // 成功回调
                bannerCallBack.onLoadAdSuc(1);
            }
        }
        /**
         * 广告展示回调
         * */
        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            Log.d(TAG, "Banner_onAdDisplayed");
            if (bannerCallBack != null) {
                // 展示完成
                bannerCallBack.onAdShowComplete(1);
            }
            // 广告事件更新
            upAdEvent(mActivity, 1, 2, OoData.adBannerUit);
            // Display sends actions 2 and 4 with the banner unit id, as the interstitial listener
            // does.
            upAdEvent(mActivity, 1, 4, OoData.adBannerUit);
        }
        /**
         * 广告隐藏回调
         * */
        @Override
        public void onAdHidden(MaxAd maxAd) {
            Log.d(TAG, "Banner_onAdHidden");
            // Reports onAdDismissed(1); the banner view stays attached until disBanner or
            // showBanner removes it.
            if (bannerCallBack != null) {
                // 广告页关闭隐藏回调
                bannerCallBack.onAdDismissed(1);
            }
        }
        /**
         * 广告点击回调
         * */
        @Override
        public void onAdClicked(MaxAd maxAd) {
            Log.d(TAG, "Banner_onAdClicked");
            if (bannerCallBack != null) {
                // 广告点击回调
                bannerCallBack.onAdClicked(1);
            }
            // 广告事件更新,广告点击
            upAdEvent(mActivity, 1, 3, OoData.adBannerUit);
        }
        /**
         * 广告加载错误回调
         * */
        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.d(TAG, "Banner_onAdLoadFailed");
            if (bannerCallBack != null) {
                // 加载失败回调
                Log.d(TAG, "Banner_onAdLoadFailed:" + maxError.getMessage());
                // The banner keeps no error code; failures go straight to the callback.
                bannerCallBack.onAdFailedToLoad(1, maxError.getCode());
            }
        }
        /**
         * 广告展示错误回调
         * */
        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            Log.d(TAG, "Banner_onAdDisplayFailed");
            if (bannerCallBack != null) {
                Log.d(TAG, "Banner_onAdDisplayFailed:errorMessage" + ":" + maxError.getMessage());
                // Reports onAdFailedToShow(1) with the SDK error code.
                bannerCallBack.onAdFailedToShow(1, maxError.getCode());
            }
        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {
            // Expand and collapse events are only logged and reach no callback.
            Log.d(TAG, "Banner_onAdExpanded");
        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {
            Log.d(TAG, "Banner_onAdCollapsed");
        }
    };
}
