/*
 * Singleton wrapper that sends registration, purchase, ad and custom events to PostHog and sets
 * the user identity. initSdk builds a client from the key and host held in OoData, turns on
 * automatic lifecycle and screen-view capture, and installs it as the library singleton that later
 * PostHog.with(context) calls return. Every captured event also carries the shared
 * OoData.oo_COMM_DATA string as eventParam when that string is non-empty. Every method except
 * getInstance catches and prints exceptions instead of throwing them.
 */
package com.bralazo.oo.sdk.event;

import android.app.Activity;
import android.content.Context;

import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;
import com.posthog.android.PostHog;
import com.posthog.android.Properties;

/**
 * 功能描述：PostHog日志上报
 */
public class PostHogEvent {

    private static PostHogEvent sInstance;
    /**
     * Set by initSdk but not read anywhere else in this class; the event methods take their own
     * Activity instead.
     */
    Context mContext;

    private PostHogEvent() {}

    public static PostHogEvent getInstance() {
        if (sInstance == null) {
            sInstance = new PostHogEvent();
        }
        return sInstance;
    }

    /**
     * 初始化SDK
     *
     * @param mContext
     */
    public void initSdk(Context mContext) {
        try {
            OoLogUtil.d("PostHogEvent", "initSdk");
            if (mContext != null) {
                this.mContext = mContext;
                PostHog posthog = new PostHog.Builder(mContext, OoData.oo_ph_api_key, OoData.oo_ph_instance_address)
                        // Record certain application events automatically
                        .captureApplicationLifecycleEvents()
                        .recordScreenViews()
                        .build();

                // Installs the built client as the instance that every later PostHog.with(context)
                // call in this class uses, so initSdk must run before any event is reported.
                PostHog.setSingletonInstance(posthog);
            } else {
                OoLogUtil.d("PostHogEvent", "initSdk Fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册日志上报
     *
     * @param context
     * @param userName
     * @param uid
     */
    public void regPost(Activity context, String userName, String uid) {
        try {
            Properties properties = new Properties();
            // User name and uid are added with no emptiness check, unlike eventParam below.
            properties.putValue("userName", userName);
            properties.putValue("uid", uid);

            if(!OoStringUtil.isEmpty(OoData.oo_COMM_DATA)){
                properties.put("eventParam", OoData.oo_COMM_DATA);
            }

            PostHog.with(context).capture("ph_complete_registration", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置set自定义用户id
     * @param customUid
     */
    public void setPostHogUid(Activity context, String customUid){
        try {
            // Passes the custom uid to PostHog's identify on the client installed by initSdk.
            PostHog.with(context).identify(customUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付事件日志上报

     * @param context
     * @param price
     * @param orderId
     * @param currency
     */
    public void psyPost(Activity context, String price, String orderId, String currency) {
        try {
            Properties properties = new Properties();
            // The price goes in as the raw string, with no parsing.
            properties.putValue("ph_price", price);
            properties.putValue("ph_currency", currency);
            properties.putValue("ph_order_id", orderId);
            if(!OoStringUtil.isEmpty(OoData.oo_COMM_DATA)){
                properties.put("eventParam", OoData.oo_COMM_DATA);
            }
            PostHog.with(context).capture("ph_purchase", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告日志上报
     * @param context
     * @param adTypeCode
     * @param adActionId
     * @param adGameBurialCode
     * @param adMediation
     * @param adUnitId
     */
    public void adEvent(Activity context, int adTypeCode, int adActionId, int adGameBurialCode, String adMediation, String adUnitId) {
        try {

            // The ad type code picks the event name. Codes 1 to 6 map to names such as banner or
            // rewardVideo, and any other code, such as 0 or 7, keeps the name "other".
            String adType = "other";
            // Stays null for any action id outside 1 to 4, and is still put into the properties
            // below.
            String adAction = null;

            if (adTypeCode == 1) {
                adType = "banner";
            } else if (adTypeCode == 2) {
                adType = "interstitialPic";
            } else if (adTypeCode == 3) {
                adType = "interstitialVideo";
            } else if (adTypeCode == 4) {
                adType = "rewardVideo";
            } else if (adTypeCode == 5) {
                adType = "homePic";
            } else if (adTypeCode == 6) {
                adType = "homeVideo";
            }

            if (adActionId == 1) {
                adAction = "load";
            } else if (adActionId == 2) {
                adAction = "show";
            } else if (adActionId == 3) {
                adAction = "click";
            } else if (adActionId == 4) {
                adAction = "showComplete";
            }

            Properties properties = new Properties();
            properties.putValue("ph_adAction", adAction);
            // The burial code is sent as a raw integer. Only adMediation is left out when empty;
            // adUnitId is added either way.
            properties.putValue("ph_adGameBurialCode", adGameBurialCode);

            if (!OoStringUtil.isEmpty(adMediation)) {
                properties.putValue("ph_adMediation", adMediation);
            }

            properties.putValue("ph_adUnitId", adUnitId);

            if(!OoStringUtil.isEmpty(OoData.oo_COMM_DATA)){
                properties.put("eventParam", OoData.oo_COMM_DATA);
            }

            // Unlike the other methods, the event name here is the ad type itself, with no ph_
            // prefix. For example, type 4 with action 2 captures "rewardVideo" with
            // ph_adAction=show.
            PostHog.with(context).capture(adType, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 日志上报
     * @param context
     * @param eventName
     */
    public void onEvent(Activity context, String eventName) {
        try {

            Properties properties = new Properties();

            if(!OoStringUtil.isEmpty(OoData.oo_COMM_DATA)){
                properties.put("eventParam", OoData.oo_COMM_DATA);
            }

            // The name gets a ph_ prefix, so onEvent(a, "login") captures "ph_login" with only
            // eventParam, or with no properties when the shared string is empty.
            PostHog.with(context).capture("ph_"+eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打点上报
     * @param context
     * @param custom_name
     * @param param1
     * @param param2
     */
    public void customEvent(Activity context, String custom_name, String param1, String param2) {
        try {
            Properties properties = new Properties();
            // Empty parameters are skipped, so param1 "a" with param2 "" sends only param1. The
            // event is captured as "ph_" plus custom_name, in the same way as onEvent.
            if (!OoStringUtil.isEmpty(param1)) {
                properties.putValue("param1", param1);
            }
            if (!OoStringUtil.isEmpty(param2)) {
                properties.put("param2", param2);
            }
            if(!OoStringUtil.isEmpty(OoData.oo_COMM_DATA)){
                properties.put("eventParam", OoData.oo_COMM_DATA);
            }

            PostHog.with(context).capture("ph_"+custom_name, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
