/*
 * Stand-in for Facebook's FacebookCallback (a vendor service reached only at its own hosts).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
