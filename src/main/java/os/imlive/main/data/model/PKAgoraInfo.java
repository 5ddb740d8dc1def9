/*
 * Holds the state of one PK session as plain data: its id and state text, the match and own-side
 * info, three agora channel-token objects, timing values and the kill-moment settings. All fields
 * start at 0 or null through the implicit no-arg constructor and change only through setters, so a
 * reader sees whatever the last setter wrote. The class is neither Serializable nor Parcelable,
 * and toString lists every field in declaration order.
 */
package os.imlive.main.data.model;

public class PKAgoraInfo {

    /**
     * pk开始倒计时（秒）
     */
    private int countdownSeconds;
    /**
     * match and self are separate objects, so one may be set while the other stays null.
     */
    private PKMatch match;
    /**
     * pk id
     */
    private long pkId;
    private PKSelfInfo self;
    /**
     * state is free text, not an enum, so callers compare it by string value and a typo shows up
     * only at run time.
     */
    private String state;
    /**
     * 邀请方agora房间和token
     */
    private AgoraChannelToken srcAgoraChannelToken;
    /**
     * 被邀请方agora房间和token
     */
    private AgoraChannelToken destAgoraChannelToken;
    /**
     * 开始pk时间
     */
    private long acceptTime;
    /**
     * 正在使用agora房间和token
     */
    private AgoraChannelToken agoraChannelToken;
    /**
     * 申请pk时间
     */
    private long inviteTime;
    /**
     * rushTime is a long and winTime an int, both defaulting to 0; the class gives no unit for
     * either and does no arithmetic on them.
     */
    private long rushTime;
    /**
     * pk结算倒计时时间（秒）
     */
    private int summarySeconds;
    private int winTime;
    /**
     * 大招状态
     */
    private int killMomentStatus;
    /**
     * 成功充能需要的秒数
     */
    private long remainSecondToSuccessKill;

    /**
     * 大招触发所需礼物的价值钻石
     */
    private long triggerKillMomentValue;
    /**
     * 大招动画地址
     */
    private String killMomentAnimation;
    /**
     * 大招图标地址
     */
    private String killMomentIcon;
    /**
     * killMomentSeatIcon is a string like killMomentIcon and killMomentAnimation, and it is set
     * and read separately from them.
     */
    private String killMomentSeatIcon;

    public long getAcceptTime() {
        return acceptTime;
    }

    /**
     * Returns the token field set by setAgoraChannelToken; nothing in this class copies
     * srcAgoraChannelToken or destAgoraChannelToken into it, so a caller choosing between them
     * must set it explicitly.
     */
    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    /**
     * countdownSeconds and summarySeconds are ints while remainSecondToSuccessKill is a long, so
     * any arithmetic mixing them widens to long.
     */
    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public AgoraChannelToken getDestAgoraChannelToken() {
        return destAgoraChannelToken;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public String getKillMomentAnimation() {
        return killMomentAnimation;
    }

    public String getKillMomentIcon() {
        return killMomentIcon;
    }

    public String getKillMomentSeatIcon() {
        return killMomentSeatIcon;
    }

    public int getKillMomentStatus() {
        return killMomentStatus;
    }

    public PKMatch getMatch() {
        return match;
    }

    public long getPkId() {
        return pkId;
    }

    public long getRemainSecondToSuccessKill() {
        return remainSecondToSuccessKill;
    }

    public long getRushTime() {
        return rushTime;
    }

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

    /**
     * Returns triggerKillMomentValue as stored; no threshold check happens in this class.
     */
    public long getTriggerKillMomentValue() {
        return triggerKillMomentValue;
    }

    public int getWinTime() {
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

    public void setKillMomentAnimation(String killMomentAnimation) {
        this.killMomentAnimation = killMomentAnimation;
    }

    public void setKillMomentIcon(String killMomentIcon) {
        this.killMomentIcon = killMomentIcon;
    }

    public void setKillMomentSeatIcon(String killMomentSeatIcon) {
        this.killMomentSeatIcon = killMomentSeatIcon;
    }

    public void setKillMomentStatus(int killMomentStatus) {
        this.killMomentStatus = killMomentStatus;
    }

    public void setMatch(PKMatch match) {
        this.match = match;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setRemainSecondToSuccessKill(long remainSecondToSuccessKill) {
        this.remainSecondToSuccessKill = remainSecondToSuccessKill;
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

    public void setTriggerKillMomentValue(long triggerKillMomentValue) {
        this.triggerKillMomentValue = triggerKillMomentValue;
    }

    public void setWinTime(int winTime) {
        this.winTime = winTime;
    }

    /**
     * Concatenation calls each nested object's own toString, so the output for match, self and the
     * three token fields depends on those classes; null fields print as null.
     */
    @Override
    public String toString() {
        return "PKAgoraInfo{" +
                "countdownSeconds=" + countdownSeconds +
                ", match=" + match +
                ", pkId=" + pkId +
                ", self=" + self +
                ", state='" + state + '\'' +
                ", srcAgoraChannelToken=" + srcAgoraChannelToken +
                ", destAgoraChannelToken=" + destAgoraChannelToken +
                ", acceptTime=" + acceptTime +
                ", agoraChannelToken=" + agoraChannelToken +
                ", inviteTime=" + inviteTime +
                ", rushTime=" + rushTime +
                ", summarySeconds=" + summarySeconds +
                ", winTime=" + winTime +
                ", killMomentStatus=" + killMomentStatus +
                ", remainSecondToSuccessKill=" + remainSecondToSuccessKill +
                ", triggerKillMomentValue=" + triggerKillMomentValue +
                ", killMomentAnimation='" + killMomentAnimation + '\'' +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                '}';
    }
}
