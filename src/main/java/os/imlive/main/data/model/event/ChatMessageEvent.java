/*
 * Pairs a chat message with an int type code that tells receivers how to treat it. The type is one
 * of the static codes below, and both values are fixed once built because the class has no
 * setters.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.YoYoChatMsg;

public class ChatMessageEvent {
    public static int EVENT_TYPE_RECEIVE_MSG_IN_CHAT = 1;
    public static int EVENT_TYPE_RECEIVE_MSG_OUT_CHAT = 2;
    public static int EVENT_TYPE_LIST_LOCAL = 3;
    public static int EVENT_TYPE_FRIEND_APPLIED = 4;
    public static int EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW = 5;
    public static int EVENT_TYPE_UNREAD_COUNT_LOCAL = 0;

    private YoYoChatMsg yoyoChatMsg;
    private int type;

    public ChatMessageEvent(YoYoChatMsg yoyoChatMsg, int type) {
        this.yoyoChatMsg = yoyoChatMsg;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public YoYoChatMsg getYoYoChatMsg() {
        return yoyoChatMsg;
    }
}
