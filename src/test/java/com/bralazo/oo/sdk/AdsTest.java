/*
 * Robolectric tests of OoSdk's ad path, built on SdkTestBase's activity, callback, request log,
 * count and waitFor. Before each test a uid and two unit ids are set; then ooInit runs, and every
 * OoAdCallBack event is saved as a text such as "showed 4". The tests cover the rewarded and
 * interstitial show sequences, silence after ooOnDestroy, the error when no load has happened,
 * lazy loading, and banners in the content view.
 */
package com.bralazo.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.bralazo.oo.sdk.bean.OoInit;
import com.bralazo.oo.sdk.callback.OoAdCallBack;
import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.module.OoSdk;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsTest extends SdkTestBase {
    /**
     * Copy-on-write, so the test can read and clear the list while callbacks may be adding to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Each event becomes its name, the type and any error code; onAdFailedToLoad(2, -1) becomes
     * "loadFailed 2 -1", the exact text one test expects.
     */
    private final OoAdCallBack callBack = new OoAdCallBack() {
        @Override
        public void onLoadAdSuc(int adType) {
            events.add("loaded " + adType);
        }

        @Override
        public void onAdFailedToLoad(int adType, int errorCode) {
            events.add("loadFailed " + adType + " " + errorCode);
        }

        @Override
        public void onAdShowedSuccess(int adType) {
            events.add("showed " + adType);
        }

        @Override
        public void onAdShowComplete(int adType) {
            events.add("complete " + adType);
        }

        @Override
        public void onUserEarnedReward(int adType) {
            events.add("reward " + adType);
        }

        @Override
        public void onAdClicked(int adType) {
            events.add("clicked " + adType);
        }

        @Override
        public void onAdDismissed(int adType) {
            events.add("dismissed " + adType);
        }

        @Override
        public void onAdFailedToShow(int adType, int errorCode) {
            events.add("showFailed " + adType + " " + errorCode);
        }
    };

    /**
     * Runs before each test: "unitA" is the interstitial unit and "unitB" the rewarded one that
     * showAd uses.
     */
    @Before
    public void loggedIn() {
        OoData.oo_Uid = "42";
        OoData.adInterstitialUit = "unitA";
        OoData.adRewardUit = "unitB";
    }

    private void init() {
        OoSdk.getInstance().ooInit(activity, new OoInit("cp", "1"), false, callback);
    }

    @Test
    public void rewardedShowRewardsTheUser() {
        init();
        // A show needs a loaded ad, so the test waits for "unitA" first; type 4 is rewarded.
        waitFor(() -> OoSdk.getInstance().isInterstitialAdReady(activity, "unitA"));
        OoSdk.getInstance().showAd(activity, "unitB", 4, 3, callBack);
        // dismissed is the last event of a show, so by then showed, complete and reward must
        // already be in the list.
        waitFor(() -> events.contains("dismissed 4"));
        assertTrue(events.containsAll(List.of("showed 4", "complete 4", "reward 4")));

        // After ooOnDestroy a new show must stay silent; waiting for at least five /api/ad reports
        // gives it time to run before checking the list is empty.
        OoSdk.getInstance().ooOnDestroy(activity);
        events.clear();
        OoSdk.getInstance().showAd(activity, "unitB", 4, 3, callBack);
        waitFor(() -> count("/api/ad") >= 5);
        assertTrue(events.isEmpty());
    }

    @Test
    public void interstitialReportsItsOwnUnit() throws Exception {
        init();
        waitFor(() -> OoSdk.getInstance().isInterstitialAdReady(activity, "unitA"));
        OoSdk.getInstance().showAd(activity, "unitA", 2, 1, callBack);
        waitFor(() -> events.contains("dismissed 2"));
        waitFor(() -> count("/api/ad") >= 4);
        // Every /api/ad report about type 2 must name the shown interstitial unit, "unitA".
        for (Request request : requests) {
            if (request.path.equals("/api/ad") && request.data().getInt("adType") == 2) {
                assertEquals("unitA", request.data().getString("adUnitId"));
            }
        }
    }

    @Test
    public void anInterstitialClosingAfterDestroyIsQuiet() {
        init();
        waitFor(() -> OoSdk.getInstance().isInterstitialAdReady(activity, "unitA"));
        OoSdk.getInstance().showAd(activity, "unitA", 2, 1, callBack);
        // Destroying before the main looper runs, then idling, lets the pending close work run; no
        // event may reach the listener.
        OoSdk.getInstance().ooOnDestroy(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void showingBeforeALoadReportsTheLastLoadError() {
        // An empty interstitial id makes the load fail, so showing before any load reports exactly
        // that load error and nothing else.
        OoData.adInterstitialUit = "";
        init();
        shadowOf(Looper.getMainLooper()).idle();
        OoSdk.getInstance().showAd(activity, "unitA", 2, 1, callBack);
        assertEquals(List.of("loadFailed 2 -1"), events);
    }

    @Test
    public void interstitialNotReadyStartsALoad() {
        init();
        // The first check is false and starts the load; the wait then sees it become ready.
        assertFalse(OoSdk.getInstance().isInterstitialAdReady(activity, "unitA"));
        waitFor(() -> OoSdk.getInstance().isInterstitialAdReady(activity, "unitA"));
    }

    @Test
    public void bannerShowsAndIsTakenDown() {
        init();
        OoSdk.getInstance().showBanner(activity, "unitC", Gravity.BOTTOM, callBack);
        // The first event must be loaded 1; the banner is the content view's last child, and
        // disBanner empties it.
        waitFor(() -> events.contains("complete 1"));
        assertEquals("loaded 1", events.get(0));
        ViewGroup content = activity.findViewById(android.R.id.content);
        MaxAdView banner = (MaxAdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(1, banner.getChildCount());
        OoSdk.getInstance().disBanner(activity);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aSecondBannerReplacesTheFirst() {
        init();
        // Two shows in a row must leave exactly one MaxAdView in the content view; the second
        // replaces the first.
        OoSdk.getInstance().showBanner(activity, "unitC", Gravity.BOTTOM, callBack);
        OoSdk.getInstance().showBanner(activity, "unitC", Gravity.TOP, callBack);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int banners = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            banners += content.getChildAt(i) instanceof MaxAdView ? 1 : 0;
        }
        assertEquals(1, banners);
    }
}
