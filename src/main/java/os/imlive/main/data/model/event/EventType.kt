/*
 * Tags for CommonEvent, so one event class can carry many kinds of notification; consumers branch
 * on the constant and read its optional data.
 */
package os.imlive.main.data.model.event

enum class EventType {
    //应用进入后台
    AppBackground,
    //房间：声音时装切换
    RoomMicStyle,
    //房间：底下菜单更新状态
    RoomBottomMenu,
    //主动刷新dialogHappy状态
    RoomHappyDialog,
    //房间disableMic
    RoomMuteForce,
    //收到op修改联麦
    RoomMuteForceTarget,
    //房间更新cross状态
    RoomCrossFightState,
    //房间更新cross当前上麦人员
    RoomCrossFightUpMic,
    //房间更新cross申请
    RoomCrossFightPermission,

    //引导赠送礼物
    RoomGuideSendGift,
    //视频连麦同意
    RoomGuideUpMic,
    //直播接受连麦邀请
    LiveLianMaiInviteAccept,
    //视频连麦结束
    RoomGuideHide,
    //房间：封禁状态修改
    BanModify,
    //房间：封禁上麦
    BanUpMic,
    /**
     * Ban tags for world chat and private chat, next to BanUpMic.
     */
    BanChatWorld,
    BanPrivateChat,
    //本场活动时间
    RoomBombState,
    ///轰炸中
    RoomBombing,
    ///轰炸房主开关
    RoomBombMaster,

    //礼物状态
    LiveSendGiftDialogRefresh,

    //竞猜
    UnionPkPeriodChange,

    //关注--部分界面刷新
    CommonFollow,

    //游戏平台加速模式
    SpeedMode,

    //页面选择标签页
    DynamicLivePauseWithPageSelect,

    //评论
    DynamicCommentSubReply,
    //动态：VP滑动状态
    DynamicViewPagerScrollState,
    /**
     * Visibility and page-scrolled tags join the scroll-state tag above for the dynamic ViewPager.
     */
    DynamicViewPagerVisibleState,
    DynamicViewPagerPageScrolled,

    //混合模式升级
    MIX_MODULE_FIGHT_BEGIN,//pk开始
    MIX_MODULE_CONTRIBUTION,//贡献值变化了
    MIX_MODULE_FOLLOW,//关注

    ///应用到后台再回来需要reload接口
    APP_BACKGROUND_RECONNECT,

    ///双击Tab选项
    TAB_DOUBLE_CLICK,

    //皮肤：皮肤更新提示
    SKIN_USING,
    /**
     * Skin module background tag, grouped with SKIN_USING.
     */
    SKIN_MODULE_BG,

    //GlobalIM
    globalIM,

    //直播间IM
    liveIM,

    //刷新某模块
    REFRESH_NOTICE,
    /**
     * Constant names mix camelCase and UPPER_CASE, so match each exactly as declared.
     */
    CLOSE_WEB,

    DYNAMIC_SHOW_REPLY,
}
