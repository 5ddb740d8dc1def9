/*
 * App-wide handler for uncaught exceptions. init installs it as the default handler and keeps the
 * handler that was there before (for example Bugly's or the platform's). A crash is logged with
 * the thread, app version and device, and then handed on to that previous handler, so crash
 * reporting and the normal process death still happen.
 */
package os.imlive.main.secure;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static volatile CrashHandler sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mPreviousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Installs this handler. Calling it again keeps the first previous handler, so the chain never
     * points back at itself.
     */
    public synchronized void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mPreviousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        try {
            Log.e(TAG, "Uncaught exception in thread " + thread.getName() + " " + describeApp(), throwable);
        } catch (Throwable ignored) {
            // Logging must never stop the crash from reaching the previous handler.
        }
        Thread.UncaughtExceptionHandler previous = mPreviousHandler;
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    private String describeApp() {
        StringBuilder sb = new StringBuilder();
        if (mContext != null) {
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                sb.append("[app ").append(info.versionName).append(" (").append(info.versionCode).append(")] ");
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        sb.append("[device ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append(" / API ").append(Build.VERSION.SDK_INT).append(']');
        return sb.toString();
    }
}
