/*
 * KV store for the voice settings of the live rooms (for example the voice-change and ear-return
 * choices). Every accessor forwards the store name, the key and the value to KV.
 */
package os.imlive.main.data.repository;

import android.content.Context;

public class VoiceSettingSharedPreferences {

    public static String sharedPreference = "_voice_setting";

    public static boolean getAppInfoBoolean(Context context, String key, boolean defVal) {
        return KV.getAppInfoBoolean(sharedPreference, key, defVal);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean newVal) {
        KV.setAppInfoBoolean(sharedPreference, key, newVal);
    }

    public static int getAppInfoInt(Context context, String key, int defVal) {
        return KV.getAppInfoInt(sharedPreference, key, defVal);
    }

    public static void setAppInfoInt(Context context, String key, int newVal) {
        KV.setAppInfoInt(sharedPreference, key, newVal);
    }

    public static void clear() {
        KV.clear(sharedPreference);
    }
}
