/*
 * Saves pictures and videos to the shared gallery through MediaStore (Pictures/ and Movies/ of the
 * app's folder on API 29+, the public directories before), so they show up in the system album.
 */
package os.imlive.main.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import os.imlive.main.config.AppConfig;

public final class PictureSaveUtils {

    private static final String TAG = "PictureSaveUtils";

    private PictureSaveUtils() {
    }

    /** JPEG of bitmap into the gallery; true when it was written. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        // Names are IMG_ plus the current time in milliseconds, so saves made at different moments
        // get distinct names.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentResolver resolver = context.getContentResolver();
        try {
            // From API 29 the picture is written through a MediaStore content URI with a relative
            // path; earlier releases write a File straight into the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + AppConfig.FILE_PATH_PRE);
                // IS_PENDING 1 keeps the new entry hidden from other apps while its bytes are
                // written; it is cleared below only after compress succeeds.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                        // A null stream or failed compress deletes the freshly inserted row so no
                        // empty entry is left in the gallery.
                        resolver.delete(uri, null, null);
                        return false;
                    }
                }
                // clear() drops the insert columns so the update changes only IS_PENDING, to 0,
                // which makes the picture visible.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                return true;
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.FILE_PATH_PRE);
            // Creation is attempted only when the folder is missing; if mkdirs then fails, nothing
            // is written and false is returned.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    return false;
                }
            }
            // Files written by path bypass MediaStore, so this scanner broadcast is what gets them
            // indexed into the album.
            scan(context, file);
            return true;
        } catch (Exception e) {
            // Any exception from the insert, the streams or the update is logged and reported as
            // false.
            Log.e(TAG, "saveBitmap failed", e);
            return false;
        }
    }

    /** Copies a local video file into the gallery; true when it was written. */
    public static boolean saveVideoToAlbum(Context context, String videoPath) {
        if (context == null || videoPath == null) {
            return false;
        }
        File source = new File(videoPath);
        // Only a path to an existing local file is accepted; anything File cannot find gives false
        // before any gallery entry is created.
        if (!source.exists()) {
            return false;
        }
        String name = "VID_" + System.currentTimeMillis() + ".mp4";
        ContentResolver resolver = context.getContentResolver();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + AppConfig.FILE_PATH_PRE);
                values.put(MediaStore.Video.Media.IS_PENDING, 1);
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                // Both streams are closed by try-with-resources even if the copy throws; a null
                // output stream deletes the pending row first.
                try (OutputStream out = resolver.openOutputStream(uri); InputStream in = new FileInputStream(source)) {
                    if (out == null) {
                        resolver.delete(uri, null, null);
                        return false;
                    }
                    copy(in, out);
                }
                // As with pictures, only IS_PENDING is updated, to 0, once the whole file has been
                // copied.
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                return true;
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), AppConfig.FILE_PATH_PRE);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File target = new File(dir, name);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            scan(context, target);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveVideoToAlbum failed", e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        // Copies in 16 KiB chunks until read returns -1; the streams are neither flushed nor
        // closed here, since the callers' try-with-resources own them.
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    @SuppressWarnings("deprecation")
    private static void scan(Context context, File file) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE is deprecated, hence the suppression; it asks the media
        // scanner to index just this one file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
