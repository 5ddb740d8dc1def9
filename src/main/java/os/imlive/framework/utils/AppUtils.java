/*
 * App and device identification for log records.
 */
package os.imlive.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AppUtils {

    private AppUtils() {
    }

    /** Manufacturer and model, e.g. "Xiaomi 2201123C"; the model alone when it already names the maker. */
    public static String getDeviceName() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(maker.toLowerCase())) {
            return model;
        }
        return maker + " " + model;
    }

    /** versionName of this app's package, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
