/*
 * Names the keys for app-wide settings that are not tied to any user, and wraps the typed get and
 * set calls for them, all kept in one KV store named by sharedPreference. Each accessor forwards
 * the store name, the key and the default or new value to KV, so a caller picks a key constant
 * from this class and one typed method. clear works on that single store name at once.
 */
package os.imlive.main.data.repository;

import android.content.Context;

public class AppConfigSharedPreferences {

    /**
     * Each constant is the literal key a value is stored under, so changing the string makes
     * values saved under the old text unreachable; only the Java name can change freely.
     */
    public static String IMEI_CREATE_DEVICE = "imei_create_device";

    //消息免打扰设置
    public static String NOTICE_SETTING = "notice_setting";
    public static String NOTICE_TIME = "notice_time";
    public static String TIME_AGO = "time_ago";

    /**
     * This class stores only key names, so the value type of each key is set by whichever typed
     * accessor callers use to read and write it.
     */
    public static String CHAT_ADD_FRIEND_TOAST = "chatAddFriendToast";
    public static String CHAT_NOT_SHOW_ADD_FRIEND = "chatNotShowAddFriend";
    public static String CHAT_TX_NOT_SHOW = "chatTxNotShow";
    public static String CHAT_EX_NOT_SHOW = "chatExNotShow";
    public static String ROOM_TEMPLATE_CHANGE_NOT_SHOW = "roomTemplateChangeNotShow";
    public static String SHARE_TYPE = "shareType";
    public static String DEFAULT_MAIN_TAB = "defaultMainTab";
    public static String ROOM_PREPARE_START = "roomPrepareStart";
    public static String ROOM_PREPARE_ROOM_INFO = "roomPrepareRoomInfo";
    public static String ROOM_FIGHT_SEEK_BAR_TIME = "roomFightSeekBarTime";
    public static String LIVE_FOLLOW_NOTIFICATION_OPEN_TIP = "follow_notice_tip";
    public static String LIVE_NEW_GUIDE_TIP = "live_guide";
    public static String PERSONAL_NOTICE = "personal_notice";
    public static String PRIVATE_NOTICE = "private_notice";
    public static String AGORA_PUSH_URL = "agora_push_url";
    public static String TODAY_NOT_SHOW_ROOM_PLAY_TIME = "today_not_show_room_play_time";
    public static String PLAY_MSG_LEVEL_LIMIT = "playMsgLevelLimit";

    //内部测试使用
    public static String DEBUG_TYPE = "debug_type";
    /**
     * Debug endpoint keys live in the shared store, so a value set here applies whichever account
     * later signs in.
     */
    public static String DEBUG_REQUEST_BASE_URL = "debug_request_base_url";
    public static String DEBUG_REQUEST_BASE_DOMAIN = "debug_request_base_domain";
    public static String DEBUG_BASE_URL = "debug_base_url";
    public static String GET_DATA = "get_data";

    /**
     * These heartbeat keys are independent entries; writing one leaves the other unchanged.
     */
    public static String HEARTBEAT_LINE_HINT_DAY = "heartbeatLineHintDay";
    public static String HEARTBEAT_LINE_CLOSE_ROOM_TIPS = "heartbeatLineCloseRoomTips";

    /**
     * Fixed store name shared by every account; UserAppConfigSharedPreferences puts a uid before
     * the same suffix, e.g. uid 42 gives 42_app, so the two stores never use the same name.
     */
    public static String sharedPreference = "_app";

    /**
     * Passes only the shared store name, so the per-user stores named by
     * UserAppConfigSharedPreferences are not targeted by this call.
     */
    public static void clear() {
        KV.clear(sharedPreference);
    }

    /**
     * A getter and setter for one key must use the same type, because this class keeps no record
     * of types and only forwards the key and the store name.
     */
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

    /**
     * Device-level identifiers kept in the shared store, so they stay the same when the signed-in
     * account changes.
     */
    public static String APP_DEVICE_LABEL = "deviceLabel";
    public static String APP_MEID = "meid";

    public static String CHANNEL_NAME = "channel_name";
    public static String BLIND_BOX_ANCHOR_ID = "blind_box_anchor_id";
    public static String BLIND_BOX_USER_ID = "blind_box_user_id";
    public static String UNROOM_ID = "unRoomId";
    public static String LIVE_PUB_CONFIG = "live_pub_config";
    public static String BLIND_BOX_RESULT = "blind_box_result";
    public static String SHOW_BLIND_BOX_RESULT = "show_blind_box_result";
    public static String ANCHOR_UID = "anchorUid";

    public static String SIGN_GIFT_DATA = "sign_gift_data";
    //背景图
    public static String SP_HOME_BG = "HomeBg";
    public static String SP_MESSAGE_BG = "MessageBg";
    public static String SP_MINE_BG = "MineBg";
    public static String SP_SQUARE_BG = "SquareBg";
    public static String SP_LIVE_BG = "LiveBg";


    //是否显示弹幕免费次数和对应价格
    public static String SHOW_FREE_BARRAGE_NUM = "show_free_barrage_num";
    /**
     * The plain, _ROOM and _UNION variants store the same kind of setting under three separate
     * keys, so a change to one never updates the others.
     */
    public static String SHOW_FREE_BARRAGE_NUM_ROOM = "show_free_barrage_num_room";
    public static String SHOW_FREE_BARRAGE_NUM_UNION = "show_free_barrage_num_union";
    //设置允许免费弹幕
    public static String FREE_VIP_BARRAGE_NUM = "free_vip_barrage_num";
    public static String FREE_VIP_BARRAGE_NUM_ROOM = "free_vip_barrage_num_room";
    public static String FREE_VIP_BARRAGE_NUM_UNION = "free_vip_barrage_num_union";
    public static String FREE_BARRAGE_NUM = "free_barrage_num";
    public static String FREE_BARRAGE_NUM_ROOM = "free_barrage_num_room";
    public static String FREE_BARRAGE_NUM_UNION = "free_barrage_num_union";
    public static String FREE_ALL_BARRAGE_NUM = "free_all_barrage_num";
    public static String FREE_ALL_BARRAGE_NUM_ROOM = "free_all_barrage_num_room";
    public static String FREE_ALL_BARRAGE_NUM_UNION = "free_all_barrage_num_union";
    //设置免费弹幕显示价格
    public static String BARRAGE_ORIGINAL_PRICE = "barrage_original_price";
    public static String BARRAGE_ORIGINAL_PRICE_ROOM = "barrage_original_price_room";
    public static String BARRAGE_ORIGINAL_PRICE_UNION = "barrage_original_price_union";
    /**
     * Unlike its neighbours, this key has no _ROOM or _UNION twin.
     */
    public static String BARRAGE_PRICE = "barrage_price";
    //免费普通发言
    public static String FREE_NORMAL_BARRAGE_NUM = "free_normal_barrage_num";
    public static String FREE_NORMAL_BARRAGE_NUM_ROOM = "free_normal_barrage_num_room";
    public static String FREE_NORMAL_BARRAGE_NUM_UNION = "free_normal_barrage_num_union";


    public static String CHAT_ACTIVE = "chat_active";

    public static String INVITE_CODE = "invite_code";
    public static String IS_WEB_OPEN = "is_web_open";
    public static String IS_WEB_OPEN_MSG = "is_web_open_msg";
    public static String IS_AGREE = "is_agree";
    // 弹窗提示同意用户隐私政策和使用条款
    public static String SHOW_AGREEMENT = "show_agreement";
    //弹窗提示权限位置
    public static String SHOW_PERMISSION_LOCATION = "show_permission_location";
    public static String SHOW_PERMISSION_DIALOG = "show_permission_dialog";


    public static String IS_WEB_OPEN_INVITE_CODE = "is_web_open_inviteCode";
    public static String VIP_URL = "vip_url";

    public static String IS_SIGN_SHOW = "is_sign_show";

    public static String IS_RETURN_PACKAGE = "is_return_package_show";
    public static String RETURN_PACKAGE_URL = "return_package_url";
    public static String RETURN_PACKAGE_TIME = "return_package_time";
    /**
     * The RETURN_PACKAGE keys group a show flag, a url, a time and data as separate entries, so
     * updating one leaves the others as they were.
     */
    public static String RETURN_PACKAGE_DATA = "return_package_data";

    /**
     * A list has no accessor of its own here, so it must be turned into a string before
     * setAppInfoString and parsed after reading.
     */
    public static String SEARCH_HISTORY_LIST = "search_history_list";

    /**
     * USER_ID sits in the shared, uid-independent store, unlike the keys in
     * UserAppConfigSharedPreferences.
     */
    public static String USER_ID = "user_id";
    public static String IS_OPEN_LIAN_MAI = "is_open_lian_mai";
    public static String IS_CHAT_TIP_SHOW = "is_chat_tip_show";

    public static String CLICK_PUB_TV = "click_pub_tv";
    public static String CLICK_PUB_TV_ROOM = "click_pub_tv_room";
    public static String CLICK_PUB_TV_UNION = "click_pub_tv_union";

    //红包雨提示弹窗
    public static String RED_PACKET_RAIN_TIPS_SHOW = "redPacketRainTipsShow";
    public static String FOLLOW_ROOM = "follow_room";

    public static String WEBP_TIME = "webp_time";
    /**
     * The stored text ends with a capital E; keep it exactly as written or values saved earlier
     * will no longer be found.
     */
    public static String DAY_QUICK_LOGIN_TIME = "day_quick_login_timE";
    public static String DAY_QUICK_LOGIN_NUM = "day_quick_login_num";

    //是否第一次打开美颜设置
    public static String FIRST_SET_BEAUTY = "set_beauty_first";

    //进入房间赠送特权提示
    public static String FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP = "first_entry_live_room_after_been_vip";
    public static String FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM = "first_entry_live_room_after_been_vip_room";
    public static String FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION = "first_entry_live_room_after_been_vip_union";

    //赠送礼物功能新手引导
    public static String SEND_GIFT_GUIDE = "send_gift_guide";
    //魅力值兑换弹窗
    public static String IS_SHOW_CHARM_EXCHANGE_DIALOG="isShowCharmExchangeDialog";

    /**
     * Both youth mode keys are kept in the shared store, so a saved hint time and user id persist
     * across account switches until they are overwritten.
     */
    public static String YOUTH_MODE_AGO_HINT_TIME = "youth_mode_ago_hint_time";
    public static String YOUTH_MODE_USER_ID = "youth_mode_user_id";

}
