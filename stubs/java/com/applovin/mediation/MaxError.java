/*
 * Stand-in for AppLovin MAX's MaxError (an ad service, not rebuilt here).
 */
package com.applovin.mediation;

public final class MaxError {
    /** An ad was asked for with no ad unit id. */
    public static final int INVALID_AD_UNIT = -1;
    /** An ad was shown before one loaded. */
    public static final int AD_NOT_READY = -2;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
