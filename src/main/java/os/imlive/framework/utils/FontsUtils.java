/*
 * Applies font files from assets. Typefaces are cached by path, so a font is read once per
 * process however many views use it.
 */
package os.imlive.framework.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class FontsUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontsUtils() {
    }

    /** Sets the asset font at assetPath on textView; a missing file leaves the font unchanged. */
    public static void setFontFromAsset(Context context, TextView textView, String assetPath) {
        if (context == null || textView == null || assetPath == null) {
            return;
        }
        Typeface typeface;
        synchronized (CACHE) {
            typeface = CACHE.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                } catch (RuntimeException e) {
                    LogUtil.logErrorTagged("FontsUtils", "font not found: " + assetPath);
                    return;
                }
                CACHE.put(assetPath, typeface);
            }
        }
        textView.setTypeface(typeface);
    }
}
