/*
 * Carries one system broadcast as an int type code plus exactly one payload, chosen by which
 * constructor is used. Each constructor sets type and its own payload field and leaves every other
 * payload null. A receiver should therefore switch on getType() and call only the matching getter.
 * Only msgId and styleChange have setters, and the type is never checked against the payload
 * passed in.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBean;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.chat.ChatUserGreet;
import os.imlive.main.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.data.im.payload.live.RoomKnockAgree;
import os.imlive.main.data.model.StyleChange;
import os.imlive.main.data.model.YoYoChatMsg;

public class SystemBroadcastEvent {
    /**
     * The first seven codes are non-final static ints, so they cannot serve as switch case labels;
     * the codes from 7 on are final constants and can.
     */
    public static int SYSTEM_RECOMMEND_ANCHOR = 0;
    public static int SYSTEM_SAY_HELLO = 1;
    public static int SYSTEM_RETURN_PACKAGE = 2;
    public static int SYSTEM_SPUER_LUCKY_STAR = 3;
    public static int SYSTEM_ANCHOR_TASK_BLIND_BOX = 4;
    public static int SYSTEM_CHARGE_VIP_NOTICE = 5;
    public static int SYSTEM_VIP_DAILY_NOTICE = 6;
    public static final int SYSTEM_ROOM_KNOCK_APPLY = 7;
    public static final int SYSTEM_USER_GREET = 8;
    public static final int SYSTEM_STYLE_CHANGE = 9;
    public static final int SYSTEM_INVITE_VOICE = 10;
    public static final int SYSTEM_HEARTBEAT_LINE = 11;
    public static final int TOAST_WARN_APPLY = 12;

    private ChatRecommendAnchor data;
    private ChatReturnPackage returnPackage;
    private LiveSuperLuckyStar superLuckyStar;
    private LiveChargeVipNotice liveChargeVipNotice;
    private LiveVipDailyNotice liveVipDailyNotice;
    private RoomKnockAgree roomKnockAgree;

    /**
     * Starts at 0L rather than null, so getMsgId() returns zero until setMsgId is called; setMsgId
     * can still store null.
     */
    private Long msgId = 0L;
    private ChatUserGreet chatUserGreet = null;
    private HeartbeatLineInviteIM heartbeatLineInviteIM;
    private HeartbeatLineBean heartbeatLineBean;
    private StyleChange styleChange;
    private String text = null;//警告消息
    /**
     * Every constructor sets this, but the payload getters ignore it, so calling a getter that
     * does not match the type simply returns null.
     */
    private int type;

    /**
     * Stores a ChatRecommendAnchor payload in data, which getData() returns.
     */
    public SystemBroadcastEvent(ChatRecommendAnchor data, int type) {
        this.data = data;
        this.type = type;
    }

    /**
     * Non-null only when the ChatUserGreet constructor built this event.
     */
    public ChatUserGreet getChatGreet() {
        return chatUserGreet;
    }

    /**
     * Returns the HeartbeatLineInviteIM payload, which is null unless that constructor was used.
     */
    public HeartbeatLineInviteIM getChatInviteVoiceBean() {
        return heartbeatLineInviteIM;
    }

    public ChatRecommendAnchor getData() {
        return data;
    }

    public HeartbeatLineBean getHeartbeatLineBean() {
        return heartbeatLineBean;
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
     * The msg field is declared further down, beside wrapper, and is non-null only when the
     * YoYoChatMsg constructor built this event.
     */
    public YoYoChatMsg getMsg() {
        return msg;
    }

    public Long getMsgId() {
        return msgId;
    }

    public ChatReturnPackage getReturnPackage() {
        return returnPackage;
    }

    public RoomKnockAgree getRoomKnockAgree() {
        return roomKnockAgree;
    }

    public StyleChange getStyleChange() {
        return styleChange;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public PayloadWrapper getWrapper() {
        return wrapper;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setStyleChange(StyleChange styleChange) {
        this.styleChange = styleChange;
    }

    /**
     * These two fields are declared after the accessors, but they are ordinary instance fields
     * that default to null like the other payloads.
     */
    private PayloadWrapper wrapper;
    private YoYoChatMsg msg;

    /**
     * Java picks among these overloads by the static type of the first argument, so passing a bare
     * null literal is ambiguous and needs a cast to the intended payload type.
     */
    public SystemBroadcastEvent(YoYoChatMsg msg, int type) {
        this.type = type;
        this.msg = msg;
    }

    public SystemBroadcastEvent(PayloadWrapper wrapper, int type) {
        this.type = type;
        this.wrapper = wrapper;
    }

    public SystemBroadcastEvent(ChatReturnPackage returnPackage, int type) {
        this.type = type;
        this.returnPackage = returnPackage;
    }

    public SystemBroadcastEvent(LiveSuperLuckyStar superLuckyStar, int type) {
        this.type = type;
        this.superLuckyStar = superLuckyStar;
    }

    public SystemBroadcastEvent(LiveChargeVipNotice liveChargeVipNotice, int type) {
        this.type = type;
        this.liveChargeVipNotice = liveChargeVipNotice;
    }

    public SystemBroadcastEvent(LiveVipDailyNotice liveVipDailyNotice, int type) {
        this.type = type;
        this.liveVipDailyNotice = liveVipDailyNotice;
    }

    public SystemBroadcastEvent(RoomKnockAgree roomKnockAgree, int type) {
        this.type = type;
        this.roomKnockAgree = roomKnockAgree;
    }

    /**
     * This payload can also be replaced after construction through setStyleChange.
     */
    public SystemBroadcastEvent(StyleChange styleChange, int type){
        this.type = type;
        this.styleChange = styleChange;
    }

    public SystemBroadcastEvent(ChatUserGreet greet, int type){
        this.type = type;
        this.chatUserGreet = greet;
    }

    public SystemBroadcastEvent(HeartbeatLineBean heartbeatLineBean, int type){
        this.type = type;
        this.heartbeatLineBean = heartbeatLineBean;
    }

    public SystemBroadcastEvent(HeartbeatLineInviteIM heartbeatLineInviteIM, int type){
        this.type = type;
        this.heartbeatLineInviteIM = heartbeatLineInviteIM;
    }

    /**
     * Stores a plain string in text, the only payload that is not a structured object; getText()
     * returns it.
     */
    public SystemBroadcastEvent(String text, int type){
        this.type = type;
        this.text = text;
    }
}
