/*
 * Wraps the AppsFlyer SDK in a lazily created singleton that sends registration, purchase and
 * custom events. initSdk stores a Context in mContext. initAppFly registers a conversion listener
 * that only logs attribution data, then starts tracking. getFlyerId and eventTrack both read
 * mContext, so initSdk should first be called with a non-null Context. regPost, psyPost and
 * customEvent each build a string-keyed map and hand it to eventTrack, and each catches and prints
 * exceptions instead of throwing them.
 */
package com.bralazo.oo.sdk.event;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能描述：AppsFlyerLog日志上报
 * 
 * 
 */
public class AppFlyEvent{
	private final String LOG_TAG = "AppFlyEvent";
	private static AppFlyEvent instance;
	/**
	 * Set only by initSdk; a null argument there leaves any previously stored Context in place.
	 */
	Context mContext;

	/**
	 * 单例模式
	 */
	private AppFlyEvent() {

	}

	/**
	 * 得到AppFlyEvent实例
	 *
	 * @return
	 */
	public static AppFlyEvent getInstance() {
		// The object is created on the first call, and later calls return that same object.
		if (instance == null) {
			instance = new AppFlyEvent();
		}
		return instance;
	}

	/**
	 * 初始化SDK
	 *
	 * @param mContext
	 */
	public void initSdk(Context mContext) {
		try {
			OoLogUtil.d(LOG_TAG, "initSdk");
			if(mContext!=null) {
				this.mContext = mContext;
			}else{
				OoLogUtil.d(LOG_TAG, "initSdk Fail");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initAppFly(Context mContext,String devKey) {
		// Every callback only writes the attribute keys and values or the error text to the debug
		// log; nothing is stored or passed on.
		AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
			@Override
			public void onConversionDataSuccess(Map<String, Object> conversionData) {
				for (String attrName : conversionData.keySet())
					OoLogUtil.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
			}

			@Override
			public void onConversionDataFail(String errorMessage) {
				OoLogUtil.d(LOG_TAG, "error getting conversion data: " + errorMessage);
			}

			@Override
			public void onAppOpenAttribution(Map<String, String> conversionData) {
				for (String attrName : conversionData.keySet()) {
					OoLogUtil.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
				}
			}

			@Override
			public void onAttributionFailure(String errorMessage) {
				OoLogUtil.d(LOG_TAG, "error onAttributionFailure : " + errorMessage);
			}
		};
		// AppsFlyer needs init before start.
		AppsFlyerLib.getInstance().init(devKey,conversionListener,mContext);
		AppsFlyerLib.getInstance().start(mContext);
	}

	/**
	 * 设置set自定义用户id
	 * @param customUid
	 */
	public void setUserId(String customUid){
		AppsFlyerLib.getInstance().setCustomerUserId(customUid);
	}

	/**
	 * 获取AppsFlyer UID，为空时返回"unknown"
	 * @return
	 */
	public String getFlyerId(){
		// Reads the ID with the Context stored by initSdk, not one passed in by the caller.
		String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(mContext);
		if (OoStringUtil.isEmpty(uid)){
			uid = "unknown";
		}
		return uid;
	}

	/**
	 * 注册上报
	 *
	 * @param userName
	 * @param uid
	 */
	public void regPost(String userName, String uid) {
		try {
			Map<String, Object> eventValue = new HashMap<String, Object>();
			// Fills the generic keys af_param_1 to af_param_3 with the user name, the uid and the
			// Android ID held in OoData.
			eventValue.put("af_param_1", userName);
			eventValue.put("af_param_2", uid);
			eventValue.put("af_param_3", OoData.oo_androidId);//androidId
			eventTrack("af_complete_registration",eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付事件日志上报
	 *
	 * @param price
	 * @param orderId
	 * @param currency
	 */
	public void psyPost(String price, String orderId, String currency) {
		try {
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("af_price", price);//金额
			// The same price string goes into both af_price and af_revenue, and it stays a string
			// rather than being parsed to a number.
			eventValue.put("af_revenue", price);//金额
			eventValue.put("af_currency", currency);//货币编码
			eventValue.put("af_order_id", orderId);//订单号
			eventTrack("af_purchase", eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打点上报
	 *
	 * @param eventName 打点名称
	 * @param param1 参数1
	 * @param param2 参数2
	 */
	public void customEvent(String eventName,String param1,String param2) {
		try {
			Map<String, Object> eventValue = new HashMap<String, Object>();
			// Empty parameters are left out, so customEvent("x", "a", "") sends only param1=a, and
			// two empty values send an empty map.
			if(!OoStringUtil.isEmpty(param1)){
				eventValue.put("param1", param1);
			}
			if(!OoStringUtil.isEmpty(param2)){
				eventValue.put("param2", param2);
			}

			eventTrack(eventName, eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 日志上报
	 *
	 * @param eventName 上报事件名称
	 * @param eventValue 上报参数
	 */
	private void eventTrack(String eventName, Map<String, Object> eventValue) {
		try {
			// Every event goes through here with the Context stored by initSdk, and any exception
			// from logEvent is printed rather than thrown.
			AppsFlyerLib.getInstance().logEvent(mContext,eventName, eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
