/*
 * The three outcomes of a share; only an error carries a message.
 */
package com.bralazo.oo.sdk.callback;

public interface OoShareCallback {
    void onShareSuccess();

    void onShareCancel();

    void onShareError(String message);
}
