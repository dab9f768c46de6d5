/*
 * Sets up the SDK's process-wide state at startup. It stores itself as the static instance, makes
 * a random id, initializes MMKV storage, resolves the language, reads configuration strings from
 * resources into OoData, starts the third-party event SDKs and configures EasyHttp. Multidex is
 * installed in attachBaseContext. onCreate runs the DexBridge hook, then the long-named static
 * method, which calls the parent onCreate before any SDK setup.
 */
package com.bralazo.oo.sdk.module;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.http.model.RequestHandler;
import com.bralazo.oo.sdk.http.server.ReleaseServer;
import com.bralazo.oo.sdk.language.LanguageUtil;
import com.bralazo.oo.sdk.manager.OoEventManager;
import com.bralazo.oo.sdk.utils.OoStringUtil;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

import okhttp3.OkHttpClient;

public class OoApplication extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate, so getInstance returns null before then.
     */
    private static OoApplication mInstance;

    public static OoApplication getInstance() {
        return mInstance;
    }

    public static void safedk_OoApplication_onCreate_8b4a66fcf6c87dbd7d0f95cc6c62aebf(OoApplication application) {
        mInstance = application;
        application.super$onCreate();
        // A new random UUID on each process start, so the value is not stable across launches.
        OoData.oo_PH_DATA = UUID.randomUUID().toString();
        // Steps run in this order: storage, language, resource values, event SDKs, HTTP. The HTTP
        // interceptor reads oo_language, which is set two steps earlier.
        application.initMmkv();
        application.initSdkLanguage();
        application.initSdkData();
        application.initEvent();
        application.initEasyHttp();
    }

    private void initSdkLanguage() {
        try {
            // When LanguageUtil returns an empty value, oo_language keeps whatever value OoData
            // already holds.
            if (!OoStringUtil.isEmpty(LanguageUtil.getLanguage(this))) {
                OoData.oo_language = LanguageUtil.getLanguage(this);
            }
            Log.i("OoApplication", OoData.oo_language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        OoEventManager.getInstance().initThirdEventSdk(this);
    }

    private void initMmkv() {
        MMKV.initialize(this);
    }

    private void initEasyHttp() {
        EasyConfig.with(new OkHttpClient.Builder()
                        .build())
                // 是否打印日志
                .setLogEnabled(false)
                // 设置服务器配置
                .setServer(new ReleaseServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(this))
                // 设置请求参数拦截器
                .setInterceptor(new IRequestInterceptor() {
                    @Override
                    public void interceptArguments(HttpRequest<?> httpRequest, HttpParams httpParams, HttpHeaders httpHeaders) {
                        // Added to every request: a millisecond timestamp and the language. Both
                        // are read per request, so a later change to oo_language applies to the
                        // requests that follow.
                        httpHeaders.put("timestamp", String.valueOf(System.currentTimeMillis()));
                        httpHeaders.put("LANGUAGE", OoData.oo_language);
                    }
                })
                // 设置请求重试次数
                .setRetryCount(1)
                // 设置请求重试时间
                .setRetryTime(2000)
                .into();
    }

    private void initSdkData() {
        try {
            // Each value is looked up by resource name. If one lookup throws, the fields after it
            // keep their earlier values.
            OoData.oo_appId = OoStringUtil.getStringRes(this, "oo_sdk_app_id");
            OoData.oo_channel = OoStringUtil.getStringRes(this, "oo_sdk_app_channel");
            OoData.adInterstitialUit = OoStringUtil.getStringRes(this, "oo_sdk_interstitialUit");
            OoData.adRewardUit = OoStringUtil.getStringRes(this, "oo_sdk_rewardUit");

            OoData.oo_af_appId = OoStringUtil.getStringRes(this, "oo_sdk_af_app_id");
            OoData.oo_ph_api_key = OoStringUtil.getStringRes(this, "oo_ph_api_key");
            OoData.oo_ph_instance_address = OoStringUtil.getStringRes(this, "oo_ph_instance_address");
            OoData.adBannerUit = OoStringUtil.getStringRes(this, "oo_sdk_bannerUit");
            OoData.adInterstitialVideoUit = OoStringUtil.getStringRes(this, "oo_sdk_interstitialUit_video");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is attached before multidex is
        // installed.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/bralazo/oo/sdk/module/OoApplication;->onCreate()V");
        // The hook runs before the static method, so it precedes both the parent onCreate and all
        // SDK setup.
        DexBridge.appClassOnCreateBefore(this);
        safedk_OoApplication_onCreate_8b4a66fcf6c87dbd7d0f95cc6c62aebf(this);
    }

    private void super$onCreate() {
        // Lets the static method run Application.onCreate on the instance, because a super call is
        // only possible from inside an instance method.
        super.onCreate();
    }
}
