package com.bralazo.oo.sdk.utils;

import android.content.Context;

public class OoStringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isAllNotEmpty(String... strings) {
        for (String str : strings) {
            if (isEmpty(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A string resource of the app, found by its name; a missing one throws
     * Resources.NotFoundException.
     */
    public static String getStringRes(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getResources().getString(id);
    }
}
