/*
 * Gathers device descriptors for reporting: a persisted device id, brand, model, OS release, a
 * hardware address, the web user agent and the country. Each lookup stands alone. Most fall back
 * to "unKnown", the hardware address to "unknown", and the OS release has no fallback.
 */
package com.bralazo.oo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;

import com.bralazo.oo.sdk.constants.OoData;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class OoDeviceUtil {

    /**
     * android_id starts empty, so the block always runs. A missing or "unKnown" cached id is
     * replaced by ANDROID_ID, and an empty value or one fixed value is treated as "unKnown". The
     * result is written back on every call, so a stored "unKnown" is retried next time.
     */
    public static String getAid(Context context) {
        String android_id = "";
        if (OoStringUtil.isEmpty(android_id)) {
            SharedPreferences sp = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
            android_id = sp.getString("device_id", "unKnown");
            if (OoStringUtil.isEmpty(android_id) || "unKnown".equals(android_id)) {
                android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                try {
                    if (OoStringUtil.isEmpty(android_id) || "9774d56d682e549c".equals(android_id)) {
                        android_id = "unKnown";
                    }
                } catch (Exception e) {
                    android_id = "unKnown";
                }
            }
            if (OoStringUtil.isEmpty(android_id)) {
                android_id = "unKnown";
            }
            sp.edit().putString("device_id", android_id).apply();
        }
        return android_id;
    }

    public static String getPhoneBrand() {
        String myData = "";
        if (!OoStringUtil.isEmpty(Build.BRAND)) {
            myData = Build.BRAND;
        }
        if (OoStringUtil.isEmpty(myData)) {
            myData = "unKnown";
        }
        return myData;
    }

    public static String getPhoneModel() {
        String myData = "";
        if (!OoStringUtil.isEmpty(Build.MODEL)) {
            myData = Build.MODEL;
        }
        if (OoStringUtil.isEmpty(myData)) {
            myData = "unKnown";
        }
        return myData;
    }

    /**
     * Returned as the platform reports it, with no fallback.
     */
    public static String getPhoneSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Takes the first non-loopback IPv4 address on an up interface and formats that interface's
     * hardware bytes as lowercase hex pairs. For example, bytes 0x0a and 0xff become "0a:ff:", and
     * the trailing colon is cut to give "0a:ff".
     */
    public static String getMacAddressByInetAddress() {
        String result = "unknown";
        try {
            InetAddress inetAddress = getInetAddress();
            if (inetAddress != null) {
                NetworkInterface ne = NetworkInterface.getByInetAddress(inetAddress);
                if (ne != null) {
                    byte[] macBytes = ne.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            res1.append(String.format("%02x:", b));
                        }
                        return res1.substring(0, res1.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An address counts as IPv4 when its host text has no colon. Returns null when none is found
     * or a SocketException occurs.
     */
    private static InetAddress getInetAddress() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces(); networkInterfaceEnumeration.hasMoreElements(); ) {
                NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                if (networkInterface.isUp()) {
                    for (Enumeration<InetAddress> addressEnumeration = networkInterface.getInetAddresses(); addressEnumeration.hasMoreElements(); ) {
                        InetAddress inetAddress = addressEnumeration.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(':') < 0) {
                            return inetAddress;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUserAgent(Context context) {
        try {
            // Also caches the agent in OoData.oo_user_agent as a side effect, with "unKnown" on
            // failure.
            OoData.oo_user_agent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            OoData.oo_user_agent = "unKnown";
            e.printStackTrace();
        }
        return OoData.oo_user_agent;
    }

    /**
     * Uses the first configured locale on API 24 and up, the legacy locale before that. For
     * example, en_US gives "US", while a bare "en" gives "", which becomes "unKnown".
     */
    public static String getCountry(Context context) {
        String country;
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            country = resources.getConfiguration().getLocales().get(0).getCountry();
        } else {
            country = resources.getConfiguration().locale.getCountry();
        }
        if(OoStringUtil.isEmpty(country)) {
            country = "unKnown";
        }
        return country;
    }
}
