/*
 * Settings and cached facts of the signed-in user, kept in one KV store ("_user_info") that
 * logout clears: the bound phone and its country code, youth mode, location and floating-window
 * switches, the recharge choices, the VIP level and the privacy switches. setUserPrivacy copies
 * a fresh UserPrivacy from the server into the single keys (and keeps its JSON under
 * USER_PRIVACY), so UpdatePrivacyParam and the setting pages start from the server state;
 * setUserInfoMe does the same for the VIP level of the profile. The Context parameters are kept
 * for the callers' sake and may be null.
 */
package os.imlive.main.data.repository;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserPrivacy;

public class UserInfoSharedPreferences {

    public static String PHONE = "phone";
    public static String COUNTRY_CODE = "country_code";
    public static String BIND_PHONE = "bind_phone";
    public static String VIP = "vip";
    public static String USER_PRIVACY = "user_privacy";

    //青少年模式
    public static String IS_YOUTH = "is_youth";
    public static String YOUTH_USED_OVER_TIME = "youth_used_over_time";

    //位置
    public static String SHOW_LOCATION = "show_location";
    public static String ALLOW_LOCATION = "allow_location";
    public static String SHOW_LOCATION_DIALOG = "show_location_dialog";

    //关闭小窗
    public static String CLOSE_FLOAT_WINDOW = "close_float_window";

    //充值
    public static String USER_CHARGE_AGREEMENT_CHECKED = "user_charge_agreement_checked";
    public static String CHARGE_PCOIN_SELECTED = "charge_pcoin_selected";
    public static String CHARGE_DIAMOND_SELECTED = "charge_diamond_selected";

    //隐私设置
    public static String SHOW_FOLLOW = "show_follow";
    public static String HEARTBEAT_LINE = "heartbeat_line";
    public static String COMPLIANCE = "compliance";
    public static String GREET_SWITCH = "greet_switch";
    public static String FRIEND_AUTH = "friend_auth";
    public static String CHAT_LEVEL_LIMIT = "chat_level_limit";

    public static String sharedPreference = "_user_info";

    public static void clear() {
        KV.clear(sharedPreference);
    }

    public static void setUserPrivacy(UserPrivacy privacy) {
        if (privacy == null) {
            return;
        }
        KV.setAppInfoString(sharedPreference, USER_PRIVACY, new Gson().toJson(privacy));
        KV.setAppInfoBoolean(sharedPreference, BIND_PHONE, privacy.isBindPhone());
        if (!TextUtils.isEmpty(privacy.getPhone())) {
            KV.setAppInfoString(sharedPreference, PHONE, privacy.getPhone());
        }
        if (!TextUtils.isEmpty(privacy.getPhoneAreaCode())) {
            KV.setAppInfoString(sharedPreference, COUNTRY_CODE, privacy.getPhoneAreaCode());
        }
        KV.setAppInfoBoolean(sharedPreference, IS_YOUTH, privacy.isYouth());
        KV.setAppInfoBoolean(sharedPreference, SHOW_LOCATION, privacy.isShowLocation());
        KV.setAppInfoBoolean(sharedPreference, CLOSE_FLOAT_WINDOW, privacy.isCloseFloatWindow());
        KV.setAppInfoBoolean(sharedPreference, HEARTBEAT_LINE, privacy.isHeartbeatLine());
        KV.setAppInfoBoolean(sharedPreference, COMPLIANCE, privacy.isUnearthly());
        KV.setAppInfoInt(sharedPreference, SHOW_FOLLOW, privacy.isShowFollow() ? 1 : 0);
        KV.setAppInfoInt(sharedPreference, GREET_SWITCH, privacy.isGreetSwitch() ? 1 : 0);
        KV.setAppInfoInt(sharedPreference, FRIEND_AUTH, privacy.isFriendAuth() ? 1 : 0);
        KV.setAppInfoInt(sharedPreference, CHAT_LEVEL_LIMIT, privacy.getChatLevelLimit());
    }

    public static void setUserInfoMe(UserBase userBase) {
        if (userBase == null) {
            return;
        }
        KV.setAppInfoString(sharedPreference, VIP, userBase.getVipLevel() == null ? "" : userBase.getVipLevel());
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defVal) {
        return KV.getAppInfoBoolean(sharedPreference, key, defVal);
    }

    public static int getAppInfoInt(Context context, String key, int defVal) {
        return KV.getAppInfoInt(sharedPreference, key, defVal);
    }

    public static long getAppInfoLong(Context context, String key, long defVal) {
        return KV.getAppInfoLong(sharedPreference, key, defVal);
    }

    public static String getAppInfoString(Context context, String key, String defVal) {
        return KV.getAppInfoString(sharedPreference, key, defVal);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean newVal) {
        KV.setAppInfoBoolean(sharedPreference, key, newVal);
    }

    public static void setAppInfoInt(Context context, String key, int newVal) {
        KV.setAppInfoInt(sharedPreference, key, newVal);
    }

    public static void setAppInfoLong(Context context, String key, long newVal) {
        KV.setAppInfoLong(sharedPreference, key, newVal);
    }

    public static void setAppInfoString(Context context, String key, String newVal) {
        KV.setAppInfoString(sharedPreference, key, newVal);
    }
}
