/*
 * Sends app events to AppsFlyer, Firebase, Facebook and PostHog through their wrapper classes. The
 * events are payments, registrations, retention logins, custom events and ad events, and ad events
 * also go to the server through OoHttpManager. One shared instance comes from getInstance.
 * initThirdEventSdk, called with the application context, sets up the SDKs that the event methods
 * report to. The event methods read shared values from OoData, such as the AppsFlyer flag, the
 * user name, the android id and the uid, and hand their Activity on to PostHog.
 */
package com.bralazo.oo.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.event.AppFlyEvent;
import com.bralazo.oo.sdk.event.FaceBookEvent;
import com.bralazo.oo.sdk.event.FireBaseEvent;
import com.bralazo.oo.sdk.event.PostHogEvent;
import com.bralazo.oo.sdk.module.OoApplication;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;

public class OoEventManager {
	private static final String TAG = "OoEventManager";
	private static OoEventManager sInstance;
	public static OoEventManager getInstance() {
		if (sInstance == null) {
			sInstance = new OoEventManager();
		}
		return sInstance;
	}

	/**
	 * 务必用application初始化
	 * */
	public void initThirdEventSdk(Context context){
		AppFlyEvent.getInstance().initSdk(context);
		AppFlyEvent.getInstance().initAppFly(context, OoData.oo_af_appId);
		FireBaseEvent.getInstance().initSdk(context);
		FireBaseEvent.getInstance().initFireBase(context);
		FirebaseApp.initializeApp(context);
		FacebookSdk.fullyInitialize();
		AppEventsLogger.activateApp(OoApplication.getInstance());
		PostHogEvent.getInstance().initSdk(context);
	}

	/**支付结果*/
	public void eventPsy(Activity activity,String price,String orderId){
		// AppsFlyer gets the purchase only when OoData.enableAppsFly is set; Facebook and PostHog
		// always get it, priced in USD.
		if(OoData.enableAppsFly) {AppFlyEvent.getInstance().psyPost(price, orderId, "USD");}
		FaceBookEvent.superPurchase(price,orderId);
		PostHogEvent.getInstance().psyPost(activity,price,orderId,"USD");
	}


	/**PostHog 设置UID */
	public void ooSetPostHogUid(Activity activity,String usId){
		PostHogEvent.getInstance().setPostHogUid(activity,usId);
	}

	/** 真人注册 */
	public void ooEventUserRegister(Activity activity,String userName,String uid){
		AppFlyEvent.getInstance().regPost(userName,uid);
		// Firebase records the registration under the fixed event name "sign_up".
		FireBaseEvent.getInstance().fireCustom("sign_up",userName,uid);
		FaceBookEvent.ooRegistration(userName);
		PostHogEvent.getInstance().regPost(activity,userName, uid);
	}

	/**留存登录事件  2   3   7   14   30(MLY) */
	public void ooEventUserLogin(Activity activity,String loginDays){
		// "7" maps to "DayS_7_login", "30" to "MLY_Login", and anything else to
		// "other_DayS_login". A null loginDays throws inside the switch and is caught, so no event
		// is sent.
		try {
			String key = "other_DayS_login";
			switch (loginDays) {
				case "2":
					key = "DayS_2_login";
					break;
				case "3":
					key = "DayS_3_login";
					break;
				case "7":
					key = "DayS_7_login";
					break;
				case "14":
					key = "DayS_14_login";
					break;
				case "30":
					key = "MLY_Login";
					break;
				default:
					key = "other_DayS_login";
					break;
			}
			// The user name and android id are the values stored in OoData at call time, not
			// values from the caller.
			eventCustom(activity,key, OoData.oo_UserName, OoData.oo_androidId);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**自定义事件*/
	public void eventCustom(Activity activity,String keyEvent,String userName,String androidId){
		// Sends the same key to all four services; Facebook gets only the key and the user name.
		AppFlyEvent.getInstance().customEvent(keyEvent,userName,androidId);
		FireBaseEvent.getInstance().fireCustom(keyEvent,userName,androidId);
		FaceBookEvent.customSuperEvent(keyEvent,userName);
		PostHogEvent.getInstance().customEvent(activity,keyEvent,userName, androidId);
	}

	/**广告事件 */
	public void adEvent(Activity activity,int adType,int action,int adGameBurialCode, String adMediation, String adUnitId){
		// The server upload needs an activity and a stored uid. PostHog below gets the event
		// either way.
		if(activity!=null && !OoStringUtil.isEmpty(OoData.oo_Uid)) {
			OoLogUtil.i(TAG,"adEvent:"+
					"adType:"+adType+
					"_action:"+action+
					"_adGameBurialCode:"+adGameBurialCode+
					"_adMediation:"+adMediation+
					"_adUnitId:"+adUnitId);
			// Uploads the same five ad values to the server.
			OoHttpManager.getInstance().realUpAd(activity, adType, action, adGameBurialCode, adMediation, adUnitId);
		}
		PostHogEvent.getInstance().adEvent(activity,adType,action,adGameBurialCode,adMediation, adUnitId);
	}

}
