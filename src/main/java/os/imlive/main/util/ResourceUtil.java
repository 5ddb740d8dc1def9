/*
 * Reads a text file from the app's assets.
 */
package os.imlive.main.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ResourceUtil {

    private ResourceUtil() {
    }

    /** The asset's content as UTF-8 text, or "" when it cannot be read. */
    public static String getJson(Context context, String fileName) {
        if (context == null || fileName == null) {
            return "";
        }
        try (InputStream in = context.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("ResourceUtil", "cannot read asset " + fileName, e);
            return "";
        }
    }
}
