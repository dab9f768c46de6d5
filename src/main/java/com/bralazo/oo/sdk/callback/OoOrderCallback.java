/*
 * Reports a created order with its amount, sku and id.
 */
package com.bralazo.oo.sdk.callback;

public interface OoOrderCallback {
    void createSuccess(String amount, String sku, String orderId);
}
