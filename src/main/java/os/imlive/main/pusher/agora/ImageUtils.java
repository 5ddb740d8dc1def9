/*
 * Bitmap loading for the GL overlay textures (Texture): the overlay images are files on the
 * device, decoded here on the GL thread. preload fetches a live resource image into Glide's cache.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

import os.imlive.framework.utils.LogUtil;

public final class ImageUtils {

    private static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    public static void preload(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(context).load(url).preload();
        }
    }

    /**
     * Decodes the image file at path into an ARGB_8888 bitmap.
     * @return the bitmap, or null when the path is empty, the file is missing or cannot be decoded
     */
    public static Bitmap getBitMBitmap(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            LogUtil.logInfoTagged(TAG, "getBitMBitmap: no file " + path);
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
