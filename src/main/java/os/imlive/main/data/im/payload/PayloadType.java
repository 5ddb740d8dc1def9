/*
 * Enumerates every kind of instant-message payload the client tells apart, in families marked by
 * name prefix: one-to-one chat, LIVE_, ROOM_, ULIVE_ and UL_ rooms, app-wide notices, voice
 * interaction and mixed fight modes. The type has no fields, constructors or methods, so a
 * constant carries only its name and its position. A constant added here does nothing until some
 * switch or comparison handles it.
 */
package os.imlive.main.data.im.payload;

/**
 * Declaration order fixes ordinal() and the array from values(). Inserting a constant anywhere but
 * the end shifts every later ordinal: a new entry before USER_IMG moves USER_IMG from 1 to 2. That
 * breaks any stored or transmitted ordinal.
 */
public enum PayloadType {
    //p2p
    USER_TEXT,
    /**
     * Enum.valueOf and Gson's default enum mapping both match by exact, case-sensitive name, so
     * renaming a constant such as USER_IMG changes which incoming text resolves to it. For an
     * unmatched name, valueOf throws IllegalArgumentException while Gson yields null.
     */
    USER_IMG,
    USER_EXPRESSION,
    SECRETARY,
    USER_GIFT,
    USER_TEXT_LINK,
    OFFICIAL,
    RECOMMENDED_ANCHOR,
    RETURN_TO_USERS,
    USER_AUDIO,
    /**
     * USER_GREET, USER_KNOCK and RELATION_GREET are three separate greeting kinds, and
     * RELATION_GREET is not even adjacent to the other two. A handler must name each one it wants
     * to cover.
     */
    USER_GREET,     // 打招呼 - 热聊 - 女士
    USER_KNOCK,     // 打招呼 - 微聊 - 男士
    WATCHING_YOU,
    INTERACTION,
    FRIEND_NOTICE,
    RELATION_GREET, // 打招呼 - 魅聊 - 所有人
    USER_ANTI_FRAUD,
    USER_CARD_INFO,
    HEARTBEAT_LINE_MSG,
    ACT_NOTICE_MSG,
    PROP_NOTICE_MSG,

    /**
     * Blank lines and section comments are layout only. In ordinal order POPUP_WARN follows
     * PROP_NOTICE_MSG directly.
     */
    POPUP_WARN, // 通知消息弹窗展示
    USER_LIVE_SHARE, // 分享链接聊天通知
    USER_MOMENT_SHARE, // 分享自拍展示聊天通知


    //直播间消息
    LIVE_CHAT, //聊天消息
    LIVE_ACTION, //动作
    LIVE_SYS, //系统消息
    LIVE_CLICK_SYS,// 系统消息::可点击
    LIVE_GIFT, //礼物
    LIVE_FOLLOW, //关注
    LIVE_DIAMOND,
    LIVE_AUDIENCE,
    LIVE_KICK, //踢用户
    LIVE_FORBID, //禁言用户
    LIVE_ADMIN, //设置管理员
    LIVE_COMPLETE, //信息完善
    LIVE_CAR, //进直播间跑车
    LIVE_TITLE,
    LIVE_TIPS, //Tips
    LIVE_LIKE, //点赞
    LIVE_LIKE_COUNT, //点赞数累计
    LIVE_CHAT_WORLD, //广播聊天
    LIVE_SLIDE,// 滑动
    /**
     * LIVE_GIFT, LIVE_GIFT_500B, LIVE_GIFT_VIP500B, LIVE_GIFT_WORLD and LIVE_GIFT_LUXE are
     * unrelated constants as far as the language is concerned. No threshold between them is
     * encoded here, so a handler must list each tier it accepts.
     */
    LIVE_GIFT_500B,// 500钻礼物
    LIVE_GIFT_VIP500B,//500钻以上礼物
    LIVE_GIFT_WORLD,// 1000钻礼物全服广播
    LIVE_GIFT_LUXE,// 10000钻豪华广播
    LIVE_WARN,
    LIVE_SELF_DIAMOND,// 自己钻石数变更
    /**
     * Several PK constants share the same trailing comment, yet each is a separate value with its
     * own ordinal. Treating them alike is up to the code that switches on them.
     */
    LIVE_PK_BOARD, // PK整个通用消息
    LIVE_PK_INVITED, //点击弹出邀请面板
    LIVE_PK_INVITE_CANCEL,
    LIVE_PK_INVITE_REJECT,
    LIVE_PK_INVITE_SUCCESS,
    LIVE_PK_BEGIN,// PK整个通用消息
    LIVE_PK_WIN,// PK整个通用消息
    LIVE_PK_MVP, // 显示MVP滑屏通知
    LIVE_PK_END, // PK整个通用消息
    LIVE_PK_ABORT,
    LIVE_PK_RUSH,
    LIVE_PK_KILL_MOMENT_START,
    LIVE_PK_KILL_MOMENT_END,
    LIVE_PK_RUSH_END,
    LIVE_PK_INVITE_AND_ACCEPT,
    LIVE_PK_PROCESS_COMING_TO_END, // PK即将结束
    LIVE_PK_SILENCE, //禁言
    LIVE_LUCKY_REDPACK,
    LIVE_LUCKY_REDPACK_SYS, //幸运红包系统消息
    LIVE_CHARGE_ACTIVITY,
    LIVE_CHARGE_ACTIVITY_GUIDE,
    LIVE_REGISTER_GIFT,
    LIVE_SEND_GIFT_PROMPT,
    LIVE_USER_GREET,

    /**
     * Many notices come as SLIDE and BULLETIN pairs, as here. Each member of a pair is its own
     * constant, so a new pair means two entries, and one without the other is a valid state.
     */
    LIVE_WINNING_SLIDE, // 中奖滑屏
    LIVE_WINNING_BULLETIN, // 中奖信息通知
    LIVE_HISTORY_CHAT, // 历史聊天记录
    LIVE_LUCK_GIFT_BULLETIN,
    LIVE_LUCK_STAR_BULLETIN,
    LIVE_LUCK_STAR_FIVE_BULLETIN,
    LIVE_LUCK_GIFT_SLIDE,
    LIVE_LUCK_STAR_SLIDE,
    LIVE_OPEN_FUNCTION, // 公告
    LIVE_CAR_SPECIAL,
    LIVE_USER_LIVE_NOTICE, // 主播动态

    LIVE_LUCK_STAR_PRIZE, //特效抽奖中奖

    LIVE_ANCHOR_TASK_GUIDE_ICON,
    LIVE_ANCHOR_COMPLETION_TIME_TASK,


    LIVE_TASK_STOP_NOTICE, // 表情任务暂停通知
    LIVE_ANCHOR_TASK_BLIND_BOX_LOGO,// 盲盒任务开启图标
    LIVE_ANCHOR_TASK_BLIND_BOX, // 主播盲盒任务
    LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN,// 主播盲盒任务达成公屏
    LIVE_TASK_ICON_HIDE, // 隐藏表情任务图标
    LIVE_TASK_DATA_PUSH,
    LIVE_TASK_LIST_UPDATE,
    /**
     * The guard kinds run from the seat itself through purchase notices. LIVE_GUARD_SEAT has no
     * comment and is distinct from LIVE_GUARD_SEAT_UPDATE.
     */
    LIVE_GUARD_SEAT,
    LIVE_GUARD_SEAT_UPDATE,          // 守护信息
    LIVE_GUARD_BUY_SLIDE,            // 开通(续费)守护 横幅通知
    LIVE_GUARD_BUY_BULLETIN,         // 开通(续费)守护 弹屏通知
    /**
     * The trailing 1 in names such as LIVE_ANCHOR_WISH_LIST_ENTRANCE1 is part of the constant's
     * name. It must appear exactly in any text matched by name, and no constant without the 1
     * exists.
     */
    LIVE_ANCHOR_WISH_LIST_ENTRANCE1, // 主播愿望清单入口
    LIVE_ANCHOR_WISH_LIST_GUARD_TIPS1, // 主播愿望清单守护提示
    LIVE_WISH_REACH_THE_STANDARD_BULLETIN1, // 愿望达成公屏
    LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR, // 愿望达成时提醒主播
    LIVE_WISH_REACH_THE_STANDARD_TO_USER,   // 愿望达成之后提醒充值
    LIVE_WISH_EXPIRE,                       // 愿望失效消息
    LIVE_FANS_GROUP_SLIDE, // 加入粉丝团横幅
    LIVE_FANS_GROUP_BULLETIN,
    /**
     * The mirroring is incomplete: LIVE_FANS_GROUP_EXPIRE and the two LIVE_TRUE_LOVE_UPGRADE kinds
     * have no ULIVE_ counterpart. Code that maps one family onto the other by suffix will find
     * nothing for them.
     */
    LIVE_FANS_GROUP_EXPIRE, // 粉丝团失效:取消关注主播
    LIVE_TRUE_LOVE_UPGRADE_BULLETIN,// 真爱团升级公屏
    LIVE_TRUE_LOVE_UPGRADE_SLIDE,// 真爱团升级横幅
    LIVE_REMIND_USER,

    LIVE_LUCKY_REDPACK_REWARD, // 红包奖励结果
    LIVE_ANNOUNCEMENT_TITLE, //公告合集
    LIVE_USER_ACTIVATION_WISH, //激活用户愿望清单


    /**
     * Prefix does not follow position. WISH_POOL_GIFT_SLIDE has no family prefix,
     * ULIVE_ACTIVITY_SLIDE sits among the LIVE_ constants, and APP_DAZZLING_CHANGE closes this
     * block. Grouping kinds by name prefix and grouping them by ordinal range will give different
     * sets.
     */
    WISH_POOL_GIFT_SLIDE,//转盘，飞屏滑屏消息
     ULIVE_ACTIVITY_SLIDE,
     WISH_POOL_GIFT_BULLETIN,//转盘，弹屏通知消息
     ULIVE_ACTIVITY_BULLETIN,

    LIVE_BACKGROUND, // 直播间背景
    CHARGE_VIP_NOTICE, //添加会员充值完成横幅通知
    VIP_DAILY_NOTICE, // VIP日常消息

    LIVE_USER_ACTIVATION_LOVE, // 激活用户-引导加入真爱团-提示并插窗
    LIVE_USER_ACTIVATION_GUARD, // 激活用户-引导加入守护 - 提示并插窗(无房管)
    LIVE_USER_ACTIVATION_VIP, // 激活用户-引导开通VIP-提示
    LIVE_USER_ACTIVATION_GREET, // 激活用户-打招呼引导-礼物

    LIVE_GIFT_LIGHT_UP, // 礼物点亮
    LIVE_BUY_NOBLE_BULLETIN, // 开通贵族弹屏消息
    LIVE_BUY_NOBLE_SLIDE, // 开通贵族横幅消息
    /**
     * LIVE_MERGE, ROOM_MERGE and ULIVE_MERGE form a cross-family trio of otherwise unrelated
     * values.
     */
    LIVE_MERGE,
    LIVE_COOPERATE_INVITE,
    LIVE_COOPERATE_ACCEPT,
    LIVE_COOPERATE_REJECT,
    LIVE_COOPERATE_START,
    LIVE_COOPERATE_RESULT,
    LIVE_COOPERATE_END,
    LIVE_COOPERATE_SCORE, // 团队实时大屏
    LIVE_COOPERATE_RANK,
    LIVE_PK_RANK,
    LIVE_COOPERATE_GIFT_SHAKE,
    LIVE_COOPERATE_PROGRESS_ZOOM,
    LIVE_COOPERATE_SILENCE,
    LIVE_BG_CHANGE,
    LIVE_MASK,
    LIVE_UN_MASK,
    LIVE_EXPRESSION,// 表情
    LIVE_ENTRY_SLIDE,
    APP_DAZZLING_CHANGE,// 闪耀变更

    /**
     * ROOM_ starts another family. It repeats many LIVE_ suffixes (CHAT, GIFT, SLIDE, TIPS) but
     * also holds kinds found nowhere else, such as the DATING and FIGHT sequences.
     */
    ROOM_DATING_RESULT,
    ROOM_DATING_RELATION_SELECT,
    ROOM_FIGHT_START,
    ROOM_FIGHT_SCORE_CHANGE,
    ROOM_FIGHT_ADD_TIME,
    ROOM_FIGHT_END,

    ROOM_AUDIENCE,
    ROOM_COMPLETE,
    ROOM_CAR,
    ROOM_CAR_SPECIAL,
    ROOM_CHAT,
    ROOM_ACTION,
    ROOM_FOLLOW,
    ROOM_FOLLOW_GUIDE_DIY,
    ROOM_LIKE,
    ROOM_CHAT_WORLD,
    ROOM_CLEAR,
    ROOM_GIFT,
    ROOM_HISTORY_CHAT,
    /**
     * ROOM_IM_HMOJI and ROOM_EXPRESSION carry the same comment but are different values. A handler
     * written for one does not receive the other.
     */
    ROOM_IM_HMOJI,// 表情
    ROOM_EXPRESSION,// 表情
    ROOM_INFO_CHANGE,
    ROOM_ADMIN,
    ROOM_REMIND_USER,
    ROOM_MIC_LIST_CHANGE,
    ROOM_MIC_FORBID,
    ROOM_MIC_IN,
    ROOM_MIC_MUTE,
    ROOM_MIC_OUT,
    ROOM_KICK,
    ROOM_FORBID,
    ROOM_QUEUE_CHANGE,
    ROOM_SELF_CHANGE,
    ROOM_SLIDE,
    ROOM_SYS,
    ROOM_TITLE,
    ROOM_TIPS,
    ROOM_VALUE_CHANGE,
    ROOM_WARN,
    ROOM_MIC_JUMP,
    ROOM_WINNING_BULLETIN,
    ROOM_WINNING_SLIDE,
    ROOM_WISH_POOL_GIFT_BULLETIN,
    ROOM_WISH_POOL_GIFT_SLIDE,
    ROOM_DIAMOND,
    ROOM_GIFT_WORLD,
    ROOM_GIFT_LUXE,
    ROOM_SEAT_VALUE,
    ROOM_SEAT_HEARTBEAT_ACK,
    ROOM_GUIDE_FOLLOW,
    ROOM_PUSH_REPLACE,
    ROOM_MIC_NUM_CHANGE,
    ROOM_WELCOME_WORD, // 用户进欢迎语
    /**
     * The three ROOM_KNOCK_ constants are declared in the order their comments describe. Nothing
     * in the enum enforces that order when messages arrive.
     */
    ROOM_KNOCK_APPLY, // 主播收到[xxx]请求上麦
    ROOM_KNOCK_AUDIT, // 接收者的通知 - 等待主播回复
    ROOM_KNOCK_AGREE, // 接收者的通知 - 同意摄像头权限
    ROOM_SEAT_CROWN,

    ROOM_GIFT_LIGHT_UP, // 礼物点亮
    ROOM_BUY_NOBLE_BULLETIN, // 开通贵族弹屏消息
    ROOM_BUY_NOBLE_SLIDE, // 开通贵族横幅消息
    ROOM_MERGE,
    ROOM_DATING_STEP,
    ROOM_DATING_ADD_TIME,
    ROOM_DATING_ASSISTANCE_SWITCH,
    ROOM_DATING_RANK_TOP,
    ROOM_INTERACT_INVITE,
    /**
     * The ROOM_CROSS_FIGHT_ kinds cover the invite, match, board, result and silence steps of a
     * cross-room fight. Each step is a separate constant, and its position says nothing about
     * timing.
     */
    ROOM_CROSS_FIGHT_BEGIN,
    ROOM_CROSS_FIGHT_BOARD,
    ROOM_CROSS_FIGHT_END,
    ROOM_CROSS_FIGHT_INVITE,
    ROOM_CROSS_FIGHT_INVITE_CANCEL,
    ROOM_CROSS_FIGHT_INVITE_ACCEPT,
    ROOM_CROSS_FIGHT_INVITE_REJECT,
    ROOM_CROSS_FIGHT_MATCH_SUCCESS,
    ROOM_CROSS_FIGHT_RESULT,
    ROOM_CROSS_FIGHT_SILENCE,
    ROOM_CROSS_FIGHT_TARGET_SEAT,
    ROOM_CROSS_FIGHT_ADD_TIME,

    ROOM_ENTRY_SLIDE,//进场

    //连麦直播间消息
    ULIVE_OFF,
    ULIVE_ANCHOR_ADDTIME,// 增加时间
    ULIVE_CARD_NOTICE,
    ULIVE_MIC_CONTROL,
    ULIVE_INVITE_ANCHOR,
    ULIVE_MANAGER_CHANGE,// 管理变更
    ULIVE_QUEUE_CHANGE,// 队列变更
    ULIVE_ANCHOR_REFUSE_INVITE,// 主播拒绝邀请
    ULIVE_ON_LIVE,// 上麦
    ULIVE_BAN,// 封面内容审核不通过
    ULIVE_BG_CHANGE,
    ULIVE_MASK,
    ULIVE_UN_MASK,
    ULIVE_CHAT,
    ULIVE_ACTION,
    ULIVE_SYS,
    ULIVE_CLICK_SYS,// 系统消息::可点击
    ULIVE_GIFT,
    ULIVE_FOLLOW,
    ULIVE_DIAMOND,
    ULIVE_AUDIENCE,
    ULIVE_KICK,
    ULIVE_FORBID,
    ULIVE_ADMIN,
    ULIVE_COMPLETE,
    ULIVE_CAR,
    ULIVE_TITLE,
    ULIVE_TIPS, //Tips
    ULIVE_LIKE,
    ULIVE_LIKE_COUNT, //点赞数累计
    ULIVE_CHAT_WORLD,
    ULIVE_SLIDE,
    ULIVE_GIFT_500B,
    ULIVE_GIFT_VIP500B,//500钻以上礼物
    ULIVE_GIFT_WORLD,
    ULIVE_GIFT_LUXE,
    ULIVE_WARN,
    ULIVE_SELF_DIAMOND, // 自己钻石数变更
    ULIVE_LUCKY_REDPACK,
    ULIVE_LUCKY_REDPACK_SYS, //幸运红包系统消息
    ULIVE_CHARGE_ACTIVITY,
    ULIVE_CHARGE_ACTIVITY_GUIDE,
    ULIVE_REGISTER_GIFT,
    ULIVE_SEND_GIFT_PROMPT,
    ULIVE_USER_GREET,
    ULIVE_WINNING_SLIDE, //中奖滑屏
    ULIVE_WINNING_BULLETIN, //中奖信息通知
    ULIVE_HISTORY_CHAT,
    ULIVE_LUCK_GIFT_BULLETIN,
    ULIVE_LUCK_STAR_BULLETIN,
    ULIVE_LUCK_STAR_FIVE_BULLETIN,
    ULIVE_LUCK_GIFT_SLIDE,
    ULIVE_LUCK_STAR_SLIDE,
    ULIVE_OPEN_FUNCTION,
    ULIVE_CAR_SPECIAL,
    ULIVE_USER_LIVE_NOTICE, // 主播动态

    ULIVE_LUCK_STAR_PRIZE,

    ULIVE_ANCHOR_TASK_GUIDE_ICON,
    ULIVE_ANCHOR_COMPLETION_TIME_TASK,
    ULIVE_TASK_STOP_NOTICE, // 表情任务暂停通知

    ULIVE_ANCHOR_TASK_BLIND_BOX_LOGO,// 盲盒任务开启图标
    ULIVE_ANCHOR_TASK_BLIND_BOX, // 主播盲盒任务
    ULIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN, // 主播盲盒任务达成公屏
    ULIVE_TASK_ICON_HIDE, // 隐藏表情任务图标
    ULIVE_TASK_DATA_PUSH,
    ULIVE_TASK_LIST_UPDATE,

    ULIVE_GUARD_SEAT,
    ULIVE_GUARD_SEAT_UPDATE,          // 守护信息
    ULIVE_GUARD_BUY_SLIDE,            // 开通(续费)守护 横幅通知
    ULIVE_GUARD_BUY_BULLETIN,         // 开通(续费)守护 弹屏通知
    ULIVE_ANCHOR_WISH_LIST_ENTRANCE1, // 主播愿望清单入口
    ULIVE_ANCHOR_WISH_LIST_GUARD_TIPS1, // 主播愿望清单守护提示
    ULIVE_WISH_REACH_THE_STANDARD_BULLETIN1, // 愿望达成公屏
    ULIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR, // 愿望达成时提醒主播
    ULIVE_WISH_REACH_THE_STANDARD_TO_USER,   // 愿望达成之后提醒充值
    ULIVE_WISH_EXPIRE,                       // 愿望失效消息

    ULIVE_FANS_GROUP_SLIDE, // 加入粉丝团横幅
    ULIVE_FANS_GROUP_BULLETIN,
    ULIVE_REMIND_USER,
    ULIVE_LUCKY_REDPACK_REWARD, // 红包奖励结果
    ULIVE_ANNOUNCEMENT_TITLE, //公告合集
    ULIVE_USER_ACTIVATION_WISH, //激活用户愿望清单

    ULIVE_WISH_POOL_GIFT_SLIDE,
    ULIVE_BACKGROUND, // 直播间背景

    /**
     * ULIVE_HIDER_COMING_EFFECT through ULIVE_MANAGER_MIC_SWITCH exist only in the ULIVE_ family.
     */
    ULIVE_HIDER_COMING_EFFECT,
    ULIVE_HIDER_COMING,
    ULIVE_ANCHOR_CHANGE,
    ULIVE_ANCHOR_REPLY,
    ULIVE_MANAGER_REPLY,
    ULIVE_MANAGER_MIC_SWITCH,

    ULIVE_USER_ACTIVATION_LOVE, // 激活-加入真爱团-提示并插窗
    ULIVE_USER_ACTIVATION_GUARD, // 激活用户-引导加入守护-提示并插窗
    ULIVE_USER_ACTIVATION_VIP, // 激活用户-引导开通VIP-提示
    ULIVE_USER_ACTIVATION_GREET, // 激活用户-打招呼进阶-进阶消息

    ULIVE_GIFT_LIGHT_UP, // 礼物点亮
    ULIVE_BUY_NOBLE_BULLETIN, // 开通贵族弹屏消息
    ULIVE_BUY_NOBLE_SLIDE, // 开通贵族横幅消息
    ULIVE_MERGE,

    ULIVE_EXPRESSION,// 表情
    /**
     * UL_ is a separate prefix from ULIVE_, and ME_ULIVE_FIGHT_PERSONAL_TIME begins with neither.
     * A test such as name().startsWith("ULIVE_") misses every one of these.
     */
    UL_FIGHT_END,
    ME_ULIVE_FIGHT_PERSONAL_TIME,
    UL_FIGHT_FIRST_SEND,
    UL_FIGHT_MUTE_ANCHOR_MIC,
    UL_FIGHT_ANCHOR_MIC_STATE,
    UL_FIGHT_MANAGER_STATE,

    /**
     * The personal, team and cross fight kinds each split into start, score and result constants.
     * Only personal and cross fights also have ROUND and ROUND_RESULT entries.
     */
    UL_PERSONAL_FIGHT_START,
    UL_PERSONAL_FIGHT_RESULT,
    UL_PERSONAL_FIGHT_ROUND,
    UL_PERSONAL_FIGHT_ROUND_RESULT,
    UL_PERSONAL_FIGHT_SCORE,
    UL_PERSONAL_FIGHT_TIME,

    UL_TEAM_FIGHT_RESULT,
    UL_TEAM_FIGHT_SCORE,
    UL_TEAM_FIGHT_START,


    UL_CROSS_FIGHT_START,
    UL_CROSS_FIGHT_ROUND_RESULT,
    UL_CROSS_FIGHT_ROUND,
    UL_CROSS_FIGHT_SCORE,
    UL_CROSS_FIGHT_RESULT,
    ULIVE_ENTRY_SLIDE,//进场

    //app消息
    APP_ANIMATION, // 点播房动画
    APP_COUNT_DOWN,//倒计时
    ACTIVITY_TASK_FINISH_NOTICE,
    ACTIVITY_NORMAL,
    MODULE_BANNER_PUSH,
    ACT_NORMAL_NOTICE,
    ACTIVITY_RANK_POP_UP,
    ACTIVITY_BANNER_POP_UP, // 活动弹窗
    APP_CHAT_WORLD,
    APP_ACTIVITY_SLIDE,
    APP_ACTIVITY_BULLETIN,
    APP_GIFT_WORLD,
    APP_WORLD_NOTICE,
    /**
     * These two UPGRADE and two PERIOD kinds carry LIVE_ and ULIVE_ prefixes while declared among
     * the app-wide constants. This is another case where prefix and position differ.
     */
    LIVE_ANCHOR_UPGRADE,
    ULIVE_ANCHOR_UPGRADE,
    LIVE_ANCHOR_PERIOD,// 主播底标周期通知
    ULIVE_ANCHOR_PERIOD,
    APP_BUSINESS_SLIDE,
    /**
     * The seven APP_REDPACK_ constants are independent values. Nothing ties a trigger to its later
     * slide or bulletin.
     */
    APP_REDPACK_PROCESS, //发红包进度条
    APP_REDPACK_RAIN, //红包雨
    APP_REDPACK_TRIGGER, //触发红包
    APP_REDPACK_NUM, //查看剩余红包数量
    APP_REDPACK_SLIDE, //用户抢红包横幅
    APP_REDPACK_BULLETIN, //用户抢红包公屏
    APP_REDPACK_SWITCH, //红包开关
    APP_STYLE_CHANGE, //前台样式变更

    //连麦
    HEARTBEAT_LINE_MATCH,
    CHAT_CALL_INVITE,
    CHAT_CALL_CANCEL, //连麦匹配取消
    HEARTBEAT_LINE_BUILD,
    CHAT_CALL_REFUSE,
    HEARTBEAT_LINE_END,
    HEARTBEAT_LINE_TIME,

    //引导
    APP_GUIDE_SEND_GIFT, // 引导用户送礼
    ROOM_GUIDE_UP_MIC,// 引导用户连麦

    //聊天页
    APP_COUPLE_GIFT_NOTICE, //情侣变更通知
    APP_USE_PROP_NOTICE,    // 使用道具

    TOAST_WARN,

    // 语音互动
    LIVE_VOICE_ENTRANCE,            // 进入语音互动房间
    LIVE_VOICE_INVITE,              // 发起语音互动邀请
    LIVE_VOICE_WINDOW,              // 展示语音互动邀请弹窗
    LIVE_VOICE_START,               // 开启语音互动房间
    LIVE_VOICE_END,                 // 关闭语音互动房间
    LIVE_VOICE_NOTICE,              // 用户端通知语音互动信息
    LIVE_VOICE_MIKE,                // 用户端语音互动中断同步公屏通知<通知主播开麦>
    LIVE_VOICE_REPLY,               // 用户端任务接收主播回复<LIVE主播收到用户语音互动的任务后的消息>
    /**
     * LIVE_COOPERATE_TARGET_VOICE_CALL, UL_CROSS_FIGHT_TARGET_VOICE_CALL and
     * MIX_MODULE_FIGHT_TARGET_VOICE_CALL are spread across different blocks. All three must be
     * handled wherever target voice calls are meant to be covered.
     */
    LIVE_COOPERATE_TARGET_VOICE_CALL,

    ULIVE_VOICE_END,                // 返回原先房间-房间时长用完后返回原先房间
    ULIVE_VOICE_MIKE,               // 返回原房间去连麦
    ULIVE_VOICE_START,              // 跳转任务中心-改为开始游戏
    ULIVE_VOICE_INVITE,             // 进入语音互动房师徒房-弹窗
    ULIVE_VOICE_REPLY,              // 用户跳转剧情房等待主播回复
    ULIVE_VOICE_NOTICE,             // uLive语音互动消息

    UL_CROSS_FIGHT_TARGET_VOICE_CALL,
    //跨房PK
    CROSS_PK_GIFT, // 跨房PK

    /**
     * The MIX_MODULE_FIGHT_ kinds form their own fight family alongside the LIVE_PK_ and UL_ fight
     * constants. Nothing maps between these families.
     */
    MIX_MODULE_FIGHT_BEGIN, // 混合模式开始
    MIX_MODULE_FIGHT_END, // 混合模式结束
    MIX_MODULE_FIGHT_FIRST_SEND,
    MIX_MODULE_FIGHT_CRITICAL_MOMENT,
    MIX_MODULE_FIGHT_KILL_MOMENT,
    MIX_MODULE_FIGHT_MVP,
    MIX_MODULE_FIGHT_RESULT,
    MIX_MODULE_FIGHT_TARGET_MANAGER,
    MIX_MODULE_FIGHT_TARGET_VOICE_CALL, // 目标主播互动游戏接受任务推送
    MIX_MODULE_FIGHT_SCORE,

    APP_USER_VOLUME_NOTICE, //音量提示

    /**
     * The MIX_SCUFFLE_ entries are declared from ready through team progress. Their ordinals only
     * reflect that listing.
     */
    MIX_SCUFFLE_READY, // 大乱斗默认阵营/默认选择英雄推送
    MIX_SCUFFLE_BEGIN, // 大乱斗开始
    MIX_SCUFFLE_CRITICAL_MOMENT,
    MIX_SCUFFLE_END, // 大乱斗结束
    MIX_SCUFFLE_OFFLINE, // 推送淘汰消息
    MIX_SCUFFLE_RESULT, // 大乱斗结束推送
    MIX_SCUFFLE_SCORE, // 大乱斗阶段结果
    MIX_SCUFFLE_TEAM_PROCESS, // 战队进度条

    APP_VOTING_ACTING, //社区互动子弹票付费
    APP_VOTING_DELAY,  //社区互动子弹票结算提示
    APP_VOTING_RESULT,  //社区互动子弹票结算结果


    MOBILE_CONTROL_CHANGE, //权限变化通知：潜在用户认证

    MODULE_CAR_ENTRY, //新榜单入口信息推送
    /**
     * The semicolon ends the constant list. Appending new constants after MODULE_POP_FRAME, before
     * the semicolon and after a comma, is the only change that leaves every existing ordinal
     * unchanged.
     */
    MODULE_POP_FRAME; //头像框弹窗

}
