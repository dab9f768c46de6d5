/*
 * Stand-in for EasyHttp's entry point (com.hjq.http), which no registry here serves. Requests
 * are not tied to the owner's lifecycle.
 */
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.PostRequest;

public final class EasyHttp {

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest();
    }
}
