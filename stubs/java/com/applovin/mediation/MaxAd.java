/*
 * Stand-in for AppLovin MAX's MaxAd (an ad service, not rebuilt here).
 */
package com.applovin.mediation;

public final class MaxAd {
    /** The network that the stand-in names as the ad's source. */
    public static final String STAND_IN_NETWORK = "StandIn";

    public String getNetworkName() {
        return STAND_IN_NETWORK;
    }
}
