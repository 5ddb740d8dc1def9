/*
 * Gson-mapped envelope for a floating message: message, anchor and short ids, sender, time,
 * excluded uids, a message type, and a payload of any class T. Annotated fields are filled from
 * the JSON keys named in their annotations. contentShow and mvpText have no annotation, so Gson
 * matches them by field name, and their setters let code fill them after parsing. mIcon and mBg
 * have no accessors in this class.
 */
package os.imlive.main.data.im.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.model.ChatUser;

public class FloatWrapper<T> {

    private String contentShow;
    @SerializedName("msgId")
    private long mMsgId;
    @SerializedName("liveUid")
    private long mAnchorUid;
    @SerializedName("liveShortUid")
    private long liveShortUid;
    /**
     * Gson can build a concrete T only from a full generic Type, such as the TypeTokens in
     * MessageParser; given the raw class, the payload comes back as a generic map.
     */
    @SerializedName("payload")
    private T mPayload;
    @SerializedName("payloadType")
    private PayloadType mPayloadType;
    @SerializedName("time")
    private long mTime;
    /**
     * Stays null when the JSON has no excludes key, so callers must check for null before they
     * iterate.
     */
    @SerializedName("excludes")
    private List<Long> excludeUidList;
    @SerializedName("user")
    private ChatUser mUser;
    @SerializedName("msgType")
    private String msgType;
    private String mIcon;
    private String mBg;
    private String mvpText;

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public String getContentShow() {
        return contentShow;
    }

    public List<Long> getExcludeUidList() {
        return excludeUidList;
    }

    public long getLiveShortUid() {
        return liveShortUid;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMvpText() {
        return mvpText;
    }

    public T getPayload() {
        return mPayload;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public long getTime() {
        return mTime;
    }

    public ChatUser getUser() {
        return mUser;
    }

    public void setAnchorUid(long anchorUid) {
        mAnchorUid = anchorUid;
    }

    public void setContentShow(String contentShow) {
        this.contentShow = contentShow;
    }

    public void setLiveShortUid(long liveShortUid) {
        this.liveShortUid = liveShortUid;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMvpText(String mvpText) {
        this.mvpText = mvpText;
    }

    public void setPayload(T payload) {
        mPayload = payload;
    }

    public void setPayloadType(PayloadType payloadType) {
        mPayloadType = payloadType;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setUser(ChatUser user) {
        mUser = user;
    }

    /**
     * Prints every field except mIcon, mBg and mvpText, and the printed label reads
     * PayloadWrapper, not this class name.
     */
    @Override
    public String toString() {
        return "PayloadWrapper{" +
                "mMsgId=" + mMsgId +
                ", mAnchorUid=" + mAnchorUid +
                ", liveShortUid=" + liveShortUid +
                ", mPayload=" + mPayload +
                ", mPayloadType=" + mPayloadType +
                ", mTime=" + mTime +
                ", excludeUidList=" + excludeUidList +
                ", mUser=" + mUser +
                ", msgType=" + msgType +
                ", contentShow='" + contentShow + '\'' +
                '}';
    }
}
