/*
 * Turns bitmaps into Base64 text and back, and into shareable Uris. A Uri comes either from
 * inserting the image into the media store or from writing a JPEG into the app cache. Most
 * failures yield null rather than an exception.
 */
package com.bralazo.oo.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.bralazo.oo.sdk.module.OoApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OoBitmapUtil {
    /**
     * Encodes as JPEG at quality 100; a null bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Reading after close works, because closing a ByteArrayOutputStream has no
                // effect; the second close in finally is harmless for the same reason.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * A null input throws inside the try and returns null. Bytes that do not form an image also
     * give null, from BitmapFactory.
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            String base64String = base64;
            // Drops everything up to the first comma, as in the prefix "data:image/jpeg;base64,".
            if(base64String.contains(",")) {
                base64String = base64String.substring(base64String.indexOf(",") + 1);
            }
            byte[] bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both the title and the description are set to the current millisecond time. Any failure,
     * including a null path from the insert, returns null.
     */
    public static Uri bitmapToUri(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()));
            return Uri.parse(path);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes name + ".jpg" into the cache dir and overwrites any earlier file with that name.
     */
    public static Uri saveBitmapToCache(Bitmap bitmap, String name) {
        File file = new File(OoApplication.getInstance().getCacheDir(), name + ".jpg");
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Flushing pushes all bytes to the file before the Uri is handed out.
            stream.flush();

            final Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // This authority must match a FileProvider declared in the app manifest;
                    // otherwise getUriForFile throws and the method returns null.
                    uri = FileProvider.getUriForFile(OoApplication.getInstance(), OoApplication.getInstance().getPackageName() + ".oo_file_provider", file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                uri = Uri.fromFile(file);
            }

            return uri;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
