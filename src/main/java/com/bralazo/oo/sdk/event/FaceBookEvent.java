/*
 * Static helpers that send registration, purchase and custom events to Facebook App Events. Each
 * call builds a new AppEventsLogger from the application returned by OoApplication.getInstance().
 * No state is kept between calls, and none of these methods catches exceptions.
 */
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
	 * @param userName
	 */
	public static void ooRegistration(String userName) {
		AppEventsLogger logger = AppEventsLogger.newLogger(OoApplication.getInstance());
		Bundle params = new Bundle();
		params.putString("fb_content", userName);
		logger.logEvent("fb_mobile_complete_registration", params);
	}

	/**
	 * 支付上报
	 *
	 * @param price
	 * @param orderId
	 */
	public static void superPurchase(String price, String orderId) {
		AppEventsLogger logger = AppEventsLogger.newLogger(OoApplication.getInstance());
		Bundle parametersPur = new Bundle();
		parametersPur.putString("fb_currency", "USD"); //货币编码
		parametersPur.putString("fb_order_id", orderId);//订单号
		parametersPur.putString("fb_content", price);//金额
		// The price string is parsed with new BigDecimal, so "4.99" works but a non-numeric string
		// throws NumberFormatException to the caller. The currency is fixed to USD.
		logger.logPurchase(new BigDecimal(price), Currency.getInstance("USD"), parametersPur);
	}

	/**
	 * 打点上报
	 *
	 * @param eventName 打点名称
	 * @param content 内容
	 */
	public static void customSuperEvent(String eventName,String content) {
		AppEventsLogger logger = AppEventsLogger.newLogger(OoApplication.getInstance());
		Bundle parametersEvent = new Bundle();
		parametersEvent.putString("fb_content", content);//内容
		logger.logEvent(eventName, parametersEvent);
	}

}
