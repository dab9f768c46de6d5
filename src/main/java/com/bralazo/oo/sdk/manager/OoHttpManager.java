/*
 * Sends the SDK's HTTP calls (init, login, feedback, order creation, purchase verification, and
 * the ad, role, online-time and level-behaviour reports) as EasyHttp POST requests tied to the
 * calling Activity's lifecycle. Each public method builds its JSON body with a private builder
 * that starts from getCommonJson, wraps it in an OoApi along with the endpoint path and
 * OoData.oo_appId, and then handles the reply. A reply counts as successful only when state.code
 * is 1, and the result reaches the caller through a callback, a toast or just a log line. The
 * shared state is the static fields of OoData: realInit and realLogin write to them (area channel,
 * user name, uid, password and others), and later request bodies read them back. Callers therefore
 * see the uid and area channel from earlier calls in the bodies of later ones.
 */
package com.bralazo.oo.sdk.manager;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.bralazo.oo.sdk.R;
import com.bralazo.oo.sdk.bean.OoPsy;
import com.bralazo.oo.sdk.bean.OoRole;
import com.bralazo.oo.sdk.callback.OoInitCallback;
import com.bralazo.oo.sdk.callback.OoNotifyCallback;
import com.bralazo.oo.sdk.callback.OoOrderCallback;
import com.bralazo.oo.sdk.callback.OoSdkCallback;
import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.dialog.OoLoading;
import com.bralazo.oo.sdk.http.request.OoApi;
import com.bralazo.oo.sdk.http.server.ReportServer;
import com.bralazo.oo.sdk.utils.MD5;
import com.bralazo.oo.sdk.utils.MmkvUtil;
import com.bralazo.oo.sdk.utils.OoLogUtil;
import com.bralazo.oo.sdk.utils.OoStringUtil;
import com.bralazo.oo.sdk.utils.OoToastUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OO SDK Http请求接口方法管理类
 */
public class OoHttpManager {

    /**
     * Returns the one shared instance. It is created by the nested holder class, which the JVM
     * initializes lazily and thread-safely the first time this method runs.
     */
    public static OoHttpManager getInstance() {
        return OoHttpManager.OoHttpManagerHolder.OO_HTTP_MANAGER;
    }

    //SDK Http请求 初始化数据
    public void realInit(Activity activity, OoInitCallback sdkCallback) {
        // The Activity is cast to LifecycleOwner, so an Activity that does not implement it fails
        // with ClassCastException before any request is sent. The body is only the common fields.
        EasyHttp.post((LifecycleOwner) activity)
                .api(new OoApi()
                        .setApi("/api/initsdk")
                        .setData(getCommonJson().toString())
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            OoLogUtil.i("realInit", "onSucceed:" + result);
                            // getJSONObject throws JSONException when "state" or "data" is
                            // missing, which ends in onInitFail(1001) below, not in the 1003
                            // branch.
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonObjectState = jsonObject.getJSONObject("state");
                            int code = jsonObjectState.optInt("code");
                            String msg = jsonObjectState.optString("msg");
                            // optInt returns 0 when "code" is absent or not a number, so such a
                            // reply is treated like a server rejection and reported as 1003 with
                            // the server's msg.
                            if (code == 1) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                //work_url
                                if (jsonObjectData.has("work_url") && !OoStringUtil.isEmpty(jsonObjectData.getString("work_url"))) {
                                    OoData.oo_WorkUrl = jsonObjectData.getString("work_url");
                                }
                                //fbmsg
                                if (jsonObjectData.has("fbmsg") && !OoStringUtil.isEmpty(jsonObjectData.getString("fbmsg"))) {
                                    OoData.oo_MessengerUrl = jsonObjectData.getString("fbmsg");
                                }
                                // areaChannel
                                if (jsonObjectData.has("areaChannel") && !OoStringUtil.isEmpty(jsonObjectData.getString("areaChannel"))) {
                                    OoData.oo_area_channel = jsonObjectData.getString("areaChannel");
                                }
                                // ad_interval 广告间隔时间
                                if (jsonObjectData.has("ad_interval") && !OoStringUtil.isEmpty(jsonObjectData.getString("ad_interval"))) {
                                    // The value must be a whole number written as a string. For
                                    // example "30" stores 30L.
                                    OoData.oo_ad_interval = Long.parseLong(jsonObjectData.getString("ad_interval"));
                                }
                                // 是否强制更新    1是 0 不是(默认)
                                if (jsonObjectData.has("renew") && jsonObjectData.optInt("renew") == 1) {
                                    if (!OoStringUtil.isEmpty(jsonObjectData.getString("content"))) {
                                        //更新
                                        sdkCallback.onInitFail(100, jsonObjectData.getString("content"));
                                    } else {
                                        sdkCallback.onInitSuccess();
                                    }
                                } else {
                                    sdkCallback.onInitSuccess();
                                }
                            } else {
                                // Codes used in this method: 1003 when the server answers with a
                                // non-1 code, 1001 when the reply cannot be parsed, 1002 when the
                                // request itself fails.
                                sdkCallback.onInitFail(1003, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any JSON parse failure in the success path, including a missing
                            // "content" key, ends here with code 1001 and the exception message.
                            sdkCallback.onInitFail(1001, e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        OoLogUtil.i("realInit", "onFail:" + e.toString());
                        // Transport-level failure. The callback gets 1002 and the exception
                        // message, which may be null.
                        sdkCallback.onInitFail(1002, e.getMessage());
                    }
                });
    }


    //SDK Http请求 登录
    public void realLogin(Activity activity, String url, String username, String loginPass, OoSdkCallback sdkCallback) {
        OoLogUtil.i("realLogin", "realLogin:" + username);
        // The same handler serves every login endpoint. Only the url string "/api/quickLogin" is
        // treated specially further down.
        EasyHttp.post((LifecycleOwner) activity)
                .api(new OoApi()
                        .setApi(url)
                        .setData(getLoginJson(username, loginPass))
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            OoLogUtil.i("realLogin", "onSucceed:" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonObjectState = jsonObject.getJSONObject("state");
                            int code = jsonObjectState.optInt("code");
                            String msg = jsonObjectState.optString("msg");
                            if (code == 1) {
                                // Credentials from the reply are copied into OoData, so later
                                // role, ad, feedback and report bodies include this uid and user
                                // name.
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                OoData.oo_UserName = jsonObjectData.optString("user_name");
                                OoData.oo_Uid = jsonObjectData.optString("uid");
                                String sid = jsonObjectData.optString("sid");
                                // When the caller gave no password, as in a quick login, the
                                // password comes from the server. Otherwise the caller's own value
                                // is kept as given, even though the request only carried its MD5
                                // hash.
                                if (OoStringUtil.isEmpty(loginPass)) {
                                    OoData.oo_PassWord = jsonObjectData.optString("password");
                                } else {
                                    OoData.oo_PassWord = loginPass;
                                }
                                // User name, password and sid must all be non-empty. If any is
                                // empty, no event is sent, nothing is saved, and loginFail(1001)
                                // is called.
                                if (OoStringUtil.isAllNotEmpty(OoData.oo_UserName, OoData.oo_PassWord, sid)) {
                                    // A "/api/quickLogin" login fires the register event. Any
                                    // other url sets the event uid and, when "login_days" is
                                    // present, fires the login-days event. After that, every
                                    // successful path sends the custom "login" event, saves the
                                    // account, and calls loginSuccess, in that order.
                                    if (url.equals("/api/quickLogin")) {
                                        //注册 事件
                                        OoEventManager.getInstance().ooEventUserRegister(activity, OoData.oo_UserName, OoData.oo_Uid);
                                    } else {
                                        //设置用户登录Uid
                                        OoEventManager.getInstance().ooSetPostHogUid(activity, OoData.oo_Uid);
                                        // 登录天数 事件
                                        if (jsonObjectData.has("login_days")) {
                                            //登录天数 事件
                                            OoEventManager.getInstance().ooEventUserLogin(activity, jsonObjectData.optString("login_days"));
                                        }
                                    }
                                    //登录 事件
                                    OoEventManager.getInstance().eventCustom(activity, "login", OoData.oo_UserName, OoData.oo_androidId);
                                    //保存该账号信息到 MMKV 中
                                    MmkvUtil.saveAccount(OoData.oo_UserName, OoData.oo_PassWord, OoData.oo_UserName);
                                    //登录成功
                                    loginSuccess(OoData.oo_UserName, sid, sdkCallback);
                                } else {
                                    // The server said success but gave at least one empty
                                    // credential.
                                    sdkCallback.loginFail(1001);
                                }
                            } else {
                                //自定义 Toast
                                OoToastUtil.toast(activity, msg);
                                // Server rejection: the server's msg is toasted first, then the
                                // caller gets 1002.
                                sdkCallback.loginFail(1002);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure anywhere in the success path maps to 7001, and a
                            // transport failure maps to 7002 below.
                            sdkCallback.loginFail(7001);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        OoLogUtil.i("realLogin", "onFail:" + e.toString());
                        // The network or HTTP failure is only logged before the callback gets
                        // 7002.
                        sdkCallback.loginFail(7002);
                    }
                });
    }

    //SDK Http请求 反馈
    public void realFeedback(Activity activity, int type, String msg) {
        // Fire-and-forget: there is no callback, and the only visible effect is the loading dialog
        // shown for the length of the request.
        EasyHttp.post((LifecycleOwner) activity)
                .api(new OoApi()
                        .setApi("/api/feedback")
                        .setData(getFeedJson(type, msg))
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            // The reply is only logged. Success or rejection by the server is not
                            // reported to anyone.
                            OoLogUtil.i("realFeedback", "onSucceed:" + result);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        OoLogUtil.i("realFeedback", "onFail:" + e.toString());
                    }

                    @Override
                    public void onStart(Call call) {
                        // The dialog opens with an empty message when the request starts.
                        OoLoading.showLoading(activity, "", false);
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Closes the dialog opened in onStart once the request has ended.
                        OoLoading.stopLoading();
                    }
                });
    }


    //SDK Http请求 创建订单
    public void createOrder(Activity activity, OoPsy ooPsy, OoOrderCallback sdkCallback) {
        // The order body comes from getChargeJson. The caller hears back only through
        // createSuccess, and every failure path shows a toast instead of calling the callback.
        EasyHttp.post((LifecycleOwner) activity)
                .api(new OoApi()
                        .setApi("/api/placeOrder")
                        .setData(getChargeJson(ooPsy))
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            OoLogUtil.i("createOrder", "onSucceed:" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonObjectState = jsonObject.getJSONObject("state");
                            int code = jsonObjectState.optInt("code");
                            String msg = jsonObjectState.optString("msg");
                            if (code == 1) {
                                // The reply is parsed a second time here to read "data", and a
                                // missing "data" throws JSONException into the catch below.
                                JSONObject jsonObjectData = new JSONObject(result).getJSONObject("data");
                                String orderId = jsonObjectData.optString("orderId");
                                // The server orderId is written back into the caller's OoPsy
                                // object before the sku check, so it is set even when the order
                                // then fails for lack of a sku.
                                ooPsy.purchaseSerial = orderId;
                                String sku = jsonObjectData.optString("sku");
                                // An empty sku counts as a failed order: a generic string-resource
                                // toast is shown and createSuccess is not called.
                                if (OoStringUtil.isEmpty(sku)) {
                                    OoToastUtil.toast(activity, activity.getResources().getString(R.string.oo_psy_param_null));
                                } else {
                                    // Passes back the amount from the request together with the
                                    // server's sku and orderId.
                                    sdkCallback.createSuccess(ooPsy.amount, sku, orderId);
                                }
                            } else {
                                // Server rejection: its msg is toasted when non-empty, and the
                                // generic parameter message otherwise.
                                if (!OoStringUtil.isEmpty(msg)) {
                                    OoToastUtil.toast(activity, msg);
                                } else {
                                    OoToastUtil.toast(activity, activity.getResources().getString(R.string.oo_psy_param_null));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure shows the raw exception text as the toast.
                            OoToastUtil.toast(activity, e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A transport failure shows the exception message as a toast. The callback
                        // is not called.
                        OoToastUtil.toast(activity, e.getMessage());
                    }

                    @Override
                    public void onStart(Call call) {
                        // The loading text comes from a string resource while the order request
                        // runs, and onEnd closes it.
                        OoLoading.showLoading(activity, activity.getResources().getString(R.string.oo_psy_create_order), false);
                    }

                    @Override
                    public void onEnd(Call call) {
                        OoLoading.stopLoading();

                    }
                });
    }


    /**
     * SDK Http请求 真实验证
     *
     * @param activity
     * @param orderId
     * @param data
     * @param sign
     */
    public void realNotify(Activity activity, String orderId, String data, String sign, OoNotifyCallback notifyCallback) {
        // Sends the order id with the caller-supplied data and sign for server-side checking. The
        // outcome goes to verifySuccess or verifyFail.
        EasyHttp.post((LifecycleOwner) activity)
                .api(new OoApi()
                        .setApi("/api/notification")
                        .setData(getPsyJson(orderId, data, sign))
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            OoLogUtil.i("realNotify", "onSucceed:" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonObjectState = jsonObject.getJSONObject("state");
                            int code = jsonObjectState.optInt("code");
                            String msg = jsonObjectState.optString("msg");
                            if (code == 1) {
                                // "data" is read from a second parse of the reply, and a missing
                                // key throws into the catch below.
                                JSONObject jsonObjectData = new JSONObject(result).getJSONObject("data");
                                String payMoney = jsonObjectData.optString("payMoney");
                                // The payment event fires only when the server returns a non-empty
                                // payMoney, and it carries the order id passed to this method.
                                if (!OoStringUtil.isEmpty(payMoney)) {
                                    //支付 事件
                                    OoEventManager.getInstance().eventPsy(activity, payMoney, orderId);
                                }
                                // Called whenever the code is 1, whether or not payMoney was
                                // present.
                                notifyCallback.verifySuccess();
                            } else {
                                if (!OoStringUtil.isEmpty(msg)) {
                                    OoToastUtil.toast(activity, msg);
                                }
                                // The server's msg is toasted first, when there is one, and then
                                // the failure is reported.
                                notifyCallback.verifyFail();
                            }
                        } catch (Exception e) {
                            // When the reply cannot be parsed, the stack trace is printed and
                            // neither verifySuccess nor verifyFail is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        OoLogUtil.i("realNotify", "onFail:" + e.toString());
                        // Network failure is reported the same way as a server rejection.
                        notifyCallback.verifyFail();
                    }
                });
    }

    /**
     * 广告 上报请求
     *
     * @param activity
     * @param adType
     * @param action
     * @param adGameBurialCode
     * @param adMediation
     * @param adUnitId
     */
    public void realUpAd(Activity activity, int adType, int action, int adGameBurialCode, String adMediation, String adUnitId) {
        // Report-only request to "/api/ad". The reply is only logged and there is no callback or
        // loading dialog.
        EasyHttp.post((LifecycleOwner) activity)
                .api(new OoApi()
                        .setApi("/api/ad")
                        .setData(getAdJson(adType, action, adGameBurialCode, adMediation, adUnitId))
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            // Nothing inside this try can throw a checked exception, so the catch
                            // only guards the log call.
                            OoLogUtil.i("realUpAd", "onSucceed:" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        OoLogUtil.i("realUpAd", "onFail:" + e.toString());
                    }
                });
    }

    /**
     * 角色上报请求
     *
     * @param activity
     * @param ooRole
     */
    public void realRoleUp(Activity activity, OoRole ooRole) {
        // Report-only request with the role body. The reply and any failure are only logged.
        EasyHttp.post((LifecycleOwner) activity)
                .api(new OoApi()
                        .setApi("/api/entergame")
                        .setData(getRoleJson(ooRole))
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            OoLogUtil.i("realRoleUp", "onSucceed:" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        OoLogUtil.i("realRoleUp", "onFail:" + e.toString());
                    }
                });
    }

    /**
     * 在线时长上报请求
     *
     * @param activity
     * @param times
     */
    public void onLineUp(Activity activity, long times) {
        // Unlike the earlier methods, this request and ooLevelAnalysis use ReportServer, so they
        // go to the host ReportServer configures rather than the default one.
        EasyHttp.post((LifecycleOwner) activity)
                .server(new ReportServer())
                .api(new OoApi()
                        .setApi("/api/online")
                        .setData(getOnLineJson(times))
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            OoLogUtil.i("onLineUp", "onSucceed:" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure is only logged. Nothing retries or queues the report.
                        OoLogUtil.i("onLineUp", "onFail:" + e.toString());
                    }
                });

    }

    /**
     * 关卡行为分析请求
     *
     * @param activity
     * @param gameJson
     */
    public void ooLevelAnalysis(Activity activity, String gameJson) {
        // The level-behaviour body merges the game's own JSON into the common fields and is also
        // sent through ReportServer.
        EasyHttp.post((LifecycleOwner) activity)
                .server(new ReportServer())
                .api(new OoApi()
                        .setApi("/api/behaviorLog")
                        .setData(getOnLevelJson(gameJson))
                        .setAppId(OoData.oo_appId)
                )
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            OoLogUtil.i("ooLevelAnalysis", "onSucceed:" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure is only logged, just as for the other report requests.
                        OoLogUtil.i("ooLevelAnalysis", "onFail:" + e.toString());
                    }
                });
    }

    /**
     * 登录时 获取 json
     *
     * @param userName
     * @param loginPass
     * @return
     */
    private String getLoginJson(String userName, String loginPass) {
        // Returns "" when building fails, and the login request is then sent with that empty body.
        String json = "";
        try {
            JSONObject jsonObject = getCommonJson();
            // User name and password are added only when non-empty. With both empty, as in a quick
            // login, the body holds only the common fields.
            if (!OoStringUtil.isEmpty(userName)) {
                jsonObject.put("username", userName);
            }
            if (!OoStringUtil.isEmpty(loginPass)) {
                // Only the MD5 hash from MD5.getMD5String is sent. The plain value never appears
                // in the body.
                jsonObject.put("passwd", MD5.getMD5String(loginPass));
            }
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 上传角色 json
     *
     * @param ooRole
     * @return
     */
    private String getRoleJson(OoRole ooRole) {
        // Uses the user name and uid that realLogin stored in OoData, and the role fields from the
        // caller's OoRole.
        String json = "";
        try {
            JSONObject jsonObject = getCommonJson();
            // uid is added only once a login has stored a non-empty value.
            if (!OoStringUtil.isEmpty(OoData.oo_Uid)) {
                jsonObject.put("uid", OoData.oo_Uid);
            }
            jsonObject.put("userAccount", OoData.oo_UserName);
            jsonObject.put("roleID", ooRole.getRoleId());
            jsonObject.put("roleName", ooRole.getRoleName());
            jsonObject.put("roleLevel", ooRole.getRoleLevel());
            jsonObject.put("serverId", ooRole.getServerId());
            jsonObject.put("serverName", ooRole.getServerName());
            // The role's VIP value is sent under the key "payLevel".
            jsonObject.put("payLevel", ooRole.getRoleVip());
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Feedback body: the type and text are always added, and uid only when one is known. Returns
     * "" on failure.
     */
    private String getFeedJson(int type, String msg) {
        String json = "";
        try {
            JSONObject jsonObject = getCommonJson();
            jsonObject.put("feedbackType", type);
            jsonObject.put("content", msg);
            if (!OoStringUtil.isEmpty(OoData.oo_Uid)) {
                jsonObject.put("uid", OoData.oo_Uid);
            }
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 广告 json
     */
    private String getAdJson(int adType, int action, int adGameBurialCode, String adMediation, String adUnitId) {
        // adType, action and adGameBurialCode are sent as given. adMediation is left out when
        // empty, while adUnitId is always put.
        String json = "";
        try {
            JSONObject jsonObject = getCommonJson();
            jsonObject.put("adType", adType);
            jsonObject.put("action", action);
            jsonObject.put("adGameBurialCode", adGameBurialCode);
            if (!OoStringUtil.isEmpty(OoData.oo_Uid)) {
                jsonObject.put("uid", OoData.oo_Uid);
            }
            if (!OoStringUtil.isEmpty(adMediation)) {
                jsonObject.put("adMediation", adMediation);
            }
            jsonObject.put("adUnitId", adUnitId);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 充值 json
     */
    private static String getChargeJson(OoPsy ooPsy) {
        // Static, so it reaches the instance method getCommonJson through getInstance.
        try {
            // Starts from the common fields. On JSONException it prints the trace and returns "".
            JSONObject jsonObject = OoHttpManager.getInstance().getCommonJson();
            jsonObject.put("androidId", OoData.oo_androidId);
            jsonObject.put("platform", "android");
            jsonObject.put("userAccount", OoData.oo_UserName);
            jsonObject.put("money", ooPsy.getAmount());
            jsonObject.put("payWay", OoData.oo_PsyWay);
            jsonObject.put("channel", OoData.oo_channel);
            jsonObject.put("serverId", ooPsy.serverId);
            jsonObject.put("serverName", ooPsy.serverName);
            jsonObject.put("goodsID", ooPsy.goodsId);
            jsonObject.put("goodsName", ooPsy.description);
            jsonObject.put("roleID", ooPsy.roleId);
            jsonObject.put("roleName", ooPsy.roleName);
            jsonObject.put("roleLevel", ooPsy.roleLevel);
            // Both "remark" here and "payType_id" below take OoPsy's appExt2: once through the
            // field and once through getAppExt2().
            jsonObject.put("remark", ooPsy.appExt2);
            jsonObject.put("cpOrder", ooPsy.gameOrderId);
            jsonObject.put("notifyURL", ooPsy.notifyUrl);
            // "payWay" and "type" come from OoData and not from OoPsy, so they are the same for
            // every order until something changes those fields.
            jsonObject.put("type", OoData.oo_PsyType);
            jsonObject.put("payType_id", ooPsy.getAppExt2());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 验证 json
     */
    private static String getPsyJson(String orderId, String data, String sign) {
        // Static like getChargeJson. It adds the three verification values to the common fields
        // and returns "" on JSONException.
        String str = "";
        try {
            JSONObject jsonObject = OoHttpManager.getInstance().getCommonJson();
            jsonObject.put("order_id", orderId);
            jsonObject.put("data", data);
            jsonObject.put("sign", sign);
            str = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 关卡行为分析 上报 Json
     *
     * @param gameJson
     * @return
     */
    private String getOnLevelJson(String gameJson) {
        // Any parse failure, including gameJson that is not a JSON object, is caught and returns
        // "", and the request is still sent with that empty body.
        String json = "";
        try {
            JSONObject jsonObject = getCommonJson();
            if (!OoStringUtil.isEmpty(OoData.oo_Uid)) {
                jsonObject.put("uid", OoData.oo_Uid);
            }
            // 游戏传入的非空字段合并到通用数据中
            JSONObject jsonObject2 = new JSONObject(gameJson);
            // Copies each game key whose value, as a string, is non-empty. For example,
            // {"level":3,"stage":""} adds level 3 and skips stage. Game keys can overwrite common
            // keys such as uid.
            Iterator<String> it = jsonObject2.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!OoStringUtil.isEmpty(jsonObject2.get(key).toString())) {
                    jsonObject.put(key, jsonObject2.opt(key));
                }
            }
            // act and time are written after the merge, so game keys with those names are always
            // replaced.
            jsonObject.put("act", "gamebehavior");
            // Seconds since the epoch: 1700000000123 ms becomes 1700000000.
            jsonObject.put("time", System.currentTimeMillis() / 1000);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 在线时长 上报 Json
     *
     * @param times
     * @return
     */
    private String getOnLineJson(long times) {
        // The body carries "online" as act, the caller's times value unchanged as time, and
        // endTime as the current time in seconds. Returns "" on failure.
        String json = "";
        try {
            JSONObject jsonObject = getCommonJson();
            if (!OoStringUtil.isEmpty(OoData.oo_Uid)) {
                jsonObject.put("uid", OoData.oo_Uid);
            }
            jsonObject.put("time", times);
            jsonObject.put("act", "online");
            jsonObject.put("endTime", System.currentTimeMillis() / 1000);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 通用 json
     */
    private JSONObject getCommonJson() {
        // A new object is built on every call, so callers can add keys without affecting each
        // other. Values are read from OoData at call time, so an areaChannel stored by realInit
        // shows up in every body built afterwards.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", OoData.oo_appId);
            jsonObject.put("CountryCode", OoData.oo_country_Code);
            jsonObject.put("areaChannel", OoData.oo_area_channel);
            // openid and udid both carry the same OoData.oo_androidId value.
            jsonObject.put("openid", OoData.oo_androidId);
            jsonObject.put("udid", OoData.oo_androidId);
            jsonObject.put("AppsFlyerID", OoData.oo_af_Id);
            jsonObject.put("brand", OoData.oo_phone_brand);
            jsonObject.put("model", OoData.oo_phone_model);
            jsonObject.put("user_agent", OoData.oo_user_agent);
            jsonObject.put("cpChannel", OoData.oo_cp_channel);
            jsonObject.put("cpGameVersion", OoData.oo_game_version);
            jsonObject.put("versionCode", OoData.oo_apk_versionCode);
            // Side effect: each call also stores the serialized common fields in
            // OoData.oo_COMM_DATA, so it always holds the fields from the most recently built
            // body.
            OoData.oo_COMM_DATA = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 角色登录成功 json
     *
     * @param userName
     * @param sid
     * @param sdkCallback
     */
    private void loginSuccess(String userName, String sid, OoSdkCallback sdkCallback) {
        //登录成功数据 返回给游戏 方
        try {
            // An exception thrown by the game's callback is caught and printed here, so it does
            // not propagate back into the HTTP listener's onSucceed.
            sdkCallback.loginSuccess(userName, sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holder class: the JVM loads it, and so creates the instance, only when getInstance first
     * reads OO_HTTP_MANAGER.
     */
    private final static class OoHttpManagerHolder {
        final static OoHttpManager OO_HTTP_MANAGER = new OoHttpManager();
    }
}
