/*
 * Writes a share poster to a PNG file in the app's share folder and hands its path to a listener
 * together with the caller's share type. The file name comes from the poster's QR code and image,
 * so with reuse the file of an identical poster is handed out again instead of being rewritten.
 */
package os.imlive.main.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import os.imlive.main.config.AppConfig;
import os.imlive.main.loader.ResourceLoader;

public final class PictureShareUtils {

    private static final String TAG = "PictureShareUtils";

    public interface OnSaveListener {
        void onSaved(String path, int type);
    }

    private PictureShareUtils() {
    }

    /** Saves synchronously; the listener is called only when the file exists afterwards. */
    public static void saveImage(Bitmap bitmap, String qrCode, String image, boolean reuse,
                                 OnSaveListener listener, int type) {
        File dir = new File(ResourceLoader.getRootDir(), AppConfig.FILE_PATH_PRE + File.separator + "share");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        String key = String.valueOf(qrCode) + "|" + String.valueOf(image);
        File file = new File(dir, "poster_" + Integer.toHexString(key.hashCode()) + ".png");
        if (!reuse || !file.exists()) {
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "saveImage failed", e);
                return;
            }
        }
        if (listener != null) {
            listener.onSaved(file.getPath(), type);
        }
    }
}
