/*
 * Holds the state of one PK between two anchors: its id and state, the times it was invited,
 * accepted, rushed and won, both sides as PKMatch values, countdown lengths, kill-moment settings
 * and rush prompts. Every member is a plain getter or setter, so the object only carries values;
 * it checks nothing and needs no order of calls. No field carries @SerializedName, so under Gson's
 * default field-name mapping each Java name is the wire key, and renaming a field changes what
 * gets read.
 */
package os.imlive.main.data.model;

public class PKAnchorsInfo {

    /**
     * acceptTime, inviteTime, rushTime and winTime are primitive longs, so an unset time reads as
     * 0, not null. A caller cannot tell a missing time from a real zero.
     */
    private long acceptTime;
    private long inviteTime;
    private long pkId;

    private long rushTime;
    /**
     * state is a free-form string. No set of allowed values is checked here, so every comparison
     * against it happens in callers.
     */
    private String state;
    private long winTime;

    /**
     * match and self share the PKMatch type, so both sides are read through the same getters.
     * Either one stays null until it is set.
     */
    private PKMatch match;
    private PKMatch self;

    /**
     * These two countdown lengths are ints, while PKSystemMatchInfo keeps its countdownSeconds as
     * a long.
     */
    private int countdownSeconds;
    private int summarySeconds;

    //击杀瞬间的状态
    private int killMomentStatus;
    //距离成功击杀的剩余时间
    private long remainSecondToSuccessKill;
    //随心击杀的触发条件
    private long triggerKillMomentValue;
    //成功击杀的动画
    private String killMomentAnimation;
    //成功击杀的图标
    private String killMomentIcon;
    //成功击杀的座驾图标
    private String killMomentSeatIcon;
    //准备期，闪购开始剩余时间
    private long rushRemindTime;
    //闪购入口提示
    private String rushTips = "";
    //屏蔽关闭大窗口入口按钮
    private boolean silenceBtn = false;

    public long getAcceptTime() {
        return acceptTime;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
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

    /**
     * The status is a bare int with no named values here, so its meaning is fixed entirely by the
     * code that sets and reads it.
     */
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

    public long getRushRemindTime() {
        return rushRemindTime;
    }

    public long getRushTime() {
        return rushTime;
    }

    public String getRushTips() {
        return rushTips;
    }

    public PKMatch getSelf() {
        return self;
    }

    public String getState() {
        return state;
    }

    public int getSummarySeconds() {
        return summarySeconds;
    }

    public long getTriggerKillMomentValue() {
        return triggerKillMomentValue;
    }

    public long getWinTime() {
        return winTime;
    }

    public boolean isSilenceBtn() {
        return silenceBtn;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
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

    public void setRushRemindTime(long rushRemindTime) {
        this.rushRemindTime = rushRemindTime;
    }

    public void setRushTime(long rushTime) {
        this.rushTime = rushTime;
    }

    public void setRushTips(String rushTips) {
        this.rushTips = rushTips;
    }

    public void setSelf(PKMatch self) {
        this.self = self;
    }

    public void setSilenceBtn(boolean silenceBtn) {
        this.silenceBtn = silenceBtn;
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

    public void setWinTime(long winTime) {
        this.winTime = winTime;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field in declaration order. match and self are printed
        // through PKMatch's own toString, and null Strings print as 'null' inside quotes.
        return "PKAnchorsInfo{" +
                "acceptTime=" + acceptTime +
                ", inviteTime=" + inviteTime +
                ", pkId=" + pkId +
                ", rushTime=" + rushTime +
                ", state='" + state + '\'' +
                ", winTime=" + winTime +
                ", match=" + match +
                ", self=" + self +
                ", countdownSeconds=" + countdownSeconds +
                ", summarySeconds=" + summarySeconds +
                ", killMomentStatus=" + killMomentStatus +
                ", remainSecondToSuccessKill=" + remainSecondToSuccessKill +
                ", triggerKillMomentValue=" + triggerKillMomentValue +
                ", killMomentAnimation='" + killMomentAnimation + '\'' +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                ", rushRemindTime='" + rushRemindTime + '\'' +
                ", rushTips='" + rushTips + '\'' +
                ", silenceBtn='" + silenceBtn + '\'' +
                '}';
    }
}
