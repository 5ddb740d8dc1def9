/*
 * Works around the Android 8.0 (API 26) crash "Only fullscreen opaque activities can request
 * orientation": a translucent or floating activity with a fixed orientation has its requested
 * orientation reset to unspecified before onCreate. Other versions are left alone.
 */
package os.imlive.main.ui.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityHook {
    private static final String TAG = "ActivityHook";

    private ActivityHook() {
    }

    /** Call before super.onCreate. */
    public static void hookOrientation(Activity activity) {
        // Only API 26 exactly is handled; a null activity is ignored.
        if (activity == null || Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return;
        }
        if (isTranslucentOrFloating(activity)) {
            fixOrientation(activity);
        }
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        try {
            // Both the Window attribute array and ActivityInfo.isTranslucentOrFloating are hidden
            // platform members, so they are reached by reflection and either lookup can fail.
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            int[] windowAttrs = (int[]) styleable.getField("Window").get(null);
            TypedArray ta = activity.obtainStyledAttributes(windowAttrs);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                // The method is static, hence the null receiver.
                return (boolean) m.invoke(null, ta);
            } finally {
                // The TypedArray is recycled even when the reflective call throws.
                ta.recycle();
            }
        } catch (Throwable e) {
            Log.w(TAG, "isTranslucentOrFloating: " + e);
            // Any failure counts as opaque, so the requested orientation is kept.
            return false;
        }
    }

    private static void fixOrientation(Activity activity) {
        try {
            // mActivityInfo is a private field of Activity; the ActivityInfo it holds is edited in
            // place, so the change affects only this activity.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (Throwable e) {
            Log.w(TAG, "fixOrientation: " + e);
        }
    }
}
