/*
 * Number formatting and star-sign lookups for profile and wallet screens.
 */
package os.imlive.framework.utils;

import java.text.DecimalFormat;

public final class DataUtils {

    /** Signs in calendar order, each starting on the day in SIGN_START_DAY of its month. */
    private static final String[] SIGNS = {
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"
    };
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] SIGN_SYMBOLS = {
            "♑", "♒", "♓", "♈", "♉", "♊", "♋", "♌", "♍", "♎", "♏", "♐"
    };

    private DataUtils() {
    }

    /** number through a DecimalFormat pattern, e.g. 1234567 with "#,###" gives "1,234,567". */
    public static String formatNumber(long number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }

    public static String formatNumber(double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }

    /** Star sign of a birthday (month 1-12), e.g. (3, 21) gives "白羊座"; "" for an invalid month. */
    public static String getConstellation(int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        // A day before the month's start day still belongs to the previous sign.
        int index = day < SIGN_START_DAY[month - 1] ? month - 1 : month;
        return SIGNS[index % 12];
    }

    /** The zodiac symbol shown before a sign's name, e.g. "♈" for "白羊座"; "" when unknown. */
    public static String getConstellationPrefix(String constellation) {
        if (constellation == null) {
            return "";
        }
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i].equals(constellation.trim())) {
                return SIGN_SYMBOLS[i];
            }
        }
        return "";
    }
}
