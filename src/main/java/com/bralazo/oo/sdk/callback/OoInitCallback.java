/*
 * Init outcome; a failure carries a code and a message.
 */
package com.bralazo.oo.sdk.callback;

public interface OoInitCallback {
    void onInitSuccess();

    void onInitFail(int code, String message);
}
