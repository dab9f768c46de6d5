/*
 * Stand-in for AppLovin MAX's MaxReward (an ad service, not rebuilt here).
 */
package com.applovin.mediation;

public final class MaxReward {
}
