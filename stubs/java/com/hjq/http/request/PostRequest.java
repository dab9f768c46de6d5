/*
 * Stand-in for EasyHttp's PostRequest (com.hjq.http), which no registry here serves.
 */
package com.hjq.http.request;

public final class PostRequest extends HttpRequest<PostRequest> {
}
