package com.bralazo.oo.sdk.event;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.bralazo.oo.sdk.module.OoApplication;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * 工能描述：FaceBook日志上报
 * 
 */
public class FaceBookEvent {

	/**
	 * 注册上报
	 *
	 * @param ooId
	 */
	public static void ooRegistration(String ooId) {
		// A new logger is made on every call, bound to the application object from OoApplication.
		AppEventsLogger logger = AppEventsLogger.newLogger(OoApplication.getInstance());
		Bundle params = new Bundle();
		params.putString("fb_content", ooId);//oo
		logger.logEvent("fb_mobile_complete_registration", params);
	}

	/**
	 * 支付上报
	 *
	 * @param ooPrice
	 * @param ooMoneyId
	 */
	public static void superPurchase(String ooPrice, String ooMoneyId) {
		AppEventsLogger logger = AppEventsLogger.newLogger(OoApplication.getInstance());
		Bundle parametersPur = new Bundle();
		parametersPur.putString("fb_currency", "USD"); //货币编码
		parametersPur.putString("fb_order_id", ooMoneyId);//订单号
		parametersPur.putString("fb_content", String.valueOf(ooPrice));//金额
		// The currency is always USD. new BigDecimal throws on a non-numeric price, and nothing
		// here catches it, so the caller gets the exception.
		logger.logPurchase(new BigDecimal(ooPrice), Currency.getInstance("USD"), parametersPur);
	}

	/**
	 * 打点上报
	 *
	 * @param custom_event 打点名称
	 * @param oo 内容
	 */
	public static void customSuperEvent(String custom_event,String oo) {
		AppEventsLogger logger = AppEventsLogger.newLogger(OoApplication.getInstance());
		Bundle parametersEvent = new Bundle();
		parametersEvent.putString("fb_content", oo);//内容
		logger.logEvent(custom_event, parametersEvent);
	}

}
