/*
 * Pinyin of Chinese text (for sorting and indexing names), through ICU's Han-Latin transliterator
 * with the tone marks removed; characters that are not Han pass through unchanged.
 */
package os.imlive.main.util;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

public final class PinYinUtil {

    private static Transliterator sTransliterator;

    private PinYinUtil() {
    }

    /** "中国" gives "zhongguo"; "" for null or empty input. */
    public static String getStringPinYin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        try {
            synchronized (PinYinUtil.class) {
                if (sTransliterator == null) {
                    sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
                }
                return sTransliterator.transliterate(text).replace(" ", "");
            }
        } catch (Exception e) {
            return text;
        }
    }
}
