/*
 * Ad lifecycle events for the game, each tagged with the ad type; load and show failures also
 * carry an error code.
 */
package com.bralazo.oo.sdk.callback;

/**
 * Ad results; adType is 1 banner, 2 interstitial, 4 rewarded.
 */
public interface OoAdCallBack {
    void onLoadAdSuc(int adType);

    void onAdFailedToLoad(int adType, int errorCode);

    void onAdShowedSuccess(int adType);

    void onAdShowComplete(int adType);

    void onUserEarnedReward(int adType);

    void onAdClicked(int adType);

    void onAdDismissed(int adType);

    void onAdFailedToShow(int adType, int errorCode);
}
