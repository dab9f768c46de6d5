/*
 * Verification outcome, passed or failed, with no details.
 */
package com.bralazo.oo.sdk.callback;

public interface OoNotifyCallback {
    void verifySuccess();

    void verifyFail();
}
