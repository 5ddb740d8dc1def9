/*
 * Where the user is when a world notice arrives; WorldNoticeDispatcher picks how to show the
 * notice from it.
 */
package os.imlive.main.data.im

enum class PageType {
    /** 在直播间/语音房内 */
    IN_ROOM,

    /** 在消息Tab(聊天列表) */
    IN_CHAT,

    /** 在主页的某个Tab */
    IN_MAIN_TAB,

    /** 其他页面 */
    OTHER
}
