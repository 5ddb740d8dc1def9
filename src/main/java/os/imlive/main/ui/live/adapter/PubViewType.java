/*
 * Row kinds; PubTitleViewHolder compares its int type against ordinal(), where TITLE is 3 and
 * PK_BEGIN_END is 8.
 */
package os.imlive.main.ui.live.adapter;

public enum PubViewType {
    TEXT, GIFT_TIP, FOLLOW, TITLE, STYLE, CHAT, GIFT, PK_TIP, PK_BEGIN_END, PK_WIN_MVP, STYLE_SYS, OTHER,
    nobility_vip3, COLLECT_GUIDE,ROOM_INFO_CHANGE, ROOM_DATING_ADD_TIME, WELCOME, HMOJI, EXPRESSION, STYLE_ICON_OUT, ACTIVITY, RED_PACKET,
    ROOM_FIGHT, ROOM_INTERACT_INVITE
}
