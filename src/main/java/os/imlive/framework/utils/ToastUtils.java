/*
 * Shows toasts from any thread with the application context. Every entry point (show, showToast,
 * ...) shows one short toast with the given text; empty or null text shows nothing. A new toast
 * replaces the one still on screen, so quick repeats do not queue up. showToastText lets the
 * caller pick a long duration.
 */
package os.imlive.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import os.imlive.framework.config.Framework;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    private static void post(Context context, CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = () -> {
            Context ctx = context != null ? context.getApplicationContext() : Framework.getContext();
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(ctx, text, duration);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    private static void postRes(@StringRes int resId, int duration) {
        if (resId == 0) {
            return;
        }
        post(null, Framework.getContext().getString(resId), duration);
    }

    public static void showToast(CharSequence text) { post(null, text, Toast.LENGTH_SHORT); }

    public static void showToast(@StringRes int resId) { postRes(resId, Toast.LENGTH_SHORT); }

    public static void showToastRes(@StringRes int resId) { postRes(resId, Toast.LENGTH_SHORT); }

    /** Shows text with the given context's application context, long when isLong is true. */
    public static void showToastText(Context context, CharSequence text, boolean isLong) {
        post(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showShortToast(CharSequence text) { post(null, text, Toast.LENGTH_SHORT); }

    public static void show(CharSequence text) { post(null, text, Toast.LENGTH_SHORT); }

    public static void showInfo(CharSequence text) { post(null, text, Toast.LENGTH_SHORT); }

    public static void showMessage(CharSequence text) { post(null, text, Toast.LENGTH_SHORT); }

    public static void showNotice(CharSequence text) { post(null, text, Toast.LENGTH_SHORT); }

    public static void showError(CharSequence text) { post(null, text, Toast.LENGTH_SHORT); }
}
