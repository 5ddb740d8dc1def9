/*
 * Stores per-account settings in a KV store whose name is built from the current user's uid, so
 * each account on the device keeps its own values. Every accessor recomputes that name on each
 * call, so the store in use is whichever user UserManager or UserRepo returns at that moment. The
 * overloads with and without a Context forward the same arguments to KV.
 */
package os.imlive.main.data.repository;

import android.content.Context;

import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;

public class UserAppConfigSharedPreferences {

    public static String MESSAGE_NOTICE = "message_notice";

    //青少年模式弹窗
    public static String YOUTH_MODE_DIALOG = "youth_mode_dialog";


    /**
     * Rebuilt on every call: uid 1001 gives 1001_app, and with no user the name is 0_app, which
     * every signed-out call shares.
     */
    public static String sharedPreference(){
        return getUserUid()+"_app";
    }

    private static long getUserUid(){
        // UserManager is asked first, and UserRepo is consulted directly only when that returns
        // null.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
        }
        // Falls back to 0 so that a store name can always be formed, even without a user.
        return user != null ? user.getUid() : 0;
    }

    /**
     * Checks only the current user's store, not the shared one in AppConfigSharedPreferences.
     */
    public static boolean containsKey(String key) {
        return KV.containsKey(sharedPreference(),key);
    }

    public static void clear(){
        // Targets only the current account's store; values saved under other uids are not named by
        // this call.
        KV.clear(sharedPreference());
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defVal) {
        return KV.getAppInfoBoolean(sharedPreference(), key, defVal);
    }
    public static boolean getAppInfoBoolean(String key, boolean defVal) {
        return KV.getAppInfoBoolean(sharedPreference(), key, defVal);
    }

    public static int getAppInfoInt(Context context, String key, int defVal) {
        return KV.getAppInfoInt(sharedPreference(), key, defVal);
    }
    public static int getAppInfoInt(String key, int defVal) {
        return KV.getAppInfoInt(sharedPreference(), key, defVal);
    }

    public static long getAppInfoLong(Context context, String key, long defVal) {
        return KV.getAppInfoLong(sharedPreference(), key, defVal);
    }

    public static long getAppInfoLong(String key, long defVal) {
        return KV.getAppInfoLong(sharedPreference(), key, defVal);
    }

    public static String getAppInfoString(Context context, String key, String defVal) {
        return KV.getAppInfoString(sharedPreference(), key, defVal);
    }

    public static String getAppInfoString(String key, String defVal) {
        return KV.getAppInfoString(sharedPreference(), key, defVal);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean newVal) {
        KV.setAppInfoBoolean(sharedPreference(), key, newVal);
    }
    public static void setAppInfoBoolean(String key, boolean newVal) {
        KV.setAppInfoBoolean(sharedPreference(), key, newVal);
    }

    public static void setAppInfoInt(Context context, String key, int newVal) {
        KV.setAppInfoInt(sharedPreference(), key, newVal);
    }
    public static void setAppInfoInt(String key, int newVal) {
        KV.setAppInfoInt(sharedPreference(), key, newVal);
    }

    public static void setAppInfoLong(Context context, String key, long newVal) {
        KV.setAppInfoLong(sharedPreference(), key, newVal);
    }
    public static void setAppInfoLong(String key, long newVal) {
        KV.setAppInfoLong(sharedPreference(), key, newVal);
    }

    public static void setAppInfoString(Context context, String key, String newVal) {
        KV.setAppInfoString(sharedPreference(), key, newVal);
    }
    public static void setAppInfoString(String key, String newVal) {
        KV.setAppInfoString(sharedPreference(), key, newVal);
    }
}
