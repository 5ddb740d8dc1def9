/*
 * KV store for values that "clear cache" in the settings wipes, such as the promotion pages the
 * user refused (PageRouter stores "true" under the promotion type). Every accessor forwards the
 * store name, the key and the value to KV.
 */
package os.imlive.main.data.repository;

import android.content.Context;

public class ClearCacheSharedPreferences {

    public static String sharedPreference = "_clear_cache";

    public static void clear(Context context) {
        KV.clear(sharedPreference);
    }

    public static String getAppInfoString(Context context, String key, String defVal) {
        return KV.getAppInfoString(sharedPreference, key, defVal);
    }

    public static void setAppInfoString(Context context, String key, String newVal) {
        KV.setAppInfoString(sharedPreference, key, newVal);
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defVal) {
        return KV.getAppInfoBoolean(sharedPreference, key, defVal);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean newVal) {
        KV.setAppInfoBoolean(sharedPreference, key, newVal);
    }
}
