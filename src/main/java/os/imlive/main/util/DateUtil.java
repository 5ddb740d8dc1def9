/*
 * Date and time helpers built on SimpleDateFormat and Calendar: gap checks between millisecond
 * timestamps, remaining-time and duration text, same-day tests, and conversions between timestamps
 * and formatted strings. Formatting and parsing use the application's current configuration locale
 * and the device's default time zone, except getCurrentDate and isToday(String, String), which use
 * the JVM default locale. get2FormatDate and getFormatDate(long) take seconds and multiply by
 * 1000, while the rest take milliseconds, so callers must match the unit to the method. The static
 * sFormat is replaced with a new formatter on every call that uses it.
 */
package os.imlive.main.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import os.imlive.framework.utils.DataUtils;
import os.imlive.main.FloatingApplication;

public class DateUtil {
    /**
     * Holds only the most recently built formatter; every method that touches it assigns a fresh
     * instance first.
     */
    private static SimpleDateFormat sFormat;

    //判断时间差是否大于300秒
    public static boolean checkChatTime(long newTime, long oldTime) {
        // Math.abs makes the argument order irrelevant; the gap must be strictly greater, so
        // timestamps exactly 300,000 ms apart return false.
        if (Math.abs(newTime - oldTime) > 300L * 1000) {
            return true;
        } else {
            return false;
        }
    }

    //判断时间差是否大于120秒
    public static boolean checkSendTime(long newTime, long oldTime) {
        // Same strict, order-free test as checkChatTime with a 120,000 ms limit.
        if (Math.abs(newTime - oldTime) > 120L * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares a past millisecond timestamp with now; time is in seconds and multiplied by 1000L
     * so the product is computed as a long, e.g. time 90 gives 90,000 ms.
     */
    public static boolean checkTimeSecond(long oldTime, int time) {
        if (Math.abs(System.currentTimeMillis() - oldTime) > time * 1000L) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * timeSize is in ms; a full day or more shows only whole days, e.g. 90,000,000 ms is 1 day
     * with the extra hour dropped. Under one second, where hours, minutes and seconds are all
     * zero, gives the expired text. hourOfDay is total hours rather than hours within a day, but
     * the hour branches only run below one day, so it stays under 24 there.
     */
    public static String getTime(long timeSize) {
        long dayTimes = timeSize / (1000 * 60 * 60 * 24);                       // 天
        long hourOfDay = timeSize / (1000 * 60 * 60);                           // 小时
        long minute = (timeSize % (1000 * 60 * 60)) / (1000 * 60);              // 分钟
        long second = ((timeSize % (1000 * 60 * 60)) % (1000 * 60)) / 1000;     // 秒

        StringBuffer buffer = new StringBuffer();
        if (dayTimes > 0) {
            buffer.append("剩余");
            buffer.append(dayTimes);
            buffer.append("天");
        } else {
            if (timeSize < 0 || (hourOfDay == 0 && minute == 0 && second == 0)) {
                buffer.append("已过期");
            } else if (hourOfDay < 23) {
                buffer.append("剩余");
                buffer.append(hourOfDay + 1);
                buffer.append("小时");
            } else {
                buffer.append("剩余");
                buffer.append(hourOfDay);
                buffer.append("小时");
            }
        }

        return buffer.toString();
    }

    /**
     * 将秒数距离字符串转换成 yyyyMMddHHmmss
     */
    public static String get2FormatDate(long offsetTime) {
        // Seconds are scaled to ms before formatting, e.g. 1 becomes 1000; the digits produced
        // depend on the device time zone.
        return getFormatDate(offsetTime * 1000, "yyyyMMddHHmmss");
    }


    /**
     * Formats ms as HH:mm:ss with hours not wrapped at 24 and padded only to two digits, e.g.
     * 3,725,000 ms gives "01:02:05" and 360,000,000 ms gives "100:00:00"; any sub-second remainder
     * is truncated.
     */
    public static String getDuration(long timeSize) {
        long hour = timeSize / (1000 * 60 * 60);
        long minute = (timeSize % (1000 * 60 * 60)) / (1000 * 60);
        long second = ((timeSize % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        StringBuffer buffer = new StringBuffer();
        if (hour < 10) {
            buffer.append("0");
        }
        buffer.append(hour);
        buffer.append(":");
        if (minute < 10) {
            buffer.append("0");
        }
        buffer.append(minute);
        buffer.append(":");
        if (second < 10) {
            buffer.append("0");
        }
        buffer.append(second);
        return buffer.toString();
    }

    /**
     * Like getDuration but drops the hour part when it is zero and never pads it, e.g. 3,725,000
     * ms gives "1:02:05" and 65,000 ms gives "01:05".
     */
    public static String get2Duration(long timeSize) {
        long hour = timeSize / (1000 * 60 * 60);
        long minute = (timeSize % (1000 * 60 * 60)) / (1000 * 60);
        long second = ((timeSize % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        StringBuffer buffer = new StringBuffer();
        if (0 < hour) {
            buffer.append(hour);
            buffer.append(":");
        }
        if (minute < 10) {
            buffer.append("0");
        }
        buffer.append(minute);
        buffer.append(":");
        if (second < 10) {
            buffer.append("0");
        }
        buffer.append(second);
        return buffer.toString();
    }

    //判断日期是否是今天
    public static boolean isToday(long time) {
        // Half-open range from local midnight today to 86,400,000 ms later, so a timestamp exactly
        // at the next midnight counts as tomorrow.
        long weeOfToday = getWeeOfToday();
        return time >= weeOfToday && time < weeOfToday + 24 * 60 * 60 * 1000;
    }

    private static long getWeeOfToday() {
        // Calendar.getInstance uses the default time zone, so the result is local midnight of the
        // current day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static boolean isToday(String curNdate, String someData) {
        // Both strings must match yyyy-MM-dd HH:mm:ss; an empty someData or any exception while
        // parsing gives false, and only year, month and day are compared, so 00:00:00 and 23:59:59
        // of the same day match.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if(TextUtils.isEmpty(someData)){
                return false;
            }
            Date d1;
            Date d2;
            d1 = sdf.parse(someData);
            d2 = sdf.parse(curNdate);
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar1.setTime(d1);
            calendar2.setTime(d2);
            if (calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
                    && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                    && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static Locale getLocale() {
        // Read from the application's current resource configuration on every call, so it follows
        // a change of app language.
        return FloatingApplication.getInstance().getResources().getConfiguration().locale;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String getFormatDate(long timeStamp, String format) {
        // The default time zone is set explicitly, so the result is the device's local wall-clock
        // time.
        sFormat = new SimpleDateFormat(format, getLocale());
        sFormat.setTimeZone(TimeZone.getDefault());
        Date date = new Date(timeStamp);
        return sFormat.format(date);
    }


    /**
     * 将日期格式yyyy-mm--dd的时间格式转化为毫秒，解析失败返回0
     */
    public static long dateStringtoLong(String date) {
        // Parses to local midnight of that day; unparseable text returns 0, which callers can't
        // tell apart from the epoch itself.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", getLocale());
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * 将时间戳换算成星座
     */
    public static String getAstro(long dateTimeStamp) {
        // Round-trips through yyyy-MM-dd to get the local month and day, then passes them as
        // numbers, e.g. the parts "03" and "21" become 3 and 21; DataUtils.getConstellation
        // decides the sign.
        String dateFormat = getFormatDate(dateTimeStamp, "yyyy-MM-dd");
        String date[] = dateFormat.split("-");
        return DataUtils.getConstellation(Integer.parseInt(date[1]), Integer.parseInt(date[2]));
    }

    public static String getFormatDate(long timeStamp) {
        // Input is in seconds, unlike getDefaultFormatDate, which takes ms.
        return getFormatDate(timeStamp * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDefaultFormatDate(long timeStamp) {
        // Millisecond input, formatted with the same pattern as getFormatDate(long).
        return getFormatDate(timeStamp, "yyyy-MM-dd HH:mm:ss");
    }

    public static long getDefaultTimeStamp(String time) {
        // Parses yyyy-MM-dd HH:mm:ss as device-local time into epoch ms.
        sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale());
        sFormat.setTimeZone(TimeZone.getDefault());
        Date date = null;
        try {
            date = sFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return date.getTime();
    }

    public static String getCurrentDate() {
        // Uses the JVM default locale rather than getLocale and leaves sFormat untouched.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }


    public static long getTimeStamp(String time, String format) {
        // General form of getDefaultTimeStamp with a caller-supplied pattern.
        sFormat = new SimpleDateFormat(format, getLocale());
        sFormat.setTimeZone(TimeZone.getDefault());
        Date date = null;
        try {
            date = sFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return date.getTime();
    }

    public static long getTimeDate() {
        // Encodes the local time of day as digits and reads them as a number, e.g. 09:05:03.007
        // gives "090503007" and thus 90503007; the leading zero is lost, values run up to
        // 235959999 and repeat every day.
        SimpleDateFormat format = new SimpleDateFormat("HHmmssSSS");
        String currentDate = format.format(new Date(System.currentTimeMillis()));

        long value = 1;
        if (!TextUtils.isEmpty(currentDate)) {
            value = Long.parseLong(currentDate);
        }
        return value;
    }


}
