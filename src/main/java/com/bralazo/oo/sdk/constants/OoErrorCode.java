package com.bralazo.oo.sdk.constants;

public class OoErrorCode {
    /** ooInit was given no activity. */
    public static final int ActivityIsNull = 1000;
}
