/*
 * Records user-interaction analytics events. Each public push method builds a map of string fields
 * and passes it, with an event id, to the private three-argument track. That track passes the
 * event to MobclickAgent.onEventObject, then adds the room and user identity fields from
 * bindBasicParam to the same map, then turns the map into JSON for the log and sends it to
 * TcStatInterface.onEvent. The two-argument track wraps a single key-value pair in a new HashMap
 * so it can use the same path. The object keeps no state of its own, and room and user values are
 * read again on every event, so each event carries the values current at call time.
 */
package os.imlive.main.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tamic.statinterface.stats.core.TcStatInterface
import com.umeng.analytics.MobclickAgent
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.model.createModuleAnchorInfo
import os.imlive.main.data.model.manager.UserManager

/**
 * 友盟统计工具类
 */
object MobAgent {
    /**
     * Log tag, used only by the LogUtil.msg line in track, so every recorded event is logged under
     * this tag with its id and JSON body.
     */
    private const val TAG = "MobAgent"
    /**
     * The event ids from here on are private and reach the analytics calls only through the push
     * methods below. Many methods also use the id as the key of the single field they send, so
     * changing a value renames both the event and its field.
     */
    private const val COMMENT_LIKED = "comment_liked"
    private const val HEARTBEAT_WECHAT_CLICK = "Heartbeat_Wechat_Click"
    private const val HEARTBEAT_ALIPAY_CLICK = "Heartbeat_Alipay_Click"
    private const val UPDATE_FAILD = "update_faild"
    private const val CREATEORDER_WECHAT_SUCCESS = "CreateOrder_Wechat_Success"
    private const val CREATEORDER_WECHAT_TIMEOUT = "CreateOrder_Wechat_Timeout"
    private const val CREATEORDER_WECHAT_FAIL = "CreateOrder_Wechat_Fail"
    private const val CREATEORDER_ALIPAY_SUCCESS = "CreateOrder_Alipay_Success"
    private const val CREATEORDER_ALIPAY_TIMEOUT = "CreateOrder_Alipay_Timeout"
    private const val CREATEORDER_ALIPAY_FAIL = "CreateOrder_Alipay_Fail"
    private const val VOICEMESSAGE_SEND =
        "voicemessage_send"// 点击”按住说话“按钮人数、次数
    private const val SKIP_WECHAT = "Skip_Wechat"
    private const val SKIP_ALIPAY = "Skip_Alipay"
    private const val RECHARGE_WECHAT_CLICK = "Recharge_Wechat_Click"
    private const val RECHARGE_ALIPAY_CLICK = "Recharge_Alipay_Click"
    private const val RECHARGE_BUTTON = "Recharge_Button"
    private const val SKIP_UNION = "Skip_Union"
    private const val RECHARGE_UNION_CLICK = "Recharge_Union_Click"
    private const val CREATEORDER_UNION_SUCCESS = "CreateOrder_Union_Success"
    private const val CREATEORDER_UNION_TIMEOUT = "CreateOrder_Union_Timeout"
    private const val CREATEORDER_UNION_FAIL = "CreateOrder_Union_Fail"
    private const val CHOSING_HEARTBEAT_MATCHING_BUTTON =
        "chosing_heartbeat_matching_button" // 选择心动匹配对象按钮点击人数、次数
    private const val HOME_HEARTBEAT_BEAUTY_ENTRANCE =
        "home_heartbeat_beauty_entrance" // 心动佳人入口点击人数、次数
    private const val HOME_VOICE_FASTENTRY = "home_voice_fastentry" // 快速进房点击人数、次数
    private const val HOME_VOICE_MAKEFRIENDS_BEAUTY_ENTRANCE =
        "home_voice_makefriends_beauty_entrance" // 心动佳人入口点击人数、次数
    private const val HOME_VOICE_MAKEFRIENDS_HEARTBEAT__MATCHING_ENTRANCE =
        "home_voice_makefriends_heartbeat__matching_entrance" // 心动匹配入口点击人数、次数
    private const val HOME_VOICE_MAKEFRIENDS_ENTRANCE =
        "home_voice_makefriends_entrance" // 附近标签入口点击人数、次数
    private const val HOME_VOICE_MAKEFRIENDS_LIST =
        "home_voice_makefriends_list" // 附近列表用户点击人数、次数
    private const val HOME_VOICE_MAKEFRIENDS_RECORD =
        "home_voice_makefriends_record" // 附近音频播放点击人数、次数
    private const val HOME_HEARTBEAT__MATCHING_FLOAT =
        "home_heartbeat__matching_float" // 心动匹配浮窗点击人数、次数
    private const val HOME_HEARTBEAT__MATCHING_WINDOWS =
        "home_heartbeat__matching_windows" // 心动匹配弹窗点击人数、次数
    private const val HOME_HEARTBEAT__MATCHING_ENTRANCE =
        "home_heartbeat__matching_entrance" // 心动匹配入口点击人数、次数
    private const val CHAT_HEARTBEAT_CALL_BUTTON =
        "chat_heartbeat_call_button" //  私聊心动语音按钮点击人数、次数
    private const val CHAT_HEARTBEAT_INITIATE_CALL_BUTTON =
        "chat_heartbeat_Initiate_call_button" // 私聊发起心动语音按钮点击人数、次数
    private const val SQUARE_RELEASE_ENTRANCE =
         "square_release_entrance" // 广场发布按钮入口点击人数、次数
    private const val DIARY_RELEASE_ENTRANCE =
        "diary_release_entrance" // 动态发布按钮点击人数、次数
    private const val SET_ACCOUNT_OTHER_CLICK =
        "set_account_other_click" // 设置页面登录其他账号（次数、人数）
    private const val CANCEL_RENOUNCE_PROPERTY_CLICK =
        "cancel_renounce_property_click" // 账号注销放弃资产按钮点击（次数、人数）
    private const val CANCEL_CONFIRM_CANCEL_CLICK =
        "cancel_confirm_cancel_click" // 账号注销确认注销按钮点击（次数、人数）
    private const val RESTORE_CONFIRM_CLICK =
        "restore_confirm_click" // 注销恢复弹窗恢复点击（次数、人数）
    private const val RESTORE_REGISTER_CLICK =
        "restore_register_click" // 注销恢复弹窗注册点击（次数、人数）
    private const val RESTORE_OTHER_CLICK =
        "restore_other_click" //注销恢复弹窗登录其他账号点击（次数、人数）
    private const val RESTORE_POPUP_BROWSE =
        "restore_Popup_browse" // 注销恢复弹窗弹出（次数、人数）
    private const val SECURE_PHONE_BOUND_CLICK =
        "secure_Phone_Bound_click" // 账号安全页手机号已绑定点击（次数、人数）
    private const val SECURE_PHONE_UNBOUND_CLICK =
        "secure_Phone_Unbound_click" // 账号安全页手机号未绑定点击（次数、人数）
    private const val SECURE_CANCEL_CLICK =
        "secure_cancel_click" // 账号安全页注销点击（次数、人数）
    private const val SPEND_MORE_MANUAL_CLICK =
        "spend_more_Manual_click" // 登录账号选择页手动进入（次数、人数）
    private const val REGISTER_MORE_AUTOMATIC_CLICK =
        "register_more_automatic_click" // 登录账号选择页自动进入（次数、人数）
    private const val REGISTER_MORE_BROWSE =
        "register_more_browse" // 登录账号选择页显示（次数、人数）
    private const val SET_ACCOUNT_SECURE_CLICK =
        "set_account_secure_click" // 设置页面账号与安全点击（次数、人数）
    private const val CANCEL_UNDERSTOOD_CLICK =
        "cancel_Understood_click" // 账号注销已了解按钮点击（次数、人数）
    private const val ASSOCIATED_SEARCH_CLICK =
        "Associated_search_click" // 关联账号页查找可关联按钮点击（次数、人数）
    private const val ASSOCIATED_LIST_CLICK =
        "Associated_list_click" // 关联账号页账号列表点击（次数、人数）
    private const val ASSOCIATED_SKIP_CLICK =
        "Associated_skip_click" // 关联账号页跳过按钮点击（次数、人数）
    private const val REGISTER_EDIT_AGE_CLICK =
        "register_Edit_Age_click" // 注册填写资料页年龄点击（次数、人数）
    private const val REGISTER_EDIT_ASSOCIATED_CLICK =
        "register_Edit_Associated_click" // 注册填写资料页关联账号点击（次数、人数）
    private const val CENTER_CAR_BUY = "center_car_buy" // 点击购买座驾按钮
    private const val CENTER_CAR_EQUIPMENT = "center_car_equipment" // 点击装备座驾按钮
    private const val CENTER_CAR_OBTAIN = "center_car_obtain" // 点击获取座驾按钮
    private const val CENTER_CAR_RENEW = "center_car_renew" // 点击续费座驾按钮
    private const val CENTER_STORE = "center_store" // 点击商店按钮
    private const val ROOM_TASK = "room_task"
    private const val REDPACKET_ENTRANCE = "redpacket_entrance" // 热度红包入口点击人数、次数
    private const val REDPACKET_FLOATING = "redpacket_Floating" // 热度红包飘屏点击人数、次数
    private const val REDPACKET_JOIN = "redpacket_join" // 热度红包参与活动按钮点击人数、次数
    private const val REDPACKET_OPEN = "redpacket_open" // 热度红包抢红包按钮点击人数、次数
    private const val THANKBOSS_FLOATING = "thankboss_Floating" // 感谢老板按钮点击人数、次数
    private const val STARPACKET_ENTRANCE =
        "starpacket_entrance" // 星光红包入口点击人数、次数
    private const val STARPACKET_FLOATING =
        "starpacket_Floating" // 星光红包飘屏点击人数、次数
    private const val STARPACKET_JOIN =
        "starpacket_join" // 星光红包参与活动按钮点击人数、次数
    private const val STARPACKET_OPEN =
        "starpacket_open" // 星光红包抢红包按钮点击人数、次数
    private const val USER_CONVERSATION_ACCEPT =
        "user_conversation_accept" // 点击用户端接受连麦按钮次数
    private const val USER_CONVERSATION_APPLY =
        "user_conversation_apply" // 点击用户端申请连麦按钮次数
    private const val ANCHOR_CONVERSATION_ACCEPT =
        "anchor_conversation_accept" // 点击主播端接受连麦按钮次数
    private const val ANCHOR_CONVERSATION_INVITATION =
        "anchor_conversation_invitation" // 点击主播端邀请连麦按钮次数
    private const val ANCHOR_CONVERSATION_ENTRANCE =
        "anchor_conversation_entrance" // 点击主播端菜单栏的连麦入口次数
    private const val CONVERSATION_VIP = "conversation_vip" // 点击连麦开通会员按钮次数
    private const val CONVERSATION_GUARD = "conversation_guard" // 点击连麦开通守护按钮次数
    private const val CONVERSATION_QUEUE_VIP =
        "conversation_queue_vip" // 点击连麦排队开通会员按钮次数
    private const val BROWSE_LIVE = "browse_live"
    private const val BROWSE_ROOM_GIFT = "browse_room_gift"
    private const val BROWSE_RANK = "browse_rank"
    private const val BROWSE_MESSAGE = "browse_message"
    private const val MOMENTS_CREATE = "moments_create" // 动态发布
    private const val HOME_TAB_CLICK_NUMBER = "home_tab_click_number" // 点击次数
    private const val LIVE_TAB_CLICK_NUMBER = "live_tab_click_number" // 点击次数
    private const val CLICK_LIVE_BANNER = "click_live_banner" // Banner页URL
    private const val CLICK_LIVE_RANK = "click_live_rank" // 点击次数
    private const val CLICK_LIVE_SEARCH = "click_live_search" // 点击次数
    /**
     * Holds the same string as CLICK_LIVE_SEARCH, so pushNearbyClickLiveSearch and
     * pushClickLiveSearch report under one event id and differ only in their field key.
     */
    private const val LIVE_CLICK_LIVE_SEARCH = "click_live_search"
    private const val CLICK_TAB_CLICK_NUMBER = "click_moments_reward" // 点击打赏
    private const val FINISH_MOMENTS_REWARD = "finish_moments_reward" // 完成打赏
    private const val CLICK_MINE_FUNCTION = "click_mine_function"
    private const val CLICK_PHONE_LOGIN_NUMBER = "click_phone_login_number" // 登录次数
    private const val CLICK_ROOM_FOLLOW = "click_room_follow" // 点击关注按钮
    private const val CLICK_ROOM_RANK = "click_room_rank" // 点击贡献榜按钮
    private const val CLICK_ROOM_CREATE = "click_room_create" // 点击开播次数
    private const val CLICK_ROOM_TASK = "click_room_task" // 点击每日任务按钮
    private const val CLICK_ROOM_SHARE = "click_room_share" // 点击分享按钮
    private const val CLICK_ROOM_COMMENT = "click_room_comment" // 点击发言按钮
    private const val STARTUP_BANNER = "starup_banner" // 点击启动页BANNER
    private const val STARTUP_ANCHOR_RECOMMENDATION =
        "starup_anchor_recommendation" // 点击主播推荐启动页
    private const val HOME_RECOMMENDATION = "home_recommendation" // 点击官方推荐位
    private const val HOME_RETURN_GIFT_LIVE =
        "home_return_gift_live" // 点击进入直播间领取回归礼包按钮次数
    private const val HOME_SAY_HELLO_POPUP =
        "home_say_hello_popup" // 点击打招呼弹框查看按钮次数
    private const val HOME_REDPACKET_ENTRANCE =
        "home_redpacket_entrance" // 红包入口点击人数、次数
    private const val ROOM_MESSAGE = "room_message" // 点击直播间私信入口
    private const val ROOM_MESSAGE_SEND = "room_message_send" // 点击直播间私信发送按钮
    private const val ROOM_MESSAGE_VIP =
        "room_message_vip" // 点击直播间私信付费弹窗开通贵族按钮
    private const val ROOM_MESSAGE_SEND_PAY =
        "room_message_send_pay" // 点击直播间私信确认发送按钮
    private const val ROOM_CAR_SWITCH = "room_car_switch" // 座驾开关点击
    private const val ROOM_GUARD_ENTRANCE =
        "room_guard_entrance" // 点击直播间守护席入口次数
    private const val ROOM_GUARD_PURCHASE =
        "room_guard_purchase" // 点击即刻开通守护次数
    private const val ROOM_GUARD_RENEW =
        "room_guard_renew"  // 点击续费守护次数
    private const val ROOM_MASK_ENTRANCE =
        "room_mask_entrance"  // 脸萌特效入口次数
    private const val ROOM_RECOMMEND_LIST = "room_recommend_list" //   主播推荐列表
    private const val ROOM_RECOMMEND = "room_recommend" // 主播推荐
    private const val MESSAGE_SUPER_PACKET_NOTICE =
        "message_super_packet_notice" // 点击天降红包站内信次数
    private const val ROOM_DEFINITION_RECEIVE =
        "room_definition_receive" // 切换清晰度提示次数
    private const val ROOM_DEFINITION_SWITCH =
        "room_definition_switch" // 点击切换清晰度次数
    private const val ROOM_SUPER_PACKET_NOTICE =
        "room_super_packet_notice" // 点击天降红包公屏次数
    private const val ROOM_SUPER_PACKET_OPEN =
        "room_super_packet_open" // 拆天降红包次数
    private const val ROOM_SUPER_PACKET_BUBBLE =
        "room_super_packet_bubble" // 点击天降红包飘屏次数
    private const val BLIND_BOX_GET =
        "blind_box_get" // 点击收下盲盒礼物按钮次数
    private const val BLIND_BOX_OPEN =
        "blind_box_open" // 点击拆开盲盒按钮次数
    private const val ROOM_BLIND_BOX_ENTRANCE =
        "room_blind_box_entrance" // 点击直播间任务盲盒入口次数
    private const val ROOM_ANCHOR_TASK_ENTRANCE =
        "room_anchor_task_entrance" // 点击直播间主播任务入口次数
    private const val ROOM_ANCHOR_TIPS_SHARE =
        "room_anchor_tips_share" // 点击主播分享提示按钮
    private const val PUBLIC_SCREEN_BLIND_Box_JOIN =
        "public_screen_blind_box_join" // 点击公屏参与任务盲盒按钮次数
    private const val MESSAGE_BLIND_BOX_JOIN =
        "message_blind_box_join" // 点击站内信参与助攻抢盲盒次数
    private const val MESSAGE_BLIND_BOX_OPEN =
        "message_blind_box_open" // 点击站内信拆盲盒次数
    private const val MESSAGE_LUCKY_STAR_NITICE =
        "message_lucky_star_notice" // 点击超级幸运星站内信按钮次数
    private const val DIARY_COMMENT = "diary_comment" // 动态评论发送按钮点击人数、次数
    private const val SQUARE_FOLLOW_BROWSE = "square_follow_browse" // 动态广场_推荐页面浏览人数、次数
    private const val SQUARE_RECOMMEND_BROWSE = "square_recommend_browse" // 动态广场_推荐页面浏览人数、次数
    private const val HOME_HOT = "home_hot" // 主播
    private const val SAYHELLO_CHECK =
        "sayhello_check" //  点击打招呼弹框”戳一戳“消息人数、次数
    private const val DIARY_DETAILS_BROWSE =
        "diary_details_browse" //  动态详情页面浏览人数、次数
    private const val DIARY_LIKED = "diary_liked" // 动态点赞按钮点击人数、次数
    /**
     * Public constants from here on are written as project, pageId and eventId field values by the
     * act, guard, trick and true-love methods. Being public, callers outside this object can pass
     * them as the pageId or eventId arguments.
     */
    const val ACT_EVENT_ID_CLICK = "btn_open_pack"
    const val ACT_EVENT_ID_PV = "page_whole_pv"
    const val PAGE_ID_ACT_NORMAL = "act_normal_entrance"
    const val PAGE_ID_ACT_PAY = "act_payment_entrance"
    /**
     * Same text as PAGE_ID_ACT_PAY, so pushActEvent records the same pageId for the code "2" and
     * for every unmatched code.
     */
    const val PAGE_ID_ACT_ACTIVE = "act_payment_entrance"
    const val PROJECT_ACT = "normal_act"
    private const val MESSAGE_ADD_WE_CHAT =
        "message_add_wechat" // 点击充值加微信复制按钮
    private const val MESSAGE_ANCHOR_SHARE_REWARDS =
        "message_anchor_share_rewards" // 点击主播分享赚福利按钮
    private const val VOICELIVE_START =
        "vocielive_start" // 选择语音直播，点击开始直播人数、次数
    private const val LIVE_START =
        "live_start" // 选择视频直播，点击开始直播人数、次数
    private const val LIVE_SETTING_SCREEN =
        "live_Setting_screen" // 直播间-设置直播画面按钮点击人数、次数
    private const val LIVE_CHOICE_SCREEN =
        "live_choice_screen" // 直播间-选择直播画面按钮点击人数、次数
    private const val LIVE_GIFTFLOATINFO_CLICK =
        "live_giftfloatinfo_click" // 礼物栏礼物浮窗信息点击人数、次数
    private const val LIVE_LARGE_BANNER_CLICK = "Live_Largebanner_click"
    private const val LIVE_SMALL_BANNER_CLICK = "Live_Smallbanner_click"
    private const val INTO_LIVE_ROOM =
        "into_live_room" // 进入直播间次数
    private const val ROOM_GOLDEN_EGGS =
        "room_golden_eggs" // 点击砸蛋入口次数
    private const val MESSAGE_CHECK =
        "masaage_check" // 查看打招呼次数
    private const val MESSAGE_CHECK_RECEIVE =
        "masaage_check_receive" // 收到打招呼次数
    private const val ROOM_SAY_HELLO =
        "room_say_hello" // 点击打招呼次数
    private const val ROOM_SAY_HELLO_RECEIVE =
        "room_say_hello_receive" // 接收到打招呼次数
    private const val ROOM_NOVICE_GIFT_RECHARGE =
        "room_novice_gift_recharge" // 点击首充礼包充值按钮次数
    private const val ROOM_RETURN_GIFT_RECAIVE =
        "room_return_gift_recaive" // 点击领取回归礼包按钮次数
    private const val ROOM_FREE_GIFT =
        "room_free_gift" // 领取免费礼物点击次数
    private const val ROOM_WEEK_STAR_ENTRANCE =
        "room_week_star_entrance" // 点击周星入口次数
    private const val ROOM_LUCKY_STAR_NOTICE =
        "room_lucky_star_notice" // 点击超级幸运星礼包公屏次数
    private const val ROOM_LUCKY_STAR_RECAIVE =
        "room_lucky_star_recaive" // 点击超级幸运星礼包领取按钮次数
    private const val ROOM_LUCKY_STAR_BUBBLE =
        "room_lucky_star_bubble" // 点击超级幸运星礼包飘屏次数
    private const val ROOM_WINNING_NOTICE =
        "room_winning_notice" // 抽奖公告点击次数
    private const val ROOM_WINNING_BUBBLE =
        "room_winning_bubble" // 抽奖飘屏点击次数
    private const val ROOM_RED_PACKET_LUCKY =
        "room_red_packet_lucky" // 点击幸运红包入口次数
    private const val ROOM_RED_PACKET_FOLLOW_ENTRANCE =
        "room_red_packet_follow_entrance" // 点击幸运红包关注按钮次数
    private const val ROOM_RED_PACKET_OPEN =
        "room_red_packet_open" // 幸运红包拆红包点击次数
    private const val ROOM_RED_PACKET_LIST =
        "room_red_packet_list" // 点击红包结果页查看红包手气按钮次数
    private const val ROOM_SCREEN_RED_PACKET_LIST =
        "room_screen_red_packet_list" // 点击公屏查看红包手气按钮次数
    private const val OPEN_ROOM_GIFT =
        "open_room_gift" // 打开礼物弹框
    private const val ROOM_BIG_SUBTITLE_OPEN =
        "room_big_subtitle_open" // 点击切换大字幕次数
    private const val ROOM_WISH_LIST_CREATE =
        "room_wish_list_create" // 点击生成心愿单按钮次数
    private const val ROOM_WISH_LIST_ENTRANCE =
        "room_wish_list_entrance" // 点击心愿单入口次数
    private const val ROOM_WISH_LIST_SETTING_ENTRANCE =
        "room_wish_list_setting_entrance" // 点击菜单栏心愿单入口次数
    private const val ROOM_WISH_LIST_GIVE =
        "room_wish_list_give" // 点击帮TA达成按钮点击次数
    private const val PHONE_LOGIN_GET_SMS_NUMBER =
        "phone_login_get_sms_number" //  获取验证码次数
    private const val LOGIN_LOOK_OVER_NUMBER =
        "login_look_over_number" // 浏览次数
    private const val LOGIN_MODE = "login_mode"
    private const val PROFILE_GUARD_ENTRANCE =
        "profile_guard_entrance" // 点击个人资料页守护入口次数
    /**
     * Project ids are used twice: as the project field inside the map and as the event id given to
     * track. For example, pushGuardClick sends event guard_web with project guard_web.
     */
    const val PROJECT_GUARD = "guard_web"
    const val PROJECT_TRICK = "trick_web"
    const val PROJECT_TRUE_LOVE = "love_web"
    const val PAGE_ID_TRICK = "trick_entrance"
    const val PAGE_ID_GUARD = "guard_entrance"
    const val PAGE_ID_GUARD_DURATION = "guard_home"
    const val PAGE_ID_TRUE_LOVE_LIVE = "live_love_entrance"
    const val PAGE_ID_TRUE_LOVE_ROOM = "room_love_entrance"
    const val GUARD_EVENT_ID_OPEN = "btn_go_open_click"
    const val GUARD_EVENT_ID_RULE = "btn_go_rule_click"
    /**
     * EVENT_ID_CLICK is the eventId written by pushGuardClick, pushTrickClick and
     * pushTrueLoveClick. EVENT_ID_GUARD_DURATION is the one written by pushGuardDuration.
     */
    const val EVENT_ID_CLICK = "btn_entrance_click"
    const val EVENT_ID_GUARD_DURATION = "page_whole_duration"
    /**
     * Same text as ACT_EVENT_ID_PV, which is the default eventId of pushActEvent.
     */
    const val GUARD_EVENT_ID_PV = "page_whole_pv" // 页面pv曝光
    private const val HOME_LIVE_CLASSIFICATIONENTRANCE = "home_live_classificationentrance" // 直播分类点击人数、次数
    private const val STAR_LIVE_SETTING_SCREEN =
        "star_live_Setting_screen" // 开始直播-设置直播画面按钮点击人数、次数
    private const val STAR_LIVE_CHOICE_SCREEN =
        "star_live_choice_screen" // 开始直播-选择直播画面按钮点击人数、次数

    /**
     * 绑定app基础参数
     */
    private fun bindBasicParam(data: MutableMap<String, Any>) {
        // createModuleAnchorInfo is called on every event with no caching here, so the room fields
        // match whatever it returns at that moment.
        val createAnchorIn = createModuleAnchorInfo()
        // Positional destructuring through componentN takes components 1, 2, 3, 9 and 10 as
        // roomType, roomId, tid, shortRoomId and shortTid, and skips the rest. Reordering the
        // properties of the returned type would silently shift these values.
        val (roomType, roomId, tid, _, _, _, _, _, shortRoomId, shortTid) = createAnchorIn

        // This runs after the push method has filled the map, so these seven puts overwrite any
        // caller field with the same key. A null roomType becomes "LIVE", so this key always has a
        // non-null value.
        data["roomType"] = (roomType ?: "LIVE")
        // The remaining values are turned into text with string templates. A null value becomes
        // the text "null", so a missing roomId is recorded as "null" rather than left out.
        data["roomId"] = "$roomId"
        data["shortRoomId"] = "$shortRoomId"
        data["tid"] = "$tid"
        data["shortTid"] = "$shortTid"
        // Both user ids are read through UserManager.getInstance() on each event, so an event sent
        // before or after a login change carries whichever ids are current.
        data["uid"] = "${UserManager.getInstance().myUid}"
        data["shortUid"] = "${UserManager.getInstance().myShortUid}"
    }

    /**
     * 点赞评论发送按钮
     */
    @JvmStatic
    fun pushCommentLiked(context: Context?) {
        // Uses the pair overload of track, which wraps the single entry in a new mutable map.
        // After bindBasicParam the recorded map holds eight keys: this one plus the seven identity
        // fields.
        track(context, COMMENT_LIKED to "点赞评论发送按钮点击人数、次数")
    }

    /**
     *  动态详情页面浏览人数、次数
     */
    @JvmStatic
    fun pushDiaryDetailsBrowse(context: Context?) {
        // Same pair path. The field key equals the event id diary_details_browse, and the value is
        // the fixed description text.
        track(context, DIARY_DETAILS_BROWSE to "动态详情页面浏览人数、次数")
    }

    /**
     * 动态点赞按钮
     */
    @JvmStatic
    fun pushDiaryLiked(context: Context?) {
        // One field keyed by diary_liked. Each call is one occurrence, so calling it twice for one
        // tap counts the tap twice.
        track(context, DIARY_LIKED to "动态点赞按钮点击人数、次数")
    }

    /**
     * 排麦厅用户端接受连麦
     */
    @JvmStatic
    fun pushClickULiveUserConversationAccept(context: Context?) {
        // The map is built by hand because the field key differs from the event id. It reports
        // under USER_CONVERSATION_ACCEPT, the same event as pushClickUserConversationAccept, and
        // the ulive_ prefixed key is what tells the two sources apart.
        val data = HashMap<String, Any>()
        data["ulive_user_conversation_accept"] = "排麦厅点击用户端接受连麦按钮次数"
        track(context, USER_CONVERSATION_ACCEPT, data)
    }
    /**
     * 排麦厅用户端申请连麦
     */
    @JvmStatic
    fun pushClickULiveUserConversationApply(context: Context?) {
        // Shares the USER_CONVERSATION_APPLY event with pushClickUserConversationApply; only the
        // ulive_ key and its description separate the two.
        val data = HashMap<String, Any>()
        data["ulive_user_conversation_apply"] = "排麦厅点击用户端申请连麦按钮次数"
        track(context, USER_CONVERSATION_APPLY, data)
    }
    /**
     * 动态评论发送按钮
     */
    @JvmStatic
    fun pushDiaryComment(context: Context?) {
        // Single-field pair event keyed by diary_comment, with the same shape as the other diary
        // events above.
        track(context, DIARY_COMMENT to "动态评论发送按钮点击人数、次数")
    }
    /**
     * 动态发布按钮
     */
    @JvmStatic
    fun pushDiaryReleaseEntrance(context: Context?) {
        // Reports under diary_release_entrance, an event separate from the square release entrance
        // below, so the two buttons are counted apart.
        track(context, DIARY_RELEASE_ENTRANCE to "动态发布按钮点击人数、次数")
    }
    /**
     * 广场_推荐页面浏览
     */
    @JvmStatic
    fun pushSquareFollowBrowse(context: Context?) {
        // Event square_follow_browse. Its description text matches that of
        // pushSquareRecommendBrowse, so the two are distinguished only by event id.
        track(context, SQUARE_FOLLOW_BROWSE to "动态广场_推荐页面浏览人数、次数")
    }
    /**
     * 广场发布按钮入口
     */
    @JvmStatic
    fun pushSquareReleaseEntrance(context: Context?) {
        track(context, SQUARE_RELEASE_ENTRANCE to "广场发布按钮入口点击人数、次数")
    }
    @JvmStatic
    fun pushSquareRecommendBrowse(context: Context?) {
        // Event square_recommend_browse. It carries the same description text as
        // pushSquareFollowBrowse, so only the id separates them.
        track(context, SQUARE_RECOMMEND_BROWSE to "动态广场_推荐页面浏览人数、次数")
    }
    /**
     * 点击打招呼弹框”戳一戳“消息
     */
    @JvmStatic
    fun pushSayHelloCheck(context: Context?) {
        // The description text contains the quote characters exactly as written, and it is sent
        // unchanged as the field value.
        track(context, SAYHELLO_CHECK to "点击打招呼弹框”戳一戳“消息人数、次数")
    }

    /**
     * 更新失败页面访问
     */
    @JvmStatic
    fun pushUpdateFaild(context: Context?) {
        // The event id string is what identifies the event to both analytics calls in track, so
        // the text is kept exactly as defined in UPDATE_FAILD.
        track(context, UPDATE_FAILD to "更新失败页面的访问人数、次数")
    }

    /**
     * 创建微信订单成功
     */
    @JvmStatic
    fun pushCreateOrderWechatSuccess(context: Context?) {
        // Each payment channel has success, timeout and failure as three separate events rather
        // than one event with a status field, so every outcome is counted under its own id.
        track(context, CREATEORDER_WECHAT_SUCCESS to "微信订单创建成功")
    }

    /**
     * 创建微信订单超时
     */
    @JvmStatic
    fun pushCreateOrderWechatTimeout(context: Context?) {
        // WeChat order timeout outcome, counted separately from success and failure.
        track(context, CREATEORDER_WECHAT_TIMEOUT to "微信订单创建超时")
    }

    /**
     * 创建微信订单失败
     */
    @JvmStatic
    fun pushCreateOrderWechatFail(context: Context?) {
        // WeChat order failure outcome, the third of the three WeChat order events.
        track(context, CREATEORDER_WECHAT_FAIL to "微信订单创建失败")
    }

    /**
     * 创建支付宝订单成功
     */
    @JvmStatic
    fun pushCreateOrderAlipaySuccess(context: Context?) {
        // The Alipay order outcomes mirror the WeChat trio, each with its own event id.
        track(context, CREATEORDER_ALIPAY_SUCCESS to "支付宝订单创建成功")
    }

    /**
     * 创建支付宝订单超时
     */
    @JvmStatic
    fun pushCreateOrderAlipayTimeout(context: Context?) {
        // Alipay order timeout outcome.
        track(context, CREATEORDER_ALIPAY_TIMEOUT to "支付宝订单创建超时")
    }

    /**
     * 创建支付宝订单失败
     */
    @JvmStatic
    fun pushCreateOrderAlipayFail(context: Context?) {
        // Alipay order failure outcome.
        track(context, CREATEORDER_ALIPAY_FAIL to "支付宝订单创建失败")
    }

    /**
     * 心动语音选择微信确认支付点击
     */
    @JvmStatic
    fun pusHeartbeatWechatClick(context: Context?) {
        // Payment-confirm click for the heartbeat voice flow with WeChat, separate from the
        // recharge confirm clicks below.
        track(context, HEARTBEAT_WECHAT_CLICK to "心动语音选择微信确认支付点击")
    }

    /**
     * 心动语音选择支付宝确认支付点击
     */
    @JvmStatic
    fun pushHeartbeatAlipayClick(context: Context?) {
        // Alipay counterpart of the heartbeat payment-confirm click.
        track(context, HEARTBEAT_ALIPAY_CLICK to "心动语音选择支付宝确认支付点击")
    }

    /**
     * 点击”按住说话“按钮人数、次数
     */
    @JvmStatic
    fun pushVoiceMessageSend(context: Context?) {
        // One event per call with event id voicemessage_send, so a press-and-hold that calls this
        // once counts once.
        track(context, VOICEMESSAGE_SEND to "点击”按住说话“按钮人数、次数")
    }

    /**
     * 跳转微信支付
     */
    @JvmStatic
    fun pushSkipWechat(context: Context?) {
        // The skip events for WeChat, Alipay and UnionPay are three ids with the same single-field
        // shape.
        track(context, SKIP_WECHAT to "跳转微信支付")
    }

    /**
     * 跳转支付宝支付
     */
    @JvmStatic
    fun pushSkipAlipay(context: Context?) {
        track(context, SKIP_ALIPAY to "跳转支付宝支付")
    }

    /**
     * 充值钻石、蜜币选择微信确认支付点击
     */
    @JvmStatic
    fun pushRechargeWechatClick(context: Context?) {
        // Recharge confirm click for WeChat. It is a different event from the heartbeat confirm
        // click even though both are payment clicks.
        track(context, RECHARGE_WECHAT_CLICK to "充值钻石、蜜币选择微信确认支付点击")
    }

    /**
     * 充值钻石、蜜币选择支付宝确认支付点击
     */
    @JvmStatic
    fun pushRechargeAlipayClick(context: Context?) {
        // Recharge confirm click for Alipay.
        track(context, RECHARGE_ALIPAY_CLICK to "充值钻石、蜜币选择支付宝确认支付点击")
    }

    /**
     * 创建银联订单成功
     */
    @JvmStatic
    fun pushCreateOrderUnionPaySuccess(context: Context?) {
        // The UnionPay order outcomes follow the same three-event pattern as WeChat and Alipay.
        track(context, CREATEORDER_UNION_SUCCESS to "银联订单创建成功")
    }

    /**
     * 创建银联订单超时
     */
    @JvmStatic
    fun pushCreateOrderUnionPayTimeout(context: Context?) {
        // UnionPay order timeout outcome.
        track(context, CREATEORDER_UNION_TIMEOUT to "银联订单创建超时")
    }

    /**
     * 创建银联订单失败
     */
    @JvmStatic
    fun pushCreateOrderUnionPayFail(context: Context?) {
        // UnionPay order failure outcome.
        track(context, CREATEORDER_UNION_FAIL to "银联订单创建失败")
    }

    /**
     * 充值钻石、蜜币选择银联确认支付点击
     */
    @JvmStatic
    fun pushRechargeUnionClick(context: Context?) {
        // Recharge confirm click for UnionPay, completing the set of three recharge channel
        // clicks.
        track(context, RECHARGE_UNION_CLICK to "充值钻石、蜜币选择银联确认支付点击")
    }

    /**
     * 跳转银联支付
     */
    @JvmStatic
    fun pushSkipUnionPay(context: Context?) {
        // Skip event for UnionPay, sharing its single-field shape with the WeChat and Alipay skip
        // events.
        track(context, SKIP_UNION to "跳转银联支付")
    }

    /**
     * 立即充值按钮点击
     */
    @JvmStatic
    fun pushRechargeButton(context: Context?) {
        // Recharge_Button is counted on its own, apart from the per-channel confirm clicks that
        // may follow it.
        track(context, RECHARGE_BUTTON to "立即充值按钮点击")
    }

    /**
     * 心动匹配入口点击人数、次数
     */
    @JvmStatic
    fun pushBelovedMatchMain(context: Context?) {
        // Uses HOME_HEARTBEAT__MATCHING_ENTRANCE.
        // pushHomeVoiceMakefriendsHeartbeatMatchingEntrance sends the same description under a
        // different id, so the two entrances are counted apart.
        track(context, HOME_HEARTBEAT__MATCHING_ENTRANCE to "心动匹配入口点击人数、次数")
    }   /**
     * 心动匹配浮窗点击人数、次数
     */
    @JvmStatic
    fun pushBelovedMatchFloating(context: Context?) {
        // Floating-window click, kept as its own event next to the entrance and popup clicks.
        track(context, HOME_HEARTBEAT__MATCHING_FLOAT to "心动匹配浮窗点击人数、次数")
    }

    /**
     * 选择心动匹配对象按钮点击人数、次数
     */
    @JvmStatic
    fun pushBelovedMatchStartBtn(context: Context?) {
        // Button click for choosing a match target, separate from the entrance events.
        track(context, CHOSING_HEARTBEAT_MATCHING_BUTTON to "选择心动匹配对象按钮点击人数、次数")
    }

    /**
     * 心动佳人入口点击人数、次数
     */
    @JvmStatic
    fun pushBelovedWomanMain(context: Context?) {
        // Sent under HOME_HEARTBEAT_BEAUTY_ENTRANCE. pushHomeVoiceMakefriendsBeautyEntrance uses a
        // different id with the same description.
        track(context, HOME_HEARTBEAT_BEAUTY_ENTRANCE to "心动佳人入口点击人数、次数")
    }

    /**
     * 私聊心动语音按钮点击人数、次数
     */
    @JvmStatic
    fun pushBelovedVoiceChatBtn(context: Context?) {
        // Chat call-button click. Initiating the call is tracked by pushBelovedVoiceStartBtn as a
        // second event.
        track(context, CHAT_HEARTBEAT_CALL_BUTTON to "私聊心动语音按钮点击人数、次数")
    }

    /**
     * 私聊发起心动语音按钮点击人数、次数
     */
    @JvmStatic
    fun pushBelovedVoiceStartBtn(context: Context?) {
        // Second step of the chat call flow, after pushBelovedVoiceChatBtn.
        track(context, CHAT_HEARTBEAT_INITIATE_CALL_BUTTON to "私聊发起心动语音按钮点击人数、次数")
    }

    /**
     * 心动匹配弹窗点击人数、次数
     */
    @JvmStatic
    fun pushBelovedMatchWindows(context: Context?) {
        // Popup click, the third of the matching entry points with the entrance and the floating
        // window.
        track(context, HOME_HEARTBEAT__MATCHING_WINDOWS to "心动匹配弹窗点击人数、次数")
    }

    /**
     * 选择语音直播，点击开始直播人数、次数
     */
    @JvmStatic
    fun pushVoiceLiveStart(context: Context?) {
        // Voice-live start. Video-live start goes to live_start, so the two live types are counted
        // under separate ids.
        track(context, VOICELIVE_START to "选择语音直播，点击开始直播人数、次数")
    }

    /**
     * Video-live counterpart of pushVoiceLiveStart.
     */
    @JvmStatic
    fun pushLiveStart(context: Context?) {
        track(context, LIVE_START to "选择视频直播，点击开始直播人数、次数")
    }

    @JvmStatic
    fun pushIntoLiveRoom(context: Context?) {
        // The apply form starts from an empty HashMap and fills it inside apply, which returns the
        // map itself, so it can be passed directly as track's third argument. The result is one
        // field keyed by the event id.
        track(
            context,
            INTO_LIVE_ROOM,
            HashMap<String, Any>().apply {
                put(INTO_LIVE_ROOM, "进入直播间次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomGuardEntrance(context: Context?) {
        // Guard-seat entrance click inside the room. Purchase and renew are separate events.
        track(
            context,
            ROOM_GUARD_ENTRANCE,
            HashMap<String, Any>().apply {
                put(ROOM_GUARD_ENTRANCE, "点击直播间守护席入口次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomGuardPurchase(context: Context?) {
        // Purchase click, following the entrance event in the guard flow.
        track(
            context,
            ROOM_GUARD_PURCHASE,
            HashMap<String, Any>().apply {
                put(ROOM_GUARD_PURCHASE, "点击即刻开通守护次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomCarSwitch(context: Context?) {
        // The value text describes a show/hide toggle, while the event id is room_car_switch; the
        // state toggled to is not recorded.
        track(
            context,
            ROOM_CAR_SWITCH,
            HashMap<String, Any>().apply {
                put(ROOM_CAR_SWITCH, "点击显示/隐藏按钮")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomGuardRenew(context: Context?) {
        // Renew click, the third guard event next to entrance and purchase.
        track(
            context,
            ROOM_GUARD_RENEW,
            HashMap<String, Any>().apply {
                put(ROOM_GUARD_RENEW, "点击续费守护次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomMessage(context: Context?) {
        // Entry click for room private messages. Sending, the paid send and the VIP prompt each
        // have their own event.
        track(
            context,
            ROOM_MESSAGE,
            HashMap<String, Any>().apply {
                put(ROOM_MESSAGE, "点击直播间私信入口")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomMessageVip(context: Context?) {
        // VIP button inside the paid-message prompt.
        track(
            context,
            ROOM_MESSAGE_VIP,
            HashMap<String, Any>().apply {
                put(ROOM_MESSAGE_VIP, "点击直播间私信付费弹窗开通贵族按钮")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomMessageSend(context: Context?) {
        // Plain send click for room private messages.
        track(
            context,
            ROOM_MESSAGE_SEND,
            HashMap<String, Any>().apply {
                put(ROOM_MESSAGE_SEND, "点击直播间私信发送按钮")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomMessageSendPay(context: Context?) {
        // Confirm click for the paid send, separate from the plain send above.
        track(
            context,
            ROOM_MESSAGE_SEND_PAY,
            HashMap<String, Any>().apply {
                put(ROOM_MESSAGE_SEND_PAY, "点击直播间私信确认发送按钮")
            }
        )
    }

    @JvmStatic
    fun pushThankBossFloating(context: Context?) {
        // Single-field pair event keyed by thankboss_Floating. The key keeps its mixed case, which
        // matters because ids are matched as exact strings.
        track(context, THANKBOSS_FLOATING to "感谢老板按钮点击人数、次数")
    }

    @JvmStatic
    fun pushStarPacketEntrance(context: Context?) {
        // The star-packet events cover entrance, floating banner, join and open as four separate
        // ids.
        track(context, STARPACKET_ENTRANCE to "星光红包入口点击人数、次数")
    }

    @JvmStatic
    fun pushStarPacketFloating(context: Context?) {
        // Floating-banner click for the star packet.
        track(context, STARPACKET_FLOATING to "星光红包飘屏点击人数、次数")
    }

    @JvmStatic
    fun pushStarPacketJoin(context: Context?) {
        // Join click for the star packet.
        track(context, STARPACKET_JOIN to "星光红包参与活动按钮点击人数、次数")
    }

    @JvmStatic
    fun pushStarPacketOpen(context: Context?) {
        // Open click for the star packet, the last of its four events.
        track(context, STARPACKET_OPEN to "星光红包抢红包按钮点击人数、次数")
    }

    @JvmStatic
    fun pushMessageSuperPacketNotice(context: Context?) {
        // In-app-message click for the sky-drop packet. The in-room notice, bubble and open events
        // appear further down.
        track(
            context,
            MESSAGE_SUPER_PACKET_NOTICE,
            HashMap<String, Any>().apply {
                put(MESSAGE_SUPER_PACKET_NOTICE, "点击天降红包站内信次数")
            }
        )
    }

    /**
     * 登录方式：1 微信，2 QQ，3 手机
     */
    @JvmStatic
    fun pushLoginMode(context: Context?, loginMode: Int) {
        // loginMode 1, 2 and 3 set the field to the WeChat, QQ or phone label. Any other value,
        // for example 0, leaves the map empty, and the event is still sent with only the seven
        // identity fields that bindBasicParam adds later.
        track(
            context,
            LOGIN_MODE,
            HashMap<String, Any>().apply {
                when (loginMode) {
                    1 -> put(LOGIN_MODE, "微信登录")
                    2 -> put(LOGIN_MODE, "QQ登录")
                    3 -> put(LOGIN_MODE, "手机登录")
                    else -> {
                        // nothing
                    }
                }
            }
        )
    }

    /** 直播间头脸萌特效 */
    @JvmStatic
    fun pushClickRoomMaskEntrance(context: Context?) {
        // Mask-effect entrance click in the room, sent as one field keyed by the event id.
        track(
            context,
            ROOM_MASK_ENTRANCE,
            HashMap<String, Any>().apply {
                put(ROOM_MASK_ENTRANCE, "点击脸萌特效入口次数")
            }
        )
    }

    /**
     * 个人资料页守护入口
     */
    @JvmStatic
    fun pushClickProfileGuardEntrance(context: Context?) {
        // Guard entrance on the profile page, counted apart from ROOM_GUARD_ENTRANCE in the room.
        track(context, PROFILE_GUARD_ENTRANCE to "点击个人资料页守护入口次数")
    }

    @JvmStatic
    fun pushGuardClick(context: Context?) {
        // The guard, trick, act and true-love events share one map shape with the keys project,
        // pageId, eventId and duration. duration is an empty string everywhere except
        // pushGuardDuration, so every value put here is a String.
        val data = HashMap<String, Any>()
        data["project"] = PROJECT_GUARD
        data["pageId"] = PAGE_ID_GUARD
        data["eventId"] = EVENT_ID_CLICK
        data["duration"] = ""
        track(context, PROJECT_GUARD, data)
    }

    @JvmStatic
    fun pushGuardEvent(context: Context?, eventId: String) {
        // eventId is taken from the caller unchanged, while pageId is fixed to guard_home, the
        // same page used by pushGuardDuration.
        val data = HashMap<String, Any>()
        data["project"] = PROJECT_GUARD
        data["pageId"] = PAGE_ID_GUARD_DURATION
        data["eventId"] = eventId
        data["duration"] = ""
        track(context, PROJECT_GUARD, data)
    }

    @JvmStatic
    fun pushGuardDuration(context: Context?, duration: Long) {
        // duration is written as its decimal text, for example 1500L becomes "1500". The unit is
        // whatever the caller measured, since nothing here converts it.
        val data = HashMap<String, Any>()
        data["project"] = PROJECT_GUARD
        data["pageId"] = PAGE_ID_GUARD_DURATION
        data["eventId"] = EVENT_ID_GUARD_DURATION
        data["duration"] = "$duration"
        track(context, PROJECT_GUARD, data)
    }

    @JvmStatic
    fun pushTrickClick(context: Context?) {
        // Same four-key shape as pushGuardClick, with project and event id trick_web and pageId
        // trick_entrance.
        val data = HashMap<String, Any>()
        data["project"] = PROJECT_TRICK
        data["pageId"] = PAGE_ID_TRICK
        data["eventId"] = EVENT_ID_CLICK
        data["duration"] = ""
        track(context, PROJECT_TRICK, data)
    }

    @JvmStatic
    fun pushActEvent(context: Context?, pageId: String, eventId: String = ACT_EVENT_ID_PV) {
        val data = HashMap<String, Any>()
        data["project"] = PROJECT_ACT
        // The caller's pageId code is translated: "1" gives act_normal_entrance, "2" gives
        // act_payment_entrance, and any other string, including "", falls to PAGE_ID_ACT_ACTIVE.
        data["pageId"] = when (pageId) {
            "1" -> PAGE_ID_ACT_NORMAL
            "2" -> PAGE_ID_ACT_PAY
            else -> PAGE_ID_ACT_ACTIVE
        }
        // When the default applies, eventId is page_whole_pv, so a call with only context and
        // pageId records a page view.
        data["eventId"] = eventId
        data["duration"] = ""
        track(context, PROJECT_ACT, data)
    }

    @JvmStatic
    fun pushTrueLoveClick(context: Context?, pageId: String) {
        // pageId is stored exactly as given. Unlike pushActEvent, no code-to-name mapping happens
        // here.
        val data = HashMap<String, Any>()
        data["project"] = PROJECT_TRUE_LOVE
        data["pageId"] = pageId
        data["eventId"] = EVENT_ID_CLICK
        data["duration"] = ""
        track(context, PROJECT_TRUE_LOVE, data)
    }

    /**
     * 附近标签入口点击人数、次数
     */
    @JvmStatic
    fun pushHomeVoiceMakefriendsEntrance(context: Context?) {
        // Nearby-tab entrance click under home_voice_makefriends_entrance.
        track(context, HOME_VOICE_MAKEFRIENDS_ENTRANCE to "附近标签入口点击人数、次数")
    }

    /**
     * 快速进房点击人数、次数
     */
    @JvmStatic
    fun pushHomeVoiceFastentry(context: Context?) {
        // Quick room-entry click, one field keyed by home_voice_fastentry.
        track(context, HOME_VOICE_FASTENTRY to "快速进房点击人数、次数")
    }

    /**
     * 直播分类点击人数、次数
     */
    @JvmStatic
    fun pushMainLiveCategory(context: Context?) {
        // The event id is HOME_LIVE_CLASSIFICATIONENTRANCE even though the method is named for the
        // live category.
        track(context, HOME_LIVE_CLASSIFICATIONENTRANCE to "直播分类点击人数、次数")
    }

    /**
     * 心动佳人入口点击人数、次数
     */
    @JvmStatic
    fun pushHomeVoiceMakefriendsBeautyEntrance(context: Context?) {
        // Beauty entrance in the makefriends area. It shares its description with
        // pushBelovedWomanMain but has a different id.
        track(context, HOME_VOICE_MAKEFRIENDS_BEAUTY_ENTRANCE to "心动佳人入口点击人数、次数")
    }

    /**
     * 心动匹配入口点击人数、次数
     */
    @JvmStatic
    fun pushHomeVoiceMakefriendsHeartbeatMatchingEntrance(context: Context?) {
        // Matching entrance in the makefriends area, counted apart from pushBelovedMatchMain.
        track(context,
            HOME_VOICE_MAKEFRIENDS_HEARTBEAT__MATCHING_ENTRANCE to "心动匹配入口点击人数、次数")
    }

    /**
     * 附近列表用户点击人数、次数
     */
    @JvmStatic
    fun pushHomeVoiceMakefriendsList(context: Context?) {
        // Nearby-list user click. The clicked user is not included in the field.
        track(context,
            HOME_VOICE_MAKEFRIENDS_LIST to "附近列表用户点击人数、次数")
    }

    /**
     * 附近音频播放点击人数、次数
     */
    @JvmStatic
    fun pushHomeVoiceMakefriendsRecord(context: Context?) {
        // Nearby audio playback click, one occurrence per call.
        track(context,
            HOME_VOICE_MAKEFRIENDS_RECORD to "附近音频播放点击人数、次数")
    }

    /**
     * 红包入口点击人数、次数
     */
    @JvmStatic
    fun pushHomeRedPacketEntrance(context: Context?) {
        // Red-packet entrance on the home page, counted apart from the in-room REDPACKET_ENTRANCE.
        track(context, HOME_REDPACKET_ENTRANCE to "红包入口点击人数、次数")
    }

    /**
     * 点击主播
     */
    @JvmStatic
    fun pushClickAnchor(context: Context?, anchorId: Long) {
        // The anchor id is embedded in the value text, for example anchorId 42 gives "主播：42". The
        // key home_hot_anchor differs from the event id home_hot.
        val data = HashMap<String, Any>()
        data["home_hot_anchor"] = "主播：$anchorId"
        track(context, HOME_HOT, data)
    }

    @JvmStatic
    fun pushLoginLookOver(context: Context?) {
        // Login-page view count, one field keyed by login_look_over_number.
        track(
            context,
            LOGIN_LOOK_OVER_NUMBER,
            HashMap<String, Any>().apply {
                put(LOGIN_LOOK_OVER_NUMBER, "浏览次数")
            }
        )
    }

    @JvmStatic
    fun pushClickPhoneLogin(context: Context?) {
        // Phone-login click. Requesting the SMS code is the separate event sent by
        // pushClickGetSms.
        track(
            context,
            CLICK_PHONE_LOGIN_NUMBER,
            HashMap<String, Any>().apply {
                put(CLICK_PHONE_LOGIN_NUMBER, "登录次数")
            }
        )
    }

    /**
     * 直播间-选择直播画面按钮点击人数、次数
     */
    @JvmStatic
    fun pushLiveChoiceScreen(context: Context?) {
        // The room-side and start-live-side screen choices are separate events, live_choice_screen
        // and star_live_choice_screen, so the two entry points are counted apart.
        track(
            context,
            LIVE_CHOICE_SCREEN,
            HashMap<String, Any>().apply {
                put(LIVE_CHOICE_SCREEN, "直播间-选择直播画面按钮点击人数、次数")
            }
        )
    }
    /**
     * 开始直播-选择直播画面按钮点击人数、次数
     */
    @JvmStatic
    fun pushStarLiveChoiceScreen(context: Context?) {
        // Start-live counterpart of pushLiveChoiceScreen.
        track(
            context,
            STAR_LIVE_CHOICE_SCREEN,
            HashMap<String, Any>().apply {
                put(STAR_LIVE_CHOICE_SCREEN, "开始直播-选择直播画面按钮点击人数、次数")
            }
        )
    }

    @JvmStatic
    fun pushLiveSettingScreen(context: Context?) {
        // Room-side screen setting click. The start-live side uses star_live_Setting_screen.
        track(
            context,
            LIVE_SETTING_SCREEN,
            HashMap<String, Any>().apply {
                put(LIVE_SETTING_SCREEN, "直播间-设置直播画面按钮点击人数、次数")
            }
        )
    }

    @JvmStatic
    fun pushStarLiveSettingScreen(context: Context?) {
        // Start-live counterpart of pushLiveSettingScreen.
        track(
            context,
            STAR_LIVE_SETTING_SCREEN,
            HashMap<String, Any>().apply {
                put(STAR_LIVE_SETTING_SCREEN, "开始直播-设置直播画面按钮点击人数、次数")
            }
        )
    }

    /**
     * 砸蛋入口次数
     */
    @JvmStatic
    fun pushRoomGoldenEggs(context: Context?) {
        // The value text is fixed; it is sent as given under the event id room_golden_eggs.
        track(
            context,
            ROOM_GOLDEN_EGGS,
            HashMap<String, Any>().apply {
                put(ROOM_GOLDEN_EGGS, "点击砸蛋入口次数次数")
            }
        )
    }

    @JvmStatic
    fun pushMessageCheck(context: Context?) {
        // Viewing a greeting and receiving one are two events, masaage_check and
        // masaage_check_receive, with the ids spelled exactly as defined.
        track(
            context,
            MESSAGE_CHECK,
            HashMap<String, Any>().apply {
                put(MESSAGE_CHECK, "查看打招呼次数")
            }
        )
    }

    @JvmStatic
    fun pushMessageCheckReceive(context: Context?) {
        // Receipt counterpart of pushMessageCheck.
        track(
            context,
            MESSAGE_CHECK_RECEIVE,
            HashMap<String, Any>().apply {
                put(MESSAGE_CHECK_RECEIVE, "收到打招呼次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomSayHello(context: Context?) {
        // In-room greeting sent. Receipt is the separate room_say_hello_receive event.
        track(
            context,
            ROOM_SAY_HELLO,
            HashMap<String, Any>().apply {
                put(ROOM_SAY_HELLO, "点击打招呼次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomSayHelloReceive(context: Context?) {
        // Receipt counterpart of pushRoomSayHello.
        track(
            context,
            ROOM_SAY_HELLO_RECEIVE,
            HashMap<String, Any>().apply {
                put(ROOM_SAY_HELLO_RECEIVE, "接收到打招呼次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomNoviceGiftRecharge(context: Context?) {
        // First-recharge gift button click, one field keyed by its event id.
        track(
            context,
            ROOM_NOVICE_GIFT_RECHARGE,
            HashMap<String, Any>().apply {
                put(ROOM_NOVICE_GIFT_RECHARGE, "点击首充礼包充值按钮次数")
            }
        )
    }

    // 领取回归礼包
    @JvmStatic
    fun pushClickRoomReturnGiftRecaive(context: Context?) {
        // Return-gift claim click inside the room. The home-page route into it is
        // pushClickHomeReturnGiftLive.
        track(
            context,
            ROOM_RETURN_GIFT_RECAIVE,
            HashMap<String, Any>().apply {
                put(ROOM_RETURN_GIFT_RECAIVE, "点击领取回归礼包按钮次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomFreeGift(context: Context?) {
        // Free-gift claim click, one occurrence per call.
        track(
            context,
            ROOM_FREE_GIFT,
            HashMap<String, Any>().apply {
                put(ROOM_FREE_GIFT, "领取免费礼物点击次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomWeekStarEntrance(context: Context?) {
        // Week-star entrance click, sent through the apply form.
        track(
            context,
            ROOM_WEEK_STAR_ENTRANCE,
            HashMap<String, Any>().apply {
                put(ROOM_WEEK_STAR_ENTRANCE, "点击周星入口次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomLuckyStarNotice(context: Context?) {
        // The lucky-star gift has notice, claim and bubble clicks as three separate ids.
        track(
            context,
            ROOM_LUCKY_STAR_NOTICE,
            HashMap<String, Any>().apply {
                put(ROOM_LUCKY_STAR_NOTICE, "点击超级幸运星礼包公屏次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomLuckyStarRecaive(context: Context?) {
        // Claim click for the lucky-star gift.
        track(
            context,
            ROOM_LUCKY_STAR_RECAIVE,
            HashMap<String, Any>().apply {
                put(ROOM_LUCKY_STAR_RECAIVE, "点击超级幸运星礼包领取按钮次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomLuckyStarBubble(context: Context?) {
        // Bubble click for the lucky-star gift.
        track(
            context,
            ROOM_LUCKY_STAR_BUBBLE,
            HashMap<String, Any>().apply {
                put(ROOM_LUCKY_STAR_BUBBLE, "点击超级幸运星礼包飘屏次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomWinningNotice(context: Context?) {
        // Draw notice click. The floating bubble for the same draw is room_winning_bubble.
        track(
            context,
            ROOM_WINNING_NOTICE,
            HashMap<String, Any>().apply {
                put(ROOM_WINNING_NOTICE, "抽奖公告点击次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomWinningBubble(context: Context?) {
        // Bubble counterpart of pushRoomWinningNotice.
        track(
            context,
            ROOM_WINNING_BUBBLE,
            HashMap<String, Any>().apply {
                put(ROOM_WINNING_BUBBLE, "抽奖飘屏点击次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomRedPacketLucky(context: Context?) {
        // The lucky red packet has separate events for entrance, follow, open, result-list and
        // screen-list clicks.
        track(
            context,
            ROOM_RED_PACKET_LUCKY,
            HashMap<String, Any>().apply {
                put(ROOM_RED_PACKET_LUCKY, "点击幸运红包入口次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomRedPacketFollowEntrance(context: Context?) {
        // Follow-button click inside the lucky red packet.
        track(
            context,
            ROOM_RED_PACKET_FOLLOW_ENTRANCE,
            HashMap<String, Any>().apply {
                put(ROOM_RED_PACKET_FOLLOW_ENTRANCE, "点击幸运红包关注按钮次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomRedPacketOpen(context: Context?) {
        // Open click for the lucky red packet.
        track(
            context,
            ROOM_RED_PACKET_OPEN,
            HashMap<String, Any>().apply {
                put(ROOM_RED_PACKET_OPEN, "幸运红包拆红包点击次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomRedPacketList(context: Context?) {
        // List click from the result page. The same list opened from the public screen is
        // room_screen_red_packet_list.
        track(
            context,
            ROOM_RED_PACKET_LIST,
            HashMap<String, Any>().apply {
                put(ROOM_RED_PACKET_LIST, "点击红包结果页查看红包手气按钮次数")
            }
        )
    }

    @JvmStatic
    fun pushClickScreenRoomRedPacketList(context: Context?) {
        // Public-screen route to the red-packet list, counted apart from the result-page route.
        track(
            context,
            ROOM_SCREEN_RED_PACKET_LIST,
            HashMap<String, Any>().apply {
                put(ROOM_SCREEN_RED_PACKET_LIST, "点击公屏查看红包手气按钮次数")
            }
        )
    }

    @JvmStatic
    fun pushOpenRoomGift(context: Context?) {
        // Gift dialog opening. pushBrowseRoomGift records browsing with a caller-given name under
        // another id.
        track(
            context,
            OPEN_ROOM_GIFT,
            HashMap<String, Any>().apply {
                put(OPEN_ROOM_GIFT, "打开礼物弹框")
            }
        )
    }

    @JvmStatic
    fun pushRoomBigSubtitleOpen(context: Context?) {
        // Big-subtitle switch click, one field keyed by its event id.
        track(
            context,
            ROOM_BIG_SUBTITLE_OPEN,
            HashMap<String, Any>().apply {
                put(ROOM_BIG_SUBTITLE_OPEN, "点击切换大字幕次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomDefinitionReceive(context: Context?) {
        // Definition prompt shown versus definition switch clicked are two events, so the two
        // counts can be compared.
        track(
            context,
            ROOM_DEFINITION_RECEIVE,
            HashMap<String, Any>().apply {
                put(ROOM_DEFINITION_RECEIVE, "切换清晰度提示次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomDefinitionSwitch(context: Context?) {
        // Switch click, paired with the receive event above.
        track(
            context,
            ROOM_DEFINITION_SWITCH,
            HashMap<String, Any>().apply {
                put(ROOM_DEFINITION_SWITCH, "点击切换清晰度次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomSuperPacketNotice(context: Context?) {
        // The in-room sky-drop packet has notice, bubble and open events, and the in-app message
        // version is pushMessageSuperPacketNotice.
        track(
            context,
            ROOM_SUPER_PACKET_NOTICE,
            HashMap<String, Any>().apply {
                put(ROOM_SUPER_PACKET_NOTICE, "点击天降红包公屏次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomSuperPacketBubble(context: Context?) {
        // Bubble click for the sky-drop packet.
        track(
            context,
            ROOM_SUPER_PACKET_BUBBLE,
            HashMap<String, Any>().apply {
                put(ROOM_SUPER_PACKET_BUBBLE, "点击天降红包飘屏次数")
            }
        )
    }

    @JvmStatic
    fun pushRoomSuperPacketOpen(context: Context?) {
        // Open action for the sky-drop packet.
        track(
            context,
            ROOM_SUPER_PACKET_OPEN,
            HashMap<String, Any>().apply {
                put(ROOM_SUPER_PACKET_OPEN, "拆天降红包次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomAnchorTaskEntrance(context: Context?) {
        // Anchor task entrance click. The share tip below is a separate event.
        track(
            context,
            ROOM_ANCHOR_TASK_ENTRANCE,
            HashMap<String, Any>().apply {
                put(ROOM_ANCHOR_TASK_ENTRANCE, "点击直播间主播任务入口次数")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomAnchorTipsShare(context: Context?) {
        // Anchor share-tip button click.
        track(
            context,
            ROOM_ANCHOR_TIPS_SHARE,
            HashMap<String, Any>().apply {
                put(ROOM_ANCHOR_TIPS_SHARE, "点击主播分享提示按钮")
            }
        )
    }

    @JvmStatic
    fun pushClickRoomBlindBoxEntrance(context: Context?) {
        // Blind-box entrance in the room. The in-app message, public screen, open and get clicks
        // each have their own id.
        track(
            context,
            ROOM_BLIND_BOX_ENTRANCE,
            HashMap<String, Any>().apply {
                put(ROOM_BLIND_BOX_ENTRANCE, "点击直播间任务盲盒入口次数")
            }
        )
    }

    @JvmStatic
    fun pushClickMessageBlindBoxJoin(context: Context?) {
        // In-app message join click for the blind box.
        track(
            context,
            MESSAGE_BLIND_BOX_JOIN,
            HashMap<String, Any>().apply {
                put(MESSAGE_BLIND_BOX_JOIN, "点击站内信参与助攻抢盲盒次数")
            }
        )
    }

    @JvmStatic
    fun pushClickBlindBoxOpen(context: Context?) {
        // Open-button click for the blind box.
        track(
            context,
            BLIND_BOX_OPEN,
            HashMap<String, Any>().apply {
                put(BLIND_BOX_OPEN, "点击拆开盲盒按钮次数")
            }
        )
    }

    @JvmStatic
    fun pushClickBlindBoxGet(context: Context?) {
        // Get-button click for the blind box.
        track(
            context,
            BLIND_BOX_GET,
            HashMap<String, Any>().apply {
                put(BLIND_BOX_GET, "点击收下盲盒礼物按钮次数")
            }
        )
    }

    @JvmStatic
    fun pushClickPublicScreenBlindBoxJoin(context: Context?) {
        // Public-screen join click for the blind box.
        track(
            context,
            PUBLIC_SCREEN_BLIND_Box_JOIN,
            HashMap<String, Any>().apply {
                put(PUBLIC_SCREEN_BLIND_Box_JOIN, "点击公屏参与任务盲盒按钮次数")
            }
        )
    }

    /**
     * 点击直播间任务
     */
    @JvmStatic
    fun pushRoomTask(context: Context?, name: String) {
        // The value is the caller's name string as given, so each task name appears as a distinct
        // value under room_task. An empty name is sent as an empty value.
        track(context,ROOM_TASK to name)
    }
    /**
     * 热度红包入口点击人数
     */
    @JvmStatic
    fun pushRedPacketEntrance(context: Context?) {
        // The heat red-packet events cover entrance, floating, join and open as four ids.
        track(context,REDPACKET_ENTRANCE to "热度红包入口点击人数、次数")
    }   /**
     * 热度红包飘屏点击人数
     */
    @JvmStatic
    fun pushRedPacketFloating(context: Context?) {
        // Floating-banner click for the heat red packet.
        track(context,REDPACKET_FLOATING to "热度红包飘屏点击人数、次数")
    }   /**
     * 热度红包参与活动按钮点击人数
     */
    @JvmStatic
    fun pushRedPacketJoin(context: Context?) {
        // Join click for the heat red packet.
        track(context,REDPACKET_JOIN to "热度红包参与活动按钮点击人数、次数")
    }   /**
     * 热度红包抢红包按钮点击人数
     */
    @JvmStatic
    fun pushRedPacketOpen(context: Context?) {
        // Open click for the heat red packet.
        track(context,REDPACKET_OPEN to "热度红包抢红包按钮点击人数、次数")
    }
    /**
     * 首页打招呼弹框次数
     */
    @JvmStatic
    fun pushClickHomeSayHelloPopup(context: Context?) {
        // Greeting popup view-button click on the home page.
        track(context,HOME_SAY_HELLO_POPUP to "点击打招呼弹框查看按钮次数")
    }

    @JvmStatic
    fun pushClickHomeTab(context: Context?) {
        // Built with a plain HashMap and index assignment. The result is the same as the pair
        // form: one field keyed by the event id.
        val data = HashMap<String, Any>()
        data[HOME_TAB_CLICK_NUMBER] = "点击次数"
        track(context, HOME_TAB_CLICK_NUMBER, data)
    }

    @JvmStatic
    fun pushClickLiveBanner(context: Context?, url: String?) {
        // A banner without a url reports nothing.
        url ?: return
        val data = HashMap<String, Any>()
        // The url is appended to a fixed prefix, for example url "a/b" gives "Banner页URL:a/b". An
        // empty url leaves just the prefix.
        data[CLICK_LIVE_BANNER] = "Banner页URL:" + url
        track(context, CLICK_LIVE_BANNER, data)
    }

    @JvmStatic
    fun pushClickLiveRank(context: Context?) {
        val data = HashMap<String, Any>()
        // Several events here use the same value "点击次数", so only the event id tells them apart.
        data[CLICK_LIVE_RANK] = "点击次数"
        track(context, CLICK_LIVE_RANK, data)
    }

    @JvmStatic
    fun pushClickLiveTab(context: Context?) {
        val data = HashMap<String, Any>()
        // Live-tab click, with the same value text as the home-tab event.
        data[LIVE_TAB_CLICK_NUMBER] = "点击次数"
        track(context, LIVE_TAB_CLICK_NUMBER, data)
    }

    @JvmStatic
    fun pushClickLiveSearch(context: Context?) {
        val data = HashMap<String, Any>()
        // Search click under click_live_search. pushNearbyClickLiveSearch shares this event id.
        data[CLICK_LIVE_SEARCH] = "点击次数"
        track(context, CLICK_LIVE_SEARCH, data)
    }

    @JvmStatic
    fun pushNearbyClickLiveSearch(context: Context?) {
        val data = HashMap<String, Any>()
        // Reports under LIVE_CLICK_LIVE_SEARCH, which holds click_live_search, with the field key
        // click_nearby_user_search marking the nearby source.
        data["click_nearby_user_search"] = "点击次数"
        track(context, LIVE_CLICK_LIVE_SEARCH, data)
    }

    @JvmStatic
    fun pushClickMomentsCreate(context: Context?) {
        val data = HashMap<String, Any>()
        // Moments creation, one field keyed by moments_create.
        data[MOMENTS_CREATE] = "动态发布"
        track(context, MOMENTS_CREATE, data)
    }

    @JvmStatic
    fun pushClickMomentsReward(context: Context?) {
        val data = HashMap<String, Any>()
        // CLICK_TAB_CLICK_NUMBER holds click_moments_reward, so both the event and the key are
        // that string.
        data[CLICK_TAB_CLICK_NUMBER] = "点击打赏"
        track(context, CLICK_TAB_CLICK_NUMBER, data)
    }

    @JvmStatic
    fun pushFinishMomentsReward(context: Context?) {
        val data = HashMap<String, Any>()
        // Completion of a reward, paired with the click event above.
        data[FINISH_MOMENTS_REWARD] = "完成打赏"
        track(context, FINISH_MOMENTS_REWARD, data)
    }

    @JvmStatic
    fun pushClickMineFunction(context: Context?, name: String) {
        val data = HashMap<String, Any>()
        // The caller's name becomes the value, so each mine-page function shows as its own value
        // under click_mine_function.
        data[CLICK_MINE_FUNCTION] = name
        track(context, CLICK_MINE_FUNCTION, data)
    }

    @JvmStatic
    fun pushClickMessageBlindBoxOpen(context: Context?) {
        val data = HashMap<String, Any>()
        // In-app message open click for the blind box.
        data[MESSAGE_BLIND_BOX_OPEN] = "点击站内信拆盲盒次数"
        track(context, MESSAGE_BLIND_BOX_OPEN, data)
    }

    @JvmStatic
    fun pushClickMessageLuckyStarNotice(context: Context?) {
        val data = HashMap<String, Any>()
        // In-app message lucky-star click under MESSAGE_LUCKY_STAR_NITICE, whose text is
        // message_lucky_star_notice.
        data[MESSAGE_LUCKY_STAR_NITICE] = "点击超级幸运星站内信按钮次数"
        track(context, MESSAGE_LUCKY_STAR_NITICE, data)
    }

    @JvmStatic
    fun pushClickMessageAddWechat(context: FragmentActivity?) {
        val data = HashMap<String, Any>()
        // Takes a FragmentActivity, which is a Context, so it goes to track's Context? parameter
        // without conversion. A null activity is passed through as null.
        data[MESSAGE_ADD_WE_CHAT] = "点击充值加微信复制按钮"
        track(context, MESSAGE_ADD_WE_CHAT, data)
    }

    @JvmStatic
    fun pushClickMessageAnchorShareRewards(context: FragmentActivity?) {
        val data = HashMap<String, Any>()
        // Same FragmentActivity parameter as pushClickMessageAddWechat, for the anchor
        // share-rewards button.
        data[MESSAGE_ANCHOR_SHARE_REWARDS] = "点击主播分享赚福利按钮"
        track(context, MESSAGE_ANCHOR_SHARE_REWARDS, data)
    }

    @JvmStatic
    fun pushBrowseRoomGift(context: Context?, name: String) {
        val data = HashMap<String, Any>()
        // The caller's name is the value under browse_room_gift.
        data[BROWSE_ROOM_GIFT] = name
        track(context, BROWSE_ROOM_GIFT, data)
    }

    @JvmStatic
    fun pushBrowseRank(context: Context?, name: String) {
        val data = HashMap<String, Any>()
        // The caller's name is the value under browse_rank.
        data[BROWSE_RANK] = name
        track(context, BROWSE_RANK, data)
    }

    @JvmStatic
    fun pushBrowseMessage(context: Context?, name: String) {
        val data = HashMap<String, Any>()
        // The caller's name is the value under browse_message.
        data[BROWSE_MESSAGE] = name
        track(context, BROWSE_MESSAGE, data)
    }

    /**
     * 用户申请连麦按钮次数
     */
    @JvmStatic
    fun pushClickUserConversationApply(context: Context?) {
        val data = HashMap<String, Any>()
        // Main-room user apply click. The ulive_ variant above reports under the same event with
        // another key.
        data[USER_CONVERSATION_APPLY] = "点击用户端申请连麦按钮次数"
        track(context, USER_CONVERSATION_APPLY, data)
    }

    /**
     * 用户接受连麦按钮次数
     */
    @JvmStatic
    fun pushClickUserConversationAccept(context: Context?) {
        val data = HashMap<String, Any>()
        // Main-room user accept click, sharing its event id with the ulive_ variant.
        data[USER_CONVERSATION_ACCEPT] = "点击用户端接受连麦按钮次数"
        track(context, USER_CONVERSATION_ACCEPT, data)
    }

    /**
     * 主播邀请连麦按钮次数
     */
    @JvmStatic
    fun pushClickAnchorConversationInvitation(context: Context?) {
        val data = HashMap<String, Any>()
        // The anchor side has invitation, accept and menu-entrance events, separate from the
        // user-side ids.
        data[ANCHOR_CONVERSATION_INVITATION] = "点击主播端邀请连麦按钮次数"
        track(context, ANCHOR_CONVERSATION_INVITATION, data)
    }

    /**
     * 主播接受连麦按钮次数
     */
    @JvmStatic
    fun pushClickAnchorConversationAccept(context: Context?) {
        val data = HashMap<String, Any>()
        // Anchor accept click.
        data[ANCHOR_CONVERSATION_ACCEPT] = "点击主播端接受连麦按钮次数"
        track(context, ANCHOR_CONVERSATION_ACCEPT, data)
    }

    /**
     * 主播端菜单栏连麦入口次数
     */
    @JvmStatic
    fun pushClickAnchorConversationEntrance(context: Context?) {
        val data = HashMap<String, Any>()
        // Anchor menu entrance click for co-hosting.
        data[ANCHOR_CONVERSATION_ENTRANCE] = "点击主播端菜单栏的连麦入口次数"
        track(context, ANCHOR_CONVERSATION_ENTRANCE, data)
    }

    /**
     * 启动页Banner
     */
    @JvmStatic
    fun pushClickStartupBanner(context: Context?) {
        val data = HashMap<String, Any>()
        // Startup banner click, one field keyed by starup_banner.
        data[STARTUP_BANNER] = "点击启动页BANNER"
        track(context, STARTUP_BANNER, data)
    }

    /**
     * 启动页主播推荐
     */
    @JvmStatic
    fun pushClickStartupAnchorRecommendation(context: Context?) {
        val data = HashMap<String, Any>()
        // Startup anchor recommendation click.
        data[STARTUP_ANCHOR_RECOMMENDATION] = "点击主播推荐启动页"
        track(context, STARTUP_ANCHOR_RECOMMENDATION, data)
    }

    /**
     * 更多推荐列表点击
     */
    @JvmStatic
    fun pushClickRoomRecommendList(context: Context?,roomId:Long) {
        val data = HashMap<String, Any>()
        // The field key is ROOM_RECOMMEND while the event id is ROOM_RECOMMEND_LIST. roomId 7
        // gives the value "点击更多推荐列表7 " with its trailing space.
        data[ROOM_RECOMMEND] = "点击更多推荐列表$roomId "
        track(context, ROOM_RECOMMEND_LIST, data)
    }

    /**
     * 更多推荐列表主播封面点击
     */
    @JvmStatic
    fun pushClickRoomRecommend(context: Context?,roomId:Long) {
        val data = HashMap<String, Any>()
        // The space after $roomId ends the template, because Kotlin would otherwise read the
        // Chinese letters that follow as part of the name. roomId 7 gives "点击更多推荐列表主播7 封面".
        data["room_recommend_click"] = "点击更多推荐列表主播$roomId 封面"
        track(context, ROOM_RECOMMEND, data)
    }

    /**
     * 推荐点击
     */
    @JvmStatic
    fun pushClickHomeRecommendation(context: Context?) {
        val data = HashMap<String, Any>()
        // Official recommendation slot click on the home page.
        data[HOME_RECOMMENDATION] = "点击官方推荐位"
        track(context, HOME_RECOMMENDATION, data)
    }

    @JvmStatic
    fun pushClickHomeReturnGiftLive(context: Context?) {
        val data = HashMap<String, Any>()
        // Home-page route into the return gift, apart from the in-room claim event.
        data[HOME_RETURN_GIFT_LIVE] = "点击进入直播间领取回归礼包按钮次数"
        track(context, HOME_RETURN_GIFT_LIVE, data)
    }

    @JvmStatic
    fun pushClickRoomFollow(context: Context?) {
        val data = HashMap<String, Any>()
        // Follow click in the room.
        data[CLICK_ROOM_FOLLOW] = "点击关注按钮"
        track(context, CLICK_ROOM_FOLLOW, data)
    }

    @JvmStatic
    fun pushClickRoomRank(context: Context?) {
        val data = HashMap<String, Any>()
        // Contribution-rank click in the room, separate from click_live_rank on the live list.
        data[CLICK_ROOM_RANK] = "点击贡献榜按钮"
        track(context, CLICK_ROOM_RANK, data)
    }

    @JvmStatic
    fun pushClickRoomCreate(context: Context?) {
        val data = HashMap<String, Any>()
        // Start-broadcast click, separate from the voice and video live_start events.
        data[CLICK_ROOM_CREATE] = "点击开播次数"
        track(context, CLICK_ROOM_CREATE, data)
    }

    @JvmStatic
    fun pushClickRoomTask(context: Context?) {
        val data = HashMap<String, Any>()
        // Daily task button click. pushRoomTask reports room tasks by name under another id.
        data[CLICK_ROOM_TASK] = "点击每日任务按钮"
        track(context, CLICK_ROOM_TASK, data)
    }

    @JvmStatic
    fun pushClickRoomShare(context: Context?) {
        val data = HashMap<String, Any>()
        // Share click in the room.
        data[CLICK_ROOM_SHARE] = "点击分享按钮"
        track(context, CLICK_ROOM_SHARE, data)
    }

    @JvmStatic
    fun pushClickRoomComment(context: Context?) {
        val data = HashMap<String, Any>()
        // Comment click in the room.
        data[CLICK_ROOM_COMMENT] = "点击发言按钮"
        track(context, CLICK_ROOM_COMMENT, data)
    }

    /**
     * 直播间大 Banner 点击
     */
    @JvmStatic
    fun pushClickRoomBanner(context: Context?, name: String) {
        // The banner name is the value under Live_Largebanner_click, so each banner is counted as
        // its own value.
        track(context, LIVE_LARGE_BANNER_CLICK to name)
    }

    /**
     * 直播间小 Banner 点击
     */
    @JvmStatic
    fun pushClickRoomSmallBanner(context: Context?, name: String) {
        // Same scheme for the small banner under Live_Smallbanner_click.
        track(context, LIVE_SMALL_BANNER_CLICK to name)
    }

    /**
     * 礼物栏礼物浮窗信息点击
     */
    @JvmStatic
    fun pushClickRoomGiftFloatInfo(context: Context?) {
        // Gift float-info click, one field keyed by live_giftfloatinfo_click.
        track(context, LIVE_GIFTFLOATINFO_CLICK to "礼物栏礼物浮窗信息点击人数、次数")
    }

    @JvmStatic
    fun pushClickRoomWishListCreate(context: Context?) {
        val data = HashMap<String, Any>()
        // The wish-list events cover create, entrance, give and the menu entrance as four ids.
        data[ROOM_WISH_LIST_CREATE] = "点击生成心愿单按钮次数"
        track(context, ROOM_WISH_LIST_CREATE, data)
    }

    @JvmStatic
    fun pushClickRoomWishListEntrance(context: Context?) {
        val data = HashMap<String, Any>()
        // Wish-list entrance click.
        data[ROOM_WISH_LIST_ENTRANCE] = "点击心愿单入口次数"
        track(context, ROOM_WISH_LIST_ENTRANCE, data)
    }

    @JvmStatic
    fun pushClickRoomWishListGive(context: Context?) {
        val data = HashMap<String, Any>()
        // Give click on someone's wish list.
        data[ROOM_WISH_LIST_GIVE] = "点击帮TA达成按钮点击次数"
        track(context, ROOM_WISH_LIST_GIVE, data)
    }

    @JvmStatic
    fun pushClickRoomWishListSettingEntrance(context: Context?) {
        val data = HashMap<String, Any>()
        // Menu-bar entrance to the wish list, apart from the in-room entrance.
        data[ROOM_WISH_LIST_SETTING_ENTRANCE] = "点击菜单栏心愿单入口次数"
        track(context, ROOM_WISH_LIST_SETTING_ENTRANCE, data)
    }

    /**
     * 关于我们
     */
    @JvmStatic
    fun pushAboutUs(context: Context?) {
        // The event id is the literal "ABOUT_US" rather than a constant, and it is both the event
        // id and the field key.
        track(context, "ABOUT_US" to "关于我们(仅用于测试统计SDK升级)")
    }

    /**
     * 关联账号页账号列表点击
     */
    @JvmStatic
    fun pushAssociatedListClick(context: Context?) {
        // The associated-account page has list, search and skip clicks as three events.
        track(context, ASSOCIATED_LIST_CLICK to "关联账号页账号列表点击（次数、人数）")
    }

    /**
     * 关联账号页查找可关联按钮点击
     */
    @JvmStatic
    fun pushAssociatedSearchClick(context: Context?) {
        // Search click on the associated-account page.
        track(context, ASSOCIATED_SEARCH_CLICK to "关联账号页查找可关联按钮点击（次数、人数）")
    }

    /**
     * 关联账号页跳过按钮点击
     */
    @JvmStatic
    fun pushAssociatedSkipClick(context: Context?) {
        // Skip click on the associated-account page.
        track(context, ASSOCIATED_SKIP_CLICK to "关联账号页跳过按钮点击（次数、人数）")
    }

    /**
     * 账号注销已了解按钮点击
     */
    @JvmStatic
    fun pushCancelUnderstoodClick(context: Context?) {
        // Account-cancel "understood" click.
        track(context, CANCEL_UNDERSTOOD_CLICK to "账号注销已了解按钮点击（次数、人数）")
    }

    /**
     * 设置页面账号与安全点击
     */
    @JvmStatic
    fun pushSettingAccountSecureClick(context: Context?) {
        // Uses the map form, but the result is the same single field as the pair form.
        val data = HashMap<String, Any>()
        data[SET_ACCOUNT_SECURE_CLICK] = "设置页面账号与安全点击（次数、人数）"
        track(context, SET_ACCOUNT_SECURE_CLICK, data)
    }

    /**
     * 登录账号选择页手动进入
     */
    @JvmStatic
    fun pushSpendMoreManualClick(context: Context?) {
        // The manual and automatic entries into the account-choice page are separate events.
        track(context, SPEND_MORE_MANUAL_CLICK to "登录账号选择页手动进入（次数、人数）")
    }

    /**
     * 登录账号选择页自动进入
     */
    @JvmStatic
    fun pushRegisterMoreAutomaticClick(context: Context?) {
        // Automatic entry counterpart.
        track(context, REGISTER_MORE_AUTOMATIC_CLICK to "登录账号选择页自动进入（次数、人数）")
    }

    /**
     *  登录账号选择页显示
     */
    @JvmStatic
    fun pushRegisterMoreBrowse(context: Context?) {
        // Account-choice page shown.
        track(context, REGISTER_MORE_BROWSE to "登录账号选择页显示（次数、人数）")
    }

    /**
     * 账号安全页注销点击
     */
    @JvmStatic
    fun pushSecureCancelClick(context: Context?) {
        // Cancel click on the account security page.
        track(context, SECURE_CANCEL_CLICK to "账号安全页注销点击（次数、人数）")
    }

    /**
     *  账号安全页手机号未绑定点击
     */
    @JvmStatic
    fun pushSecurePhoneUnboundClick(context: Context?) {
        // The phone bound and unbound states are two events, so the click is counted under
        // whichever id the caller picks.
        track(context, SECURE_PHONE_UNBOUND_CLICK to "账号安全页手机号未绑定点击（次数、人数）")
    }

    /**
     *  账号安全页手机号已绑定点击
     */
    @JvmStatic
    fun pushSecurePhoneBoundClick(context: Context?) {
        // Bound-state counterpart.
        track(context, SECURE_PHONE_BOUND_CLICK to "账号安全页手机号已绑定点击（次数、人数）")
    }

    /**
     *  注册填写资料页关联账号点击
     */
    @JvmStatic
    fun pushRegisterEditAssociatedClick(context: Context?) {
        // Associated-account click on the registration profile page.
        track(context, REGISTER_EDIT_ASSOCIATED_CLICK to "注册填写资料页关联账号点击（次数、人数）")
    }

    /**
     *  注销恢复弹窗登录其他账号点击
     */
    @JvmStatic
    fun pushRestoreOtherClick(context: Context?) {
        // The restore popup has other-account, confirm, register and shown events as four ids.
        track(context, RESTORE_OTHER_CLICK to "注销恢复弹窗登录其他账号点击（次数、人数）")
    }

    /**
     *  注销恢复弹窗恢复点击
     */
    @JvmStatic
    fun pushRestoreConfirmClick(context: Context?) {
        // Restore confirm click in the popup.
        track(context, RESTORE_CONFIRM_CLICK to "注销恢复弹窗恢复点击（次数、人数）")
    }

    /**
     * 注销恢复弹窗注册
     */
    @JvmStatic
    fun pushRestoreRegisterClick(context: Context?) {
        // Register click in the restore popup.
        track(context, RESTORE_REGISTER_CLICK to "注销恢复弹窗注册点击（次数、人数）")
    }

    /**
     * 注销恢复弹窗弹出
     */
    @JvmStatic
    fun pushRestorePopupBrowse(context: Context?) {
        // Restore popup shown.
        track(context, RESTORE_POPUP_BROWSE to "注销恢复弹窗弹出（次数、人数）")
    }

    /**
     * 账号注销确认注销按钮点击
     */
    @JvmStatic
    fun pushCancelConfirmCancelClick(context: Context?) {
        // Final confirm click in account cancellation.
        track(context, CANCEL_CONFIRM_CANCEL_CLICK to "账号注销确认注销按钮点击（次数、人数）")
    }

    /**
     * 账号注销放弃资产按钮点击
     */
    @JvmStatic
    fun pushCancelRenouncePropertyClick(context: Context?) {
        // Renounce-assets click in account cancellation.
        track(context, CANCEL_RENOUNCE_PROPERTY_CLICK to "账号注销放弃资产按钮点击（次数、人数）")
    }

    /**
     * 设置页面登录其他账号
     */
    @JvmStatic
    fun pushSetAccountOtherClick(context: Context?) {
        // Other-account click on the settings page.
        track(context, SET_ACCOUNT_OTHER_CLICK to "设置页面登录其他账号（次数、人数）")
    }
    /**
     * 注册填写资料页年龄点击
     */
    @JvmStatic
    fun pushRegisterEditAgeClick(context: Context?) {
        // Age click on the registration profile page.
        track(context, REGISTER_EDIT_AGE_CLICK to "注册填写资料页年龄点击（次数、人数）")
    }

    /**
     * 座驾按钮点击
     */
    @JvmStatic
    fun pushClickCenterCarBuy(context: Context?) {
        val data = HashMap<String, Any>()
        data[CENTER_CAR_BUY] = "点击购买座驾按钮"
        // The vehicle buttons buy, equip, obtain and renew are four separate ids under one shared
        // doc text.
        track(context, CENTER_CAR_BUY, data)
    }

    /**
     * 座驾按钮点击
     */
    @JvmStatic
    fun pushClickCenterCarEquipment(context: Context?) {
        val data = HashMap<String, Any>()
        data[CENTER_CAR_EQUIPMENT] = "点击装备座驾按钮"
        // Equip click for a vehicle.
        track(context, CENTER_CAR_EQUIPMENT, data)
    }

    /**
     * 座驾按钮点击
     */
    @JvmStatic
    fun pushClickCenterCarObtain(context: Context?) {
        val data = HashMap<String, Any>()
        data[CENTER_CAR_OBTAIN] = "点击获取座驾按钮"
        // Obtain click for a vehicle.
        track(context, CENTER_CAR_OBTAIN, data)
    }

    /**
     * 座驾按钮点击
     */
    @JvmStatic
    fun pushClickCenterCarRenew(context: Context?) {
        val data = HashMap<String, Any>()
        data[CENTER_CAR_RENEW] = "点击续费座驾按钮"
        // Renew click for a vehicle.
        track(context, CENTER_CAR_RENEW, data)
    }

    /**
     * 商店按钮点击
     */
    @JvmStatic
    fun pushClickCenterStore(context: Context?) {
        val data = HashMap<String, Any>()
        data[CENTER_STORE] = "点击商店按钮"
        // Store button click, one field keyed by center_store.
        track(context, CENTER_STORE, data)
    }

    /**
     * 点击连麦开通会员
     */
    @JvmStatic
    fun pushClickConversationVip(context: Context?) {
        val data = HashMap<String, Any>()
        data[CONVERSATION_VIP] = "点击连麦开通会员按钮次数"
        // The co-hosting VIP, guard and queue-VIP clicks are three ids, so each upsell point is
        // counted on its own.
        track(context, CONVERSATION_VIP, data)
    }

    /**
     * 点击连麦开通守护
     */
    @JvmStatic
    fun pushClickConversationGuard(context: Context?) {
        val data = HashMap<String, Any>()
        data[CONVERSATION_GUARD] = "点击连麦开通守护按钮次数"
        // Guard upsell click during co-hosting.
        track(context, CONVERSATION_GUARD, data)
    }

    /**
     * 点击连麦排队开通会员
     */
    @JvmStatic
    fun pushClickConversationQueueVip(context: Context?) {
        val data = HashMap<String, Any>()
        data[CONVERSATION_QUEUE_VIP] = "点击连麦排队开通会员按钮次数"
        // VIP upsell click from the co-hosting queue.
        track(context, CONVERSATION_QUEUE_VIP, data)
    }

    @JvmStatic
    fun pushLiveBrowse(context: Context?, name: String) {
        val data = HashMap<String, Any>()
        data[BROWSE_LIVE] = name
        // The caller's name is the value under browse_live.
        track(context, BROWSE_LIVE, data)
    }

    /**
     * 获取验证码次数
     */
    @JvmStatic
    fun pushClickGetSms(context: Context?) {
        val data = HashMap<String, Any>()
        data[PHONE_LOGIN_GET_SMS_NUMBER] = "获取验证码次数"
        // SMS code request click, one occurrence per call.
        track(context, PHONE_LOGIN_GET_SMS_NUMBER, data)
    }

    /**
     * 提交统计
     * @param eventId event 获取 MOB 后台的 EVENT_ID  英文
     * @param data 集合 value 中文
     */
    private fun track(context: Context?, eventId: String, data: MutableMap<String, Any>) {
        // 友盟统计
        MobclickAgent.onEventObject(context, eventId, data)
        // 绑定app基础参数
        bindBasicParam(data)

        // By this point MobclickAgent.onEventObject has already been called with the map, and
        // bindBasicParam has then added the identity fields to that same map. The JSON text is
        // taken after both steps, so the log shows the full map.
        val strData = GsonTools.toJson(data)
        // The cast cannot be checked at runtime because generic types are erased, so the same map
        // object is handed to TcStatInterface typed as Map<String, String> with no conversion of
        // its values.
        @Suppress("UNCHECKED_CAST")
        TcStatInterface.onEvent(eventId, data as Map<String, String>)
        // Logs the event id and "=>" and then, on the next line, the JSON. For example,
        // room_free_gift logs "room_free_gift=>" followed by the map text.
        LogUtil.msg(TAG, "$eventId=>\n$strData")
    }

    /**
     * 提交统计
     * @param pair event 为 key，value 中文
     */
    private fun track(context: Context?, pair: Pair<String, Any>) {
        // hashMapOf builds a new mutable HashMap holding the one pair; it must be mutable because
        // the three-argument track adds the identity fields to it. For example, COMMENT_LIKED
        // paired with its description becomes event comment_liked with one field, comment_liked.
        track(context, pair.first, hashMapOf(pair))
    }

}
