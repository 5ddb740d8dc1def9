/*
 * Carries one system notification as an int type code plus a single payload, chosen by which
 * constructor runs. Each constructor sets type and one payload field and leaves the rest null, so
 * a receiver should branch on getType() and call only the matching getter. No setters exist, so an
 * event is fixed once built. Codes run from 0 to 8, and the payload passed in is never checked
 * against the code.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.data.im.payload.live.RoomKnockAgree;
import os.imlive.main.data.model.ActRankNoticeUrl;
import os.imlive.main.data.model.YoYoChatMsg;

public class SystemNotifyEvent {
    /**
     * Only SYSTEM_ROOM_KNOCK_APPLY is final; the other codes are mutable static ints, so they
     * cannot be used as switch case labels.
     */
    public static int SYSTEM_RECOMMEND_ANCHOR = 0;
    public static int SYSTEM_SAY_HELLO = 1;
    public static int SYSTEM_RETURN_PACKAGE = 2;
    public static int SYSTEM_SPUER_LUCKY_STAR = 3;
    public static int SYSTEM_ANCHOR_TASK_BLIND_BOX = 4;
    public static int SYSTEM_CHARGE_VIP_NOTICE = 5;
    public static int SYSTEM_VIP_DAILY_NOTICE = 6;
    public static final int SYSTEM_ROOM_KNOCK_APPLY = 7;
    public static int SYSTEM_ACTIVITY_RANK_POP_UP = 8;

    private ChatRecommendAnchor data;
    private ChatReturnPackage returnPackage;
    private LiveSuperLuckyStar superLuckyStar;
    private LiveChargeVipNotice liveChargeVipNotice;
    private LiveVipDailyNotice liveVipDailyNotice;
    private RoomKnockAgree roomKnockAgree;
    /**
     * Filled only by the ActRankNoticeUrl constructor; otherwise null.
     */
    private ActRankNoticeUrl actRankNoticeUrl;
    private int type;

    public SystemNotifyEvent(ChatRecommendAnchor data, int type) {
        this.data = data;
        this.type = type;
    }

    public ActRankNoticeUrl getActRankNoticeUrl() {
        return actRankNoticeUrl;
    }

    public ChatRecommendAnchor getData() {
        return data;
    }

    public LiveChargeVipNotice getLiveChargeVipNotice() {
        return liveChargeVipNotice;
    }

    public LiveSuperLuckyStar getLiveSuperLuckyStar() {
        return superLuckyStar;
    }

    public LiveVipDailyNotice getLiveVipDailyNotice() {
        return liveVipDailyNotice;
    }

    /**
     * Non-null only when the YoYoChatMsg constructor built this event.
     */
    public YoYoChatMsg getMsg() {
        return msg;
    }

    public ChatReturnPackage getReturnPackage() {
        return returnPackage;
    }

    public RoomKnockAgree getRoomKnockAgree() {
        return roomKnockAgree;
    }

    public int getType() {
        return type;
    }

    public PayloadWrapper getWrapper() {
        return wrapper;
    }

    /**
     * Declared after the getters, but still ordinary instance fields that stay null unless their
     * own constructor set them.
     */
    private PayloadWrapper wrapper;
    private YoYoChatMsg msg;

    /**
     * The constructor is chosen by the static type of the first argument, so a bare null literal
     * there is ambiguous and needs a cast.
     */
    public SystemNotifyEvent(YoYoChatMsg msg, int type) {
        this.type = type;
        this.msg = msg;
    }

    public SystemNotifyEvent(PayloadWrapper wrapper, int type) {
        this.type = type;
        this.wrapper = wrapper;
    }

    public SystemNotifyEvent(ChatReturnPackage returnPackage, int type) {
        this.type = type;
        this.returnPackage = returnPackage;
    }

    public SystemNotifyEvent(LiveSuperLuckyStar superLuckyStar, int type) {
        this.type = type;
        this.superLuckyStar = superLuckyStar;
    }

    public SystemNotifyEvent(LiveChargeVipNotice liveChargeVipNotice, int type) {
        this.type = type;
        this.liveChargeVipNotice = liveChargeVipNotice;
    }

    public SystemNotifyEvent(LiveVipDailyNotice liveVipDailyNotice, int type) {
        this.type = type;
        this.liveVipDailyNotice = liveVipDailyNotice;
    }

    public SystemNotifyEvent(ActRankNoticeUrl actRankNoticeUrl, int type) {
        this.type = type;
        this.actRankNoticeUrl = actRankNoticeUrl;
    }

    public SystemNotifyEvent(RoomKnockAgree roomKnockAgree, int type) {
        this.type = type;
        this.roomKnockAgree = roomKnockAgree;
    }
}
