/*
 * Enumerates the message categories the im parser package distinguishes, one constant each.
 */
package os.imlive.main.data.im.parser;

/**
 * 消息类型
 */
public enum ActionType {

    /**
     * 直播间消息
     */
    LIVE,

    /**
     * 私信消息
     */
    CHAT,

    /**
     * 系统消息
     */
    SYS,

    /**
     * 房间消息
     */
    ROOM,

    ULIVE;

}
