/*
 * Writes Android log entries only while OoData.oo_LogDebug is true, which OoSdk.ooInit sets. Each
 * method uses the SDK version as the tag and joins mark and msg with a newline; the four differ
 * only in log level.
 */
package com.bralazo.oo.sdk.utils;

import android.util.Log;

import com.bralazo.oo.sdk.constants.OoData;

public class OoLogUtil {
    private static final String TAG = OoData.oo_sdk_version;

    /**
     * The mark is the first line of the message, not the tag: i("x", "y") logs "x\ny".
     */
    public static void i(String mark, String msg) {
        if (OoData.oo_LogDebug){
            StringBuilder builder = new StringBuilder();
            builder.append(mark);
            builder.append("\n");
            builder.append(msg);
            Log.i(TAG, builder.toString());
        }
    }

    
    public static void e(String mark,String msg) {
        if (OoData.oo_LogDebug){
            StringBuilder builder = new StringBuilder();
            builder.append(mark);
            builder.append("\n");
            builder.append(msg);
            Log.e(TAG, builder.toString());
        }
    }

    public static void w(String mark, String msg) {
        if (OoData.oo_LogDebug){
            StringBuilder builder = new StringBuilder();
            builder.append(mark);
            builder.append("\n");
            builder.append(msg);
            Log.w(TAG, builder.toString());
        }
    }

    public static void d(String mark, String msg) {
        if (OoData.oo_LogDebug){
            StringBuilder builder = new StringBuilder();
            builder.append(mark);
            builder.append("\n");
            builder.append(msg);
            Log.d(TAG, builder.toString());
        }
    }
}
