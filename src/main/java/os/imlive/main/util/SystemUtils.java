/*
 * Reads runtime state through ActivityManager. It can report the device's preferred ABI, whether a
 * package or activity sits at the top of the most recent task, whether a named process is running
 * and whether a service class is running, and it also sets window UI flags. Each check fetches
 * ActivityManager from the passed Context on every call and keeps no state, so the methods can be
 * called in any order.
 */
package os.imlive.main.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序运行状态读取与判断
 */

public class SystemUtils {

    public static String getPreferredAbi() {
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the ABI the device prefers most.
        return Build.SUPPORTED_ABIS[0];
    }

    /**
     * 判断指定名称页面是否在前台运行
     *
     * @param context  上下文
     * @param pkgName  包名
     * @param activityName 完整的Activity类名
     * @return 是否在前台运行
     */
    public static boolean isActivityRunning(Context context, String pkgName, String activityName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; an empty list is treated as no match.
        List<ActivityManager.RunningTaskInfo> mRunningTasks = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = mRunningTasks.isEmpty() ? null : mRunningTasks.get(0);
        if (runningTaskInfo != null) {
            // Both the package and the full class name must match; TextUtils.equals returns false
            // when exactly one side is null, so a null pkgName never matches a real package.
            return (TextUtils.equals(runningTaskInfo.topActivity.getPackageName(), pkgName))
                    && (TextUtils.equals(runningTaskInfo.topActivity.getClassName(), activityName));
        }
        return false;
    }

    /**
     * 查找进程是否存活
     *
     * @param context 上下文
     * @param mProcessName 进程名字
     * @return 是否存活
     */
    public static boolean isAppAlive(Context context, String mProcessName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // Linear scan that returns on the first exact name match; mProcessName must be non-null
        // because equals is called on it.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (mProcessName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查应用是否处于前台
     *
     * @param context 上下文
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
        ComponentName componentName = runningTaskInfo.topActivity;
        String currentPackageName = componentName.getPackageName();
        // Only the package of the top activity is compared, so any activity of packageName at the
        // top of the task counts as foreground.
        if (currentPackageName.equals(packageName)) {
            return true;
        }
        return false;
    }

    /**
     * 判断服务是否开启
     *
     * @param context 上下文
     * @param className 类名
     * @return true 运行 false 未运行
     */
    public static boolean isServiceWorked(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 0x7FFFFFFF is Integer.MAX_VALUE, so no practical cap is placed on how many running
        // services are returned.
        ArrayList<ActivityManager.RunningServiceInfo> myList = (ArrayList<ActivityManager.RunningServiceInfo>) manager.getRunningServices(0x7FFFFFFF);
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName();
            // Matches on the service's class name alone, without checking its package, and stops
            // at the first hit.
            if (mName.equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置浅色状态栏，布局延伸到状态栏下
     *
     * @param window 窗口
     */
    public static void setSystemUIFlag(Window window) {
        // Replaces any existing system UI flags with these two, so the layout extends under the
        // status bar and status bar icons are drawn for a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

}
