/*
 * Checks used when an activity stops, to warn the user if the app was covered by something other
 * than the home screen or the lock screen (a possible hijacking overlay).
 * checkActivity: this app's process is still in the foreground.
 * isHome: a launcher app is in the foreground.
 * isReflectScreen: the screen is locked or off.
 */
package os.imlive.main.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

public final class AntiHijackingUtil {

    private AntiHijackingUtil() {
    }

    /**
     * Matches by prefix, so this app's extra processes whose names start with the package name
     * also count. A null context, service or process list gives false.
     */
    public static boolean checkActivity(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only processes marked IMPORTANCE_FOREGROUND count; visible or background ones do
            // not.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName != null && process.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a foreground process carries any package that answers the HOME intent. A null
     * context, service or process list gives false, and so does an empty launcher list.
     */
    public static boolean isHome(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // The launcher list is built before the process list is read, so it is queried on each
        // call.
        List<String> launchers = getLauncherPackages(context);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || process.pkgList == null) {
                continue;
            }
            // pkgList can hold several packages sharing the process, so each one is checked
            // against the launchers.
            for (String pkg : process.pkgList) {
                if (launchers.contains(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A locked keyguard is enough, even with the screen on. Otherwise the result is true only when
     * PowerManager reports the device as non-interactive, and a missing PowerManager gives false.
     */
    public static boolean isReflectScreen(Context context) {
        if (context == null) {
            return false;
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardLocked()) {
            return true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && !pm.isInteractive();
    }

    private static List<String> getLauncherPackages(Context context) {
        List<String> names = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only HOME activities that also declare the DEFAULT category.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            // Entries without activityInfo are skipped; a package may be listed more than once,
            // which contains() in isHome tolerates.
            if (info.activityInfo != null) {
                names.add(info.activityInfo.packageName);
            }
        }
        return names;
    }
}
