package os.imlive.main.data.model.event

/**
 * 消息中心tab
 */
enum class MsgTypeEvent {
    /**
     * 全部通知
     */
    ALL_NOTICE,

    /**
     * 看过我
     */
    WATCHING_YOU,

    /**
     * 互动中心
     */
    INTERACTION,

    /**
     * 好友动态
     */
    FRIEND_NOTICE
}
