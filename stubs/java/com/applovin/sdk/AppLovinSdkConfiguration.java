/*
 * Stand-in for AppLovin's SDK configuration (an ad service, not rebuilt here).
 */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
