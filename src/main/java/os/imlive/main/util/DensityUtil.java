/*
 * Pixel and screen-size helpers. dp2px and sp2px use the application's display metrics, which the
 * screen-adaptation library may rescale; dp2px2 uses the system metrics, which it leaves alone.
 * getScreenWidth/Height give the app window's size, the *Real variants the full physical display
 * including system bars. getStatusBarHeight() and getNavigationBarHeight() give the status bar and
 * navigation bar heights.
 */
package os.imlive.main.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import os.imlive.main.FloatingApplication;

public final class DensityUtil {

    private DensityUtil() {
    }

    private static Context app() {
        return FloatingApplication.getInstance();
    }

    private static DisplayMetrics appMetrics() {
        Context context = app();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appMetrics()));
    }

    /** dp to px with the system density, unaffected by the app's screen adaptation. */
    public static int dp2px2(int dp) {
        return dp2px2((float) dp);
    }

    public static int dp2px2(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int px2dp(float px) {
        return Math.round(px / appMetrics().density);
    }

    public static int sp2px(int sp) {
        return sp2px((float) sp);
    }

    public static int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, appMetrics()));
    }

    /** Width of the app's window area in px. */
    public static int getScreenWidth() {
        return appMetrics().widthPixels;
    }

    /** Height of the app's window area in px (without the system bars that are not drawn over). */
    public static int getScreenHeight() {
        return appMetrics().heightPixels;
    }

    public static int getScreenWidthReal(Context context) {
        return realSize(context).x;
    }

    public static int getScreenHeightReal(Context context) {
        return realSize(context).y;
    }

    /** Height of the status bar in px, 0 when the platform does not declare one. */
    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    /** Height of the navigation bar in px, 0 when there is none (e.g. gesture-only devices without a bar). */
    public static int getNavigationBarHeight(Context context) {
        Context ctx = context != null ? context : app();
        if (ctx == null) {
            return 0;
        }
        int id = ctx.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0 && !ctx.getResources().getBoolean(id)) {
            return 0;
        }
        return systemDimen(ctx, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        Context ctx = context != null ? context : app();
        Resources res = ctx != null ? ctx.getResources() : Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    @SuppressWarnings("deprecation")
    private static Point realSize(Context context) {
        Context ctx = context != null ? context : app();
        Point point = new Point();
        WindowManager wm = ctx == null ? null : (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
            return point;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.graphics.Rect bounds = wm.getMaximumWindowMetrics().getBounds();
            point.set(bounds.width(), bounds.height());
        } else {
            Display display = wm.getDefaultDisplay();
            display.getRealSize(point);
        }
        return point;
    }
}
