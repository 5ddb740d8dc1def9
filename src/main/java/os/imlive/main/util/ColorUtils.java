/*
 * Colour string helpers.
 */
package os.imlive.main.util;

import java.util.Locale;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Turns an opacity in percent (0..100, clamped) into "#AA", the prefix that replaces "#" in
     * "#RRGGBB" to give "#AARRGGBB"; 50 gives "#80", 100 gives "#FF".
     */
    public static String RGB2String(int alphaPercent) {
        int percent = Math.max(0, Math.min(100, alphaPercent));
        int alpha = Math.round(percent * 255 / 100f);
        return String.format(Locale.ROOT, "#%02X", alpha);
    }
}
