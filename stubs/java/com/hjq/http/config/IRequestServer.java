/*
 * Stand-in for EasyHttp's IRequestServer (com.hjq.http), which no registry here serves.
 */
package com.hjq.http.config;

public interface IRequestServer {
    /** Scheme, host and port that the api path is appended to. */
    String getHost();
}
