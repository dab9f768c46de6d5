/*
 * Wraps one MMKV store with id "oo_data" as a loosely typed key-value store, plus helpers for
 * saved account fields. put picks the encoder from the runtime type of the value. get picks the
 * decoder from the runtime type of the default, so reads and writes must agree on type.
 */
package com.bralazo.oo.sdk.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MmkvUtil {
    private static final String FILE_NAME = "oo_data";

    private static final String NAME_KEY = "userName";
    private static final String WORD_KEY = "userPassWord";
    private static final String NICK_KEY = "NickName";

    /**
     * All three writes share one try block, so a failure keeps the earlier writes. For example, a
     * null word throws in put, which keeps the name and skips the nick.
     */
    public static void saveAccount(String name, String word, String nick) {
        try {
            put(NAME_KEY, name);
            put(WORD_KEY, word);
            put(NICK_KEY, nick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when either the saved name or the saved password is non-empty.
     */
    public static boolean haveAccount() {
        try {
            boolean result = false;
            if (!OoStringUtil.isEmpty((String) get(NAME_KEY, ""))) {
                result = true;
            } else if (!OoStringUtil.isEmpty((String) get(WORD_KEY, ""))) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String userName() {
        try {
            return (String) get(NAME_KEY, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String userPwd() {
        try {
            return (String) get(WORD_KEY, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Types other than the five listed are stored as their toString text and must be read back
     * with a String default. A null value throws at toString.
     */
    public static void put(String key, Object value) {
        MMKV mmkv = MMKV.mmkvWithID(FILE_NAME);
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else {
            mmkv.encode(key, value.toString());
        }
    }

    /**
     * The caller must pass a default of the stored type, such as 0L for a Long. A default of any
     * other class, or null, returns null without reading.
     */
    public static Object get(String key, Object defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(FILE_NAME);
        if (defaultValue instanceof String) {
            return mmkv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mmkv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mmkv.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mmkv.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mmkv.decodeLong(key, (Long) defaultValue);
        }
        return null;
    }

    public static void remove(String key) {
        MMKV mmkv = MMKV.mmkvWithID(FILE_NAME);
        mmkv.removeValueForKey(key);
    }

    /**
     * Removes every key in the "oo_data" store, including the saved account.
     */
    public static void clear(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(FILE_NAME);
        mmkv.clear();
    }

}
