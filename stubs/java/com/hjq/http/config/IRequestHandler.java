/*
 * Stand-in for EasyHttp's IRequestHandler (com.hjq.http), which no registry here serves: turns
 * a response into the listener's result, or a failure into the exception it is given.
 */
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import okhttp3.Response;

public interface IRequestHandler {
    Object requestSucceed(HttpRequest<?> httpRequest, Response response) throws Exception;

    Exception requestFail(HttpRequest<?> httpRequest, Exception e);
}
