/*
 * Time formatting for lists and item validity.
 *
 * Unit rules (the server mixes them, so every entry normalises its input):
 *  - a point in time below 1e11 is taken as epoch seconds, otherwise epoch milliseconds;
 *  - an expiry value (formatRemainTime, formatDuration(long), formatRemainingTime, ...) at or above
 *    1e9 is an expiry moment (seconds below 1e12, milliseconds from 1e12) and the time left until
 *    it is shown; a smaller value is already the time left, in seconds (24 * 60 * 60 = one day);
 *  - formatDuration(int) is a validity length in whole days ("7天").
 * Remaining spans read "X天Y小时", "X小时Y分钟" or "X分钟" (partial minutes round up, so anything
 * left shows at least 1分钟; nothing left shows 0分钟).
 */
package os.imlive.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    // ---------------------------------------------------------------- normalising

    static long toMillis(long time) {
        return time < 100_000_000_000L ? time * 1000L : time;
    }

    static long remainingMillis(long value, long now) {
        if (value >= 1_000_000_000_000L) {
            return value - now;
        }
        if (value >= 1_000_000_000L) {
            return value * 1000L - now;
        }
        return value * 1000L;
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** "X天Y小时" / "X小时Y分钟" / "X分钟" for a span in milliseconds. */
    static String formatSpan(long millis) {
        if (millis <= 0) {
            return "0分钟";
        }
        long minutes = (millis + MINUTE - 1) / MINUTE;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        if (days > 0) {
            return hours > 0 ? days + "天" + hours + "小时" : days + "天";
        }
        if (hours > 0) {
            return mins > 0 ? hours + "小时" + mins + "分钟" : hours + "小时";
        }
        return mins + "分钟";
    }

    // ---------------------------------------------------------------- points in time

    /**
     * Relative time for feeds and messages: 刚刚 (under a minute), N分钟前, N小时前 (same day),
     * 昨天 HH:mm, MM-dd HH:mm within this year, yyyy-MM-dd before that. Future times show their date.
     */
    public static String formatTime(long time) {
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        long diff = now - millis;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        if (diff >= 0 && sameDay(then, today)) {
            if (diff < MINUTE) {
                return "刚刚";
            }
            if (diff < HOUR) {
                return diff / MINUTE + "分钟前";
            }
            return diff / HOUR + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now - DAY);
        if (sameDay(then, yesterday)) {
            return "昨天 " + format(millis, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "yyyy-MM-dd");
    }

    /** Message-list time: HH:mm today, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
    public static String formatMessageTime(long time) {
        long millis = toMillis(time);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (sameDay(then, today)) {
            return format(millis, "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, yesterday)) {
            return "昨天 " + format(millis, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** Full date and time of a record, yyyy-MM-dd HH:mm. */
    public static String formatDateTime(long time) {
        return format(toMillis(time), "yyyy-MM-dd HH:mm");
    }

    // ---------------------------------------------------------------- remaining validity

    /** Time left until the end moment endTimes. */
    public static String formatCountdown(long endTimes) {
        return formatSpan(remainingMillis(endTimes, System.currentTimeMillis()));
    }

    /** Validity length in days, e.g. 7 gives "7天". */
    public static String formatDuration(int days) {
        return Math.max(days, 0) + "天";
    }

    /** Time left of an expiry value (moment or seconds left, see the class comment). */
    public static String formatDuration(long expire) {
        return formatSpan(remainingMillis(expire, System.currentTimeMillis()));
    }

    public static String formatRemainTime(long expire) {
        return formatSpan(remainingMillis(expire, System.currentTimeMillis()));
    }

    public static String formatRemainingTime(long expire) {
        return formatSpan(remainingMillis(expire, System.currentTimeMillis()));
    }

    /** Time left between now and the expiry moment expireTime. */
    public static String formatRemainingTime(long now, long expireTime) {
        return formatSpan(toMillis(expireTime) - toMillis(now));
    }

    public static String formatExpireDate(long expire) {
        return formatSpan(remainingMillis(expire, System.currentTimeMillis()));
    }

    public static String formatExpireDate(long now, long expireTime) {
        return formatSpan(toMillis(expireTime) - toMillis(now));
    }

    // ---------------------------------------------------------------- spans and clock checks

    /**
     * Whole units (a ConstantsUtils.TimeUnit value, milliseconds per unit) from time1 to time2;
     * negative when time2 is earlier.
     */
    public static long getTimeSpan(long time1, long time2, int unit) {
        if (unit <= 0) {
            unit = 1;
        }
        return (toMillis(time2) - toMillis(time1)) / unit;
    }

    /** A span count as text; negative spans show as 0. */
    public static String formatTimeSpan(long span) {
        return String.valueOf(Math.max(span, 0));
    }

    /** True when the current value of the Calendar field is at or after value. */
    public static boolean isAfter(int calendarField, int value) {
        return Calendar.getInstance().get(calendarField) >= value;
    }

    /** True when the current value of the Calendar field is before value. */
    public static boolean isBefore(int calendarField, int value) {
        return Calendar.getInstance().get(calendarField) < value;
    }
}
