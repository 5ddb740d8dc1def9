/*
 * Shared constants. TimeUnit values are milliseconds per unit, for TimeUtils.getTimeSpan.
 */
package os.imlive.framework.utils;

public final class ConstantsUtils {

    private ConstantsUtils() {
    }

    public static final class TimeUnit {
        public static final int MSEC = 1;
        public static final int SEC = 1000;
        public static final int MIN = 60 * SEC;
        public static final int HOUR = 60 * MIN;
        public static final int DAY = 24 * HOUR;

        private TimeUnit() {
        }
    }
}
