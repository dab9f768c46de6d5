/*
 * Stand-in for AppLovin MAX's MaxAd (an ad service, not rebuilt here).
 */
package com.applovin.mediation;

public final class MaxAd {
    /** The network that the stand-in names as the ad's source. */
    public static final String STAND_IN_NETWORK = "StandIn";

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return STAND_IN_NETWORK;
    }
}
