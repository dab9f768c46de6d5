/*
 * Builds an ACTION_SEND intent for text or an image and starts it through a chooser with the given
 * title. The image intent grants read access to the URI so the receiving app can open it. A
 * non-null packageName limits the intent to that app; null leaves every matching app in the
 * chooser.
 */
package com.bralazo.oo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * System share through a chooser; packageName, when given, names the app to send to.
 */
public class OoShareUtils {

    public static void shareText(Activity activity, String packageName, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(activity, packageName, title, intent);
    }

    public static void shareImage(Activity activity, String packageName, String title, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(activity, packageName, title, intent);
    }

    private static void send(Activity activity, String packageName, String title, Intent intent) {
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
