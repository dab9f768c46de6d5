/*
 * Stand-in for AppLovin MAX's banner view (an ad service, not rebuilt here): loadAd loads and
 * displays a plain "Ad" placeholder on the main thread until the view is destroyed.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public final class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in's banner takes no parameters. */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        post(() -> {
            if (destroyed) {
                return;
            }
            MaxAd ad = new MaxAd();
            listener.onAdLoaded(ad);
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.DKGRAY);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdDisplayed(ad);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
