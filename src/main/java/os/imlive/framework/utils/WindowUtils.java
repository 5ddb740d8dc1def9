/*
 * Window helpers: real screen size of an activity's display and the FLAG_SECURE switch that
 * blocks screenshots and screen recording of a window.
 */
package os.imlive.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Picks the metrics source by context type: an Activity fills a fresh DisplayMetrics through
     * getRealMetrics, so the size includes the system bar areas. Any other context returns its own
     * resources' metrics, and a null context falls back to the system resources, so callers always
     * get a non-null result.
     */
    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            return dm;
        }
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        return android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Both flag methods do nothing when the activity or its window is null; clearSecureFlag
     * removes what setSecureFlag added on the same window, so screenshots work again.
     */
    public static void setSecureFlag(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void clearSecureFlag(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
