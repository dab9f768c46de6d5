/*
 * Singleton wrapper that sends custom events to Firebase Analytics. initFireBase has to run before
 * any event is logged, because it creates the FirebaseAnalytics instance that logEvent uses.
 * initSdk only stores a Context, which no method here reads. fireCustom puts up to two values into
 * a Bundle and sends it through the singleton's logEvent, which catches exceptions from the call.
 */
package com.bralazo.oo.sdk.event;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;

/**
 * 
 * 工能描述：谷歌FB日志上报
 * 
 * 
 */
public class FireBaseEvent {

    private static FireBaseEvent sInstance;
    private FirebaseAnalytics mFireBaseAnalytics;
    Context mContext;


    private FireBaseEvent() {

    }

    public static FireBaseEvent getInstance() {
        if (sInstance == null) {
            sInstance = new FireBaseEvent();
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
            OoLogUtil.d("FireBaseReport", "initSdk");
            if (mContext != null) {
                this.mContext = mContext;
            } else {
                OoLogUtil.d("FireBaseReport", "initSdk Fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void initFireBase(Context context) {
        // Gets the analytics instance through the application context. Until this runs,
        // mFireBaseAnalytics is null, and logEvent ends in a NullPointerException that is caught
        // and printed.
        mFireBaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }


    public void fireCustom(String eventName, String param1, String param2) {
        try {
            Bundle b = new Bundle();
            if (!OoStringUtil.isEmpty(param1)) {
                b.putString("value1", param1);
            }
            if (!OoStringUtil.isEmpty(param2)) {
                b.putString("value2", param2);
            }
            // Parameters are only sent when both values are present
            if (!OoStringUtil.isAllNotEmpty(param1, param2)) {
                b = null;
            }

            // Goes through getInstance() rather than this, so the shared singleton's analytics
            // instance is used. For example, param1 "a" with param2 "" sends the event with a null
            // Bundle.
            getInstance().logEvent(eventName, b);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 日志上报
     * @param eventName 上报事件名称
     * @param b 上报参数
     */
    public void logEvent(final String eventName, final Bundle b) {
        try {
            mFireBaseAnalytics.logEvent(eventName, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
