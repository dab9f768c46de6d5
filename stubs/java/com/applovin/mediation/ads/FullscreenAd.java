/*
 * Stand-in for the common part of AppLovin MAX's full-screen ads (an ad service, not rebuilt
 * here): loadAd loads on the main thread unless the unit id is empty or the ad was destroyed;
 * showAd on a ready ad displays it and hides it again, and the ad must then be loaded anew.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN_HANDLER.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.INVALID_AD_UNIT, "No ad unit id"));
                return;
            }
            ready = true;
            listener.onAdLoaded(new MaxAd());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAd ad = new MaxAd();
        MAIN_HANDLER.post(() -> {
            if (!ready) {
                listener.onAdDisplayFailed(ad, new MaxError(MaxError.AD_NOT_READY, "No ad loaded"));
                return;
            }
            ready = false;
            listener.onAdDisplayed(ad);
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    /** An ad already on screen still finishes; no later load happens. */
    public void destroy() {
        destroyed = true;
    }

    /** What the format does between display and hiding. */
    void onShown(MaxAd ad) {
    }
}
