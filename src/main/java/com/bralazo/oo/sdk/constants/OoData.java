/*
 * Every field is a public static without locking, so any class, and the tests, read and write them
 * directly; AdsTest sets oo_Uid and the ad unit ids this way. Strings start empty rather than
 * null, so OoStringUtil.isEmpty treats an unset value as empty.
 */
package com.bralazo.oo.sdk.constants;

/**
 * Process-wide SDK state: the settings read at start, the server's init values, the device data
 * and the logged-in account.
 */
public class OoData {
    public static final String oo_sdk_version = "OoSdk_1.0.0";
    public static String oo_language = "en";
    public static boolean oo_LogDebug = false;
    public static String oo_PH_DATA = "";

    public static String oo_appId = "";
    public static String oo_channel = "";
    public static String oo_af_appId = "";
    public static String oo_af_Id = "";
    public static String oo_ph_api_key = "";
    public static String oo_ph_instance_address = "";
    /**
     * Ad unit ids. AdsTest fills the interstitial and reward ones before each test; an empty
     * interstitial id makes its load fail, so a later showAd reports loadFailed 2 -1.
     */
    public static String adInterstitialUit = "";
    public static String adRewardUit = "";
    public static String adBannerUit = "";
    public static String adInterstitialVideoUit = "";

    public static String oo_androidId = "";
    public static String oo_country_Code = "";
    public static String oo_phone_brand = "";
    public static String oo_phone_model = "";
    public static String oo_user_agent = "";
    public static String oo_cp_channel = "";
    public static String oo_game_version = "";
    public static int oo_apk_versionCode = 0;
    public static String oo_apk_versionName = "";

    public static String oo_WorkUrl = "";
    public static String oo_MessengerUrl = "";
    public static String oo_area_channel = "";
    public static long oo_ad_interval = 0;

    /**
     * AdsTest sets a non-empty oo_Uid to count as logged in before showing ads.
     */
    public static String oo_UserName = "";
    public static String oo_Uid = "";
    public static String oo_PassWord = "";
    public static String oo_PsyWay = "";
    public static String oo_PsyType = "";
    public static String oo_COMM_DATA = "";

    /** Seconds since 1970 when the process started, the base of OoOnLineStatics' online time. */
    public static long Oo_StartTime = System.currentTimeMillis() / 1000;
    public static boolean enableAppsFly = true;
}
