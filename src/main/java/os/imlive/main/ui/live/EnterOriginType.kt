/*
 * Lists the places a live or voice room can be opened from; goRoom stores one as EnterInfo.origin,
 * defaulting to HOME_LIVE_HOT or HOME_VOICE_LIST.
 */
package os.imlive.main.ui.live

enum class EnterOriginType{
    SPLASH, //开屏直接进入直播间
    LIVE_BANNER, //banner直播直接进入直播间
    VOICE_BANNER, //banner语音直接进入直播间
    DYNAMIC_BANNER, //banner带跳转直接进入直播间
    CHARGE_BANNER, //banner充值直接进入直播间
    HOME_LIVE_HOT, // live列表进入直播间
    HOME_LIVE_FOCUS,
    HOME_LIVE_NEARBY,
    HOME_VOICE_LIST, // voice列表进入直播间
    SEARCH,
    BARRAGE, //  礼物弹幕进入直播间
    FOLLOW_ENTER, //  关注上线提醒进入直播间
    DYNCMIC_SQUARE, //  新足迹列表进入直播间
    CHAT,
    SIGN, //签到
    BLIND_BOX, //  盲盒
    EXIT_RECOMMEND   //推荐（历史浏览）
}
