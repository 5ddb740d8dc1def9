/*
 * Carries a PK invitation between two anchors: when it was sent and accepted, the inviter as a
 * PKSelfInfo and the receiver as a PKMatch, the PK id and state, two countdown lengths and three
 * AgoraChannelToken values. The source and destination tokens belong to the inviter and the
 * receiver, and agoraChannelToken is kept apart from both. Nothing here chooses among the three,
 * so the caller decides which to use. Getters and setters only pass references, so the object you
 * get back is the same instance that was stored.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请信息
 */
public class PKInvite {
    //接受时间
    @SerializedName("acceptTime")
    private long acceptTime;
    /**
     * A third token under its own key. It is not derived from srcAgoraChannelToken or
     * destAgoraChannelToken.
     */
    @SerializedName("agoraChannelToken")
    private AgoraChannelToken agoraChannelToken;
    //pk动画倒计时-s
    @SerializedName("countdownSeconds")
    private int countdownSeconds;
    //接受人负责推流的token
    @SerializedName("destAgoraChannelToken")
    private AgoraChannelToken destAgoraChannelToken;
    //邀请发起时间
    @SerializedName("inviteTime")
    private long inviteTime;
    //match: 接受者信息
    @SerializedName("match")
    private PKMatch match;
    //pkId
    @SerializedName("pkId")
    private long pkId;
    /**
     * rushTime and winTime are primitive longs read straight from their keys. An absent key leaves
     * 0, which looks the same as a real zero.
     */
    @SerializedName("rushTime")
    private long rushTime;
    //self：发起邀请者
    @SerializedName("self")
    private PKSelfInfo self;
    //发起者负责推流的token
    @SerializedName("srcAgoraChannelToken")
    private AgoraChannelToken srcAgoraChannelToken;
    //pk状态
    @SerializedName("state")
    private String state;
    //pk炫耀倒计时-s
    @SerializedName("summarySeconds")
    private int summarySeconds;
    @SerializedName("winTime")
    private long winTime;

    public long getAcceptTime() {
        return acceptTime;
    }

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public AgoraChannelToken getDestAgoraChannelToken() {
        return destAgoraChannelToken;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public PKMatch getMatch() {
        return match;
    }

    public long getPkId() {
        return pkId;
    }

    public long getRushTime() {
        return rushTime;
    }

    /**
     * Here self is a PKSelfInfo, not the PKMatch that PKAnchorsInfo uses for a side. The two
     * classes share no supertype, so code that moves a side between these models must copy it
     * field by field.
     */
    public PKSelfInfo getSelf() {
        return self;
    }

    public AgoraChannelToken getSrcAgoraChannelToken() {
        return srcAgoraChannelToken;
    }

    public String getState() {
        return state;
    }

    public int getSummarySeconds() {
        return summarySeconds;
    }

    public long getWinTime() {
        return winTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public void setDestAgoraChannelToken(AgoraChannelToken destAgoraChannelToken) {
        this.destAgoraChannelToken = destAgoraChannelToken;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setMatch(PKMatch match) {
        this.match = match;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setRushTime(long rushTime) {
        this.rushTime = rushTime;
    }

    public void setSelf(PKSelfInfo self) {
        this.self = self;
    }

    public void setSrcAgoraChannelToken(AgoraChannelToken srcAgoraChannelToken) {
        this.srcAgoraChannelToken = srcAgoraChannelToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSummarySeconds(int summarySeconds) {
        this.summarySeconds = summarySeconds;
    }

    public void setWinTime(long winTime) {
        this.winTime = winTime;
    }
}
