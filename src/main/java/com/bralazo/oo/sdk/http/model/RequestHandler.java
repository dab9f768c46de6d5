/*
 * Response handler for the HTTP library. A status outside OkHttp's 2xx success range becomes an
 * IOException carrying the code and message. Otherwise the body is read as a string, or empty when
 * there is none. requestFail returns the exception unchanged.
 */
package com.bralazo.oo.sdk.http.model;

import android.app.Application;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands the response body to the listener as text; a failed HTTP status is a failure.
 */
public class RequestHandler implements IRequestHandler {
    public RequestHandler(Application application) {
    }

    @Override
    public Object requestSucceed(HttpRequest<?> httpRequest, Response response) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        return e;
    }
}
