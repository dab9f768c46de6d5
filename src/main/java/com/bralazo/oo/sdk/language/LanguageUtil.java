/*
 * Maps the device locale to the codes "zh" for Simplified Chinese, "zh_ft" for Traditional Chinese
 * and "en" for everything else. getLanguage reads the locale from the context's configuration, and
 * below Lollipop it uses getCountry to find Traditional regions.
 */
package com.bralazo.oo.sdk.language;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LanguageUtil {
    private static final String STR_CN = "CN";
    private static final String STR_ZH = "zh";
    private static final String STR_TW = "TW";
    private static final String STR_HK = "HK";
    private static final String STR_MO = "MO";
    private static final String STR_HANS ="zh-Hans";
    private static final String STR_HAN_T ="zh-Hant";

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (locale.getLanguage().equals(STR_ZH)) {
                // From Lollipop the script in the language tag decides first; for example
                // "zh-Hant-CN" gives "zh_ft" despite the CN region.
                if (locale.toLanguageTag().contains(STR_HANS)){
                    return STR_ZH;
                }else if (locale.toLanguageTag().contains(STR_HAN_T)){
                    return STR_ZH + "_ft";
                }else{
                    // With no script in the tag, only region CN stays Simplified, so "zh-SG" and
                    // "zh-TW" both return "zh_ft".
                    if (STR_CN.equals(locale.getCountry())) {
                        return STR_ZH;
                    } else {
                        return STR_ZH + "_ft";
                    }
                }
            } else {
                return "en";
            }
        } else {
            // On older devices only TW, HK and MO count as Traditional, so "zh-SG" returns "zh"
            // here.
            boolean isFT = locale.getLanguage().equals(STR_ZH)
                    && (getCountry(context).equals(STR_TW) || getCountry(context).equals(STR_HK) || getCountry(context).equals(STR_MO));
            if (isFT) {
                return STR_ZH + "_ft";
            } else if (locale.getLanguage().equals(STR_ZH)) {
                return STR_ZH;
            }else {
                return "en";
            }
        }
    }

    public static String getCountry(Context context) {
        Resources resources = context.getResources();
        // API 24 and later read the first entry of the locale list; earlier versions use the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return resources.getConfiguration().getLocales().get(0).getCountry();
        } else {
            return resources.getConfiguration().locale.getCountry();
        }
    }
}
