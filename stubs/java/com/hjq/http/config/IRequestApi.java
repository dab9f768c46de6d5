/*
 * Stand-in for EasyHttp's IRequestApi (com.hjq.http), which no registry here serves: the path of
 * a request; the implementing object's fields are its form fields.
 */
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
