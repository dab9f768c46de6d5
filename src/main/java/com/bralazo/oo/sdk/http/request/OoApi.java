/*
 * Holds the endpoint path, app id and payload for one HTTP request; each setter returns this so
 * calls chain, and getApi gives the path.
 */
package com.bralazo.oo.sdk.http.request;

import com.hjq.http.config.IRequestApi;

public class OoApi implements IRequestApi {

    private String api;
    private String appid;
    private String data;

    @Override
    public String getApi() {
        return api;
    }

    public OoApi setApi(String api) {
        this.api = api;
        return this;
    }

    public OoApi setAppId(String appid) {
        this.appid = appid;
        return this;
    }

    public OoApi setData(String data) {
        this.data = data;
        return this;
    }

}
