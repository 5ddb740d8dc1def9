/*
 * Generic envelope for one message. Gson fills the annotated fields from their JSON keys and
 * places the body in payload as type T. Other code then reads or changes any field through plain
 * getters and setters that do no checks and make no copies. Fields without an annotation, such as
 * contentShow, mBg or isFinishPlay, are still read by Gson under their Java field names. Every
 * getter returns the stored reference, so callers share the same lists and objects as whoever set
 * them.
 */
package os.imlive.main.data.im.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.model.ChatUser;
import os.imlive.main.ui.live.adapter.PubViewType;

/**
 * Gson can only resolve T when the caller parses with a full generic type, for example a TypeToken
 * for PayloadWrapper of a concrete class. With the raw class, the payload arrives as a generic
 * map, and a cast of getPayload fails at run time. The implicit no-argument constructor lets Gson
 * run the field initialisers, so isFinishPlay starts false.
 */
public class PayloadWrapper<T> {
    // 消息有效状态
    @SerializedName("valid")
    private int valid;
    // 消息编号
    @SerializedName("msgId")
    private long msgId;
    // 主播id
    @SerializedName("liveUid")
    private long liveUid;
    // 直播短id
    @SerializedName("liveShortUid")
    private long liveShortUid;
    // 消息体
    @SerializedName("payload")
    private T payload;
    // 消息类型
    @SerializedName("payloadType")
    private PayloadType payloadType;
    // 当前消息时间戳
    @SerializedName("time")
    private long time;
    // 排除用户列表
    @SerializedName("excludes")
    private List<Long> excludes;
    // 用户实体
    @SerializedName("user")
    private ChatUser mUser;
    /**
     * Kept as the raw string from the msgType key; nothing here checks it against payloadType.
     */
    @SerializedName("msgType")
    private String msgType;
    // 消息展示样式
    @SerializedName("style")
    private int style;
    // 消息标记，由具体消息类型解释（如关键时刻 1 播放全屏动画）
    @SerializedName("flag")
    private int flag;
    // 房间号
    @SerializedName("unRoomId")
    private long unRoomId;
    // 展示内容
    private String contentShow;
    // 用户mvp文案
    private String mvpText;
    // 消息的类型（区分不同样式）
    private PubViewType viewType;
    // 消息内容列表
    private List<PayloadMsgContent> msgContent;

    // 用户对象实体
    private PayloadUser payloadUser;
    // 是否播放完毕
    private boolean isFinishPlay = false;
    // 背景
    private String mBg;
    // 图标
    private String mIcon;
    // 消息来源id
    @SerializedName("fromUid")
    private long fromUid;

    public String getBg() {
        return mBg;
    }

    public String getContentShow() {
        return contentShow;
    }

    /**
     * Returns the stored list itself, or null when the JSON had no excludes key, so check for null
     * before iterating.
     */
    public List<Long> getExcludes() {
        return excludes;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getIcon() {
        return mIcon;
    }

    public long getLiveShortUid() {
        return liveShortUid;
    }

    public long getLiveUid() {
        return liveUid;
    }

    /**
     * Null unless setMsgContent was called or the JSON carried a msgContent key, since the field
     * has no annotation and no default.
     */
    public List<PayloadMsgContent> getMsgContent() {
        return msgContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMvpText() {
        return mvpText;
    }

    /**
     * Typed as T at compile time only; its class at run time depends on the type given to Gson, as
     * noted on the class.
     */
    public T getPayload() {
        return payload;
    }

    public PayloadType getPayloadType() {
        return payloadType;
    }

    public PayloadUser getPayloadUser() {
        return payloadUser;
    }

    public int getStyle() {
        return style;
    }

    public int getFlag() {
        return flag;
    }

    public long getTime() {
        return time;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public ChatUser getUser() {
        return mUser;
    }

    /**
     * Raw int from the valid key; this class gives no meaning to any value, and a missing key
     * leaves 0.
     */
    public int getValid() {
        return valid;
    }

    public PubViewType getViewType() {
        return viewType;
    }

    /**
     * Starts false and changes only through setFinishPlay or a JSON key named isFinishPlay;
     * nothing in this class sets it.
     */
    public boolean isFinishPlay() {
        return isFinishPlay;
    }

    public void setBg(String bg) {
        mBg = bg;
    }

    public void setContentShow(String contentShow) {
        this.contentShow = contentShow;
    }

    public void setExcludes(List<Long> excludes) {
        this.excludes = excludes;
    }

    public void setFinishPlay(boolean finishPlay) {
        isFinishPlay = finishPlay;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setLiveShortUid(long liveShortUid) {
        this.liveShortUid = liveShortUid;
    }

    public void setLiveUid(long liveUid) {
        this.liveUid = liveUid;
    }

    public void setMsgContent(List<PayloadMsgContent> msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMvpText(String mvpText) {
        this.mvpText = mvpText;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.payloadType = payloadType;
    }

    public void setPayloadUser(PayloadUser payloadUser) {
        this.payloadUser = payloadUser;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public void setUser(ChatUser user) {
        mUser = user;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setViewType(PubViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * Log labels differ from some field names: msgId prints as mMsgId, liveUid as mAnchorUid and
     * excludes as excludeUidList, so search logs by these labels. Nested objects and lists print
     * through their own toString. fromUid is wrapped in quotes although it is a long, so 42 prints
     * as fromUid='42'.
     */
    @Override
    public String toString() {
        return "PayloadWrapper{" +
                "valid=" + valid +
                ", mMsgId=" + msgId +
                ", mAnchorUid=" + liveUid +
                ", liveShortUid=" + liveShortUid +
                ", mPayload=" + payload +
                ", mPayloadType=" + payloadType +
                ", mTime=" + time +
                ", excludeUidList=" + excludes +
                ", mUser=" + mUser +
                ", msgType='" + msgType + '\'' +
                ", style=" + style +
                ", unRoomId=" + unRoomId +
                ", contentShow='" + contentShow + '\'' +
                ", mvpText='" + mvpText + '\'' +
                ", viewType=" + viewType +
                ", msgContent=" + msgContent +
                ", payloadUser=" + payloadUser +
                ", isFinishPlay=" + isFinishPlay +
                ", mBg='" + mBg + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", fromUid='" + fromUid + '\'' +
                '}';
    }
}
