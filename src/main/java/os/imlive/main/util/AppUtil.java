/*
 * Static helpers that read app and device information: package version name and code, Android ID,
 * a fallback device identifier, Wi-Fi state, manifest metadata, a formatted stack trace, and brand
 * and model from Build. Version values and the device identifier are cached in static fields the
 * first time a lookup yields a usable value, so later calls skip the system query. A failed lookup
 * leaves the cache empty, and the next call tries again.
 */
package os.imlive.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;

/**
 * 获取app信息
 */
public class AppUtil {
    /**
     * Cache for getVersionCode; zero or less means it has not been read yet.
     */
    static int versionCode;
    /**
     * Cache for getVersionName; null or empty means it has not been read yet.
     */
    static String versionName;

    /**
     * 打开设置-权限
     */
    public static void goSettingPage(Context context) {
        Intent intent = new Intent();
        // The details-settings action needs a package URI naming this app, built on the next line,
        // so that it opens this app's own settings screen.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * 获取应用版本
     */
    public static String getVersionName(Context context) {
        // A null context returns null before the cache is checked, even if a version was cached
        // earlier.
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(versionName)) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                // If the lookup throws, versionName keeps its old value, so a later call retries.
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * 获取数字版本--升级包
     */
    public static int getIntVersionName(Context context) {
        // Strips every dot and parses the rest, so "1.2.3" gives 123 and "1.10.0" gives 1100. A
        // name with any other non-digit character makes parseInt throw NumberFormatException.
        return Integer.parseInt(getVersionName(context).replace(".", ""));
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        // The package is read only while the cache is not positive; once a code above zero is
        // stored, it is returned for the rest of the process.
        if (versionCode <= 0) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return versionCode;
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMEID() {
        return KV.getString(AppConfigSharedPreferences.APP_MEID);
    }

    /**
     * 获取设备id，取不到时依次使用AndroidId、设备码
     */
    private static String imei;
    /**
     * Fallback chain: first the telephony device ID when phone-state permission is granted. If
     * that is empty or all zeros, the Android ID is used. If the value is still empty or only
     * zeros and hyphens, the application's device code is used.
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // Only a non-empty value short-circuits; an empty result is stored as "", and every later
        // call runs the whole chain again.
        if (!TextUtils.isEmpty(imei)){
            return imei;
        }
       String deviceId = "";
        try {
            if (PermissionUtils.hasPhoneStatePermission(context)) {
                try {
                    // Any failure from the telephony call becomes an empty ID, so the fallbacks
                    // below still run.
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                } catch (Exception e) {
                    deviceId = "";
                }
            }
            if ((TextUtils.isEmpty(deviceId)) || deviceId.matches("^[0]*$")) {
                deviceId = getAndroidId(context);
            }
            if ((TextUtils.isEmpty(deviceId)) || deviceId.matches("^[0\\-]*$")) {
                deviceId = FloatingApplication.getInstance().getDeviceCode();
            }
        } catch (Exception e) {
        }
         // An exception anywhere in the chain keeps whatever deviceId held at that point,
         // normalised to "" when empty.
         imei = TextUtils.isEmpty(deviceId)?"":deviceId;
        return imei;
    }


    public static boolean isWifiNetWork(Context mContext) {
        ConnectivityManager connectivityManager;
        try {
            connectivityManager = (ConnectivityManager)FloatingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            // True only when the active network is Wi-Fi. No service, no active network, another
            // network type or any exception all give false.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取对应的meta 值
     */
    public static String getMeta(Context mContext, String name) {
        // A non-empty stored channel name is returned whatever key is requested, so manifest
        // metadata is consulted only when nothing is stored.
        String channelName = AppConfigSharedPreferences.getAppInfoString(mContext, AppConfigSharedPreferences.CHANNEL_NAME, "");
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }

        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo.metaData == null) {
            return "";
        }
        // Returns the string metadata under name, or null when the manifest has no such key.
        return appInfo.metaData.getString(name);
    }

    /**
     * print 错误信息
     */
    public static String getErrorStack(Throwable throwable, int maxLength) {
        String s = null;
        if (throwable != null) {
            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(os);
                throwable.printStackTrace(ps);
                s = os.toString();
                // A maxLength of zero or less keeps the whole trace; otherwise the trace is cut to
                // at most maxLength chars, so 500 keeps the first 500 chars of a 2000-char trace.
                if (maxLength > 0) {
                    s = s.substring(0, maxLength > s.length() ? s.length() : maxLength);
                }
                os.close();
                ps.close();
            } catch (Exception e) {
                // If writing the trace fails, the short toString form is used instead; a null
                // throwable yields an empty string.
                s = throwable.toString();
            }
        }
        return s == null ? "" : s;
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }
}
