/*
 * Device class checks. isTablet reads the screen-size bucket of the current configuration (large
 * or bigger counts as a tablet, the same split the framework uses for sw600dp-like layouts);
 * isLowRamDevice asks ActivityManager whether the system flags this device as low on memory.
 */
package os.imlive.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** A null context counts as a phone. */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLowRamDevice(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
