/*
 * The app's logging front: every method writes to android.util.Log at the level its name says.
 * Methods without a tag log under DEFAULT_TAG (logInfoWithCaller uses the caller's class and
 * method instead). Messages are any object (String.valueOf, so null prints "null") and long ones
 * are split into chunks so logcat does not cut them. logItemWithActivity also hands a prepared
 * CLS LogItem to TencentLogHelper for upload; that step is skipped (and logged) when the
 * framework's log service is not configured.
 */
package os.imlive.framework.utils;

import android.util.Log;

import com.tencentcloudapi.cls.android.producer.common.LogItem;

import os.imlive.framework.utils.log.TencentLogHelper;

public final class LogUtil {

    public static final String DEFAULT_TAG = "imlive";

    /** logcat drops the tail of a line above about 4 KB; longer messages go out in pieces. */
    private static final int CHUNK = 3000;

    private LogUtil() {
    }

    private static void print(int priority, String tag, Object msg, Throwable t) {
        String realTag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        String text = String.valueOf(msg);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        if (text.length() <= CHUNK) {
            Log.println(priority, realTag, text);
            return;
        }
        for (int start = 0; start < text.length(); start += CHUNK) {
            Log.println(priority, realTag, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
    }

    // ---- verbose
    public static void v(String tag, Object msg) { print(Log.VERBOSE, tag, msg, null); }

    public static void logVerboseTagged(String tag, Object msg) { print(Log.VERBOSE, tag, msg, null); }

    // ---- debug
    public static void d(String tag, Object msg) { print(Log.DEBUG, tag, msg, null); }

    public static void debug(String tag, Object msg) { print(Log.DEBUG, tag, msg, null); }

    public static void log(String tag, Object msg) { print(Log.DEBUG, tag, msg, null); }

    public static void logDebug(Object msg) { print(Log.DEBUG, null, msg, null); }

    public static void logDebug(String tag, Object msg) { print(Log.DEBUG, tag, msg, null); }

    public static void logDebugTagged(String tag, Object msg) { print(Log.DEBUG, tag, msg, null); }

    // ---- info
    public static void i(Object msg) { print(Log.INFO, null, msg, null); }

    public static void i(String tag, Object msg) { print(Log.INFO, tag, msg, null); }

    public static void info(String tag, Object msg) { print(Log.INFO, tag, msg, null); }

    public static void inform(Object msg) { print(Log.INFO, null, msg, null); }

    public static void logI(String tag, Object msg) { print(Log.INFO, tag, msg, null); }

    public static void logInfo(Object msg) { print(Log.INFO, null, msg, null); }

    public static void logInfo(String tag, Object msg) { print(Log.INFO, tag, msg, null); }

    public static void logInfoNamed(String tag, Object msg) { print(Log.INFO, tag, msg, null); }

    public static void logInfoTagged(String tag, Object msg) { print(Log.INFO, tag, msg, null); }

    public static void logInfoWithTag(String tag, Object msg) { print(Log.INFO, tag, msg, null); }

    public static void msg(String tag, Object msg) { print(Log.INFO, tag, msg, null); }

    /** Tags the line with the calling class's simple name and prefixes the calling method. */
    public static void logInfoWithCaller(Object msg) {
        StackTraceElement caller = findCaller();
        if (caller == null) {
            print(Log.INFO, null, msg, null);
            return;
        }
        String cls = caller.getClassName();
        String simple = cls.substring(cls.lastIndexOf('.') + 1);
        print(Log.INFO, simple, caller.getMethodName() + "(" + caller.getLineNumber() + "): " + msg, null);
    }

    private static StackTraceElement findCaller() {
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            String cls = e.getClassName();
            if (!cls.equals(LogUtil.class.getName()) && !cls.startsWith("java.lang.Thread")
                    && !cls.startsWith("dalvik.") && !cls.startsWith("java.lang.reflect")) {
                return e;
            }
        }
        return null;
    }

    // ---- warn
    public static void w(String tag, Object msg) { print(Log.WARN, tag, msg, null); }

    public static void warn(String tag, Object msg) { print(Log.WARN, tag, msg, null); }

    public static void logWarning(String tag, Object msg) { print(Log.WARN, tag, msg, null); }

    public static void logWarningTagged(String tag, Object msg) { print(Log.WARN, tag, msg, null); }

    // ---- error
    public static void e(Object msg) { print(Log.ERROR, null, msg, null); }

    public static void e(String tag, Object msg) { print(Log.ERROR, tag, msg, null); }

    public static void error(String tag, Object msg) { print(Log.ERROR, tag, msg, null); }

    public static void loge(String tag, Object msg) { print(Log.ERROR, tag, msg, null); }

    public static void logError(Object msg) { print(Log.ERROR, null, msg, null); }

    public static void logError(String tag, Object msg) { print(Log.ERROR, tag, msg, null); }

    public static void logError(String tag, Object msg, Throwable t) { print(Log.ERROR, tag, msg, t); }

    public static void logErrorTagged(String tag, Object msg) { print(Log.ERROR, tag, msg, null); }

    public static void logErrorTagged(String tag, Object msg, Throwable t) { print(Log.ERROR, tag, msg, t); }

    public static void logErrorThrowable(String tag, Object msg, Throwable t) { print(Log.ERROR, tag, msg, t); }

    /**
     * Logs content under module and queues the caller's LogItem for upload to the CLS log service
     * (TencentLogHelper adds the shared fields on its IO thread).
     */
    public static void logItemWithActivity(LogItem item, String module, Object content) {
        print(Log.INFO, module, content, null);
        if (item == null) {
            return;
        }
        try {
            TencentLogHelper.Companion.getInstance().putLogItem(module == null ? "" : module, item);
        } catch (RuntimeException e) {
            // The helper reads its credentials from Framework at first use and fails when the
            // log service was never configured.
            print(Log.WARN, DEFAULT_TAG, "log upload unavailable: " + e, null);
        }
    }
}
