/*
 * Holds the result of a PK round: the MVP text and user, a general text, a tie value, the winner's
 * short id and uid, a give-up flag, kill-moment icons and trigger, and a win streak with win and
 * lose streak icons. No field carries SerializedName, so under Gson's default naming each JSON key
 * must equal the Java field name exactly. Accessors only read or write the fields, and toString
 * prints them all.
 */
package os.imlive.main.data.im.payload.live;

import os.imlive.main.data.model.UserBase;

/**
 * @ClassName: LivePKMVP
 * @Description: PK MVP
 */
public class LivePKMVP {
    private String mvpText;
    private String text;
    /**
     * tie is an int rather than a boolean, and it is stored without interpretation. It is 0 when
     * absent.
     */
    private int tie;
    /**
     * winShortId and winUid are separate longs. Both default to 0 and are not derived from each
     * other.
     */
    private long winShortId;
    private long winUid;
    /**
     * The field is read by isGiveUp() and written by setGiveUp. Under default naming its JSON key
     * is isGiveUp, not giveUp.
     */
    private boolean isGiveUp;
    /**
     * mvpUser is a UserBase from the model package, while the other payloads here hold people as
     * LiveUser.
     */
    private UserBase mvpUser;

    private String killMomentIcon;
    private String killMomentSeatIcon;
    /**
     * triggerKillMoment is false when absent and is stored separately from the two kill-moment
     * icon strings.
     */
    private boolean triggerKillMoment;

    /**
     * winStreak is an int count that defaults to 0. The two streak icons are independent strings.
     */
    private int winStreak;
    private String winStreakIcon;
    private String loseStreakIcon;

    private ContentStyle contentStyle;

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public String getKillMomentIcon() {
        return killMomentIcon;
    }

    public String getKillMomentSeatIcon() {
        return killMomentSeatIcon;
    }

    public String getLoseStreakIcon() {
        return loseStreakIcon;
    }

    public String getMvpText() {
        return mvpText;
    }

    public UserBase getMvpUser() {
        return mvpUser;
    }

    public String getText() {
        return text;
    }

    public int getTie() {
        return tie;
    }

    public long getWinShortId() {
        return winShortId;
    }

    public int getWinStreak() {
        return winStreak;
    }

    public String getWinStreakIcon() {
        return winStreakIcon;
    }

    public long getWinUid() {
        return winUid;
    }

    public boolean isGiveUp() {
        return isGiveUp;
    }

    public boolean isTriggerKillMoment() {
        return triggerKillMoment;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setGiveUp(boolean giveUp) {
        isGiveUp = giveUp;
    }

    public void setKillMomentIcon(String killMomentIcon) {
        this.killMomentIcon = killMomentIcon;
    }

    public void setKillMomentSeatIcon(String killMomentSeatIcon) {
        this.killMomentSeatIcon = killMomentSeatIcon;
    }

    public void setLoseStreakIcon(String loseStreakIcon) {
        this.loseStreakIcon = loseStreakIcon;
    }

    public void setMvpText(String mvpText) {
        this.mvpText = mvpText;
    }

    public void setMvpUser(UserBase mvpUser) {
        this.mvpUser = mvpUser;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setTriggerKillMoment(boolean triggerKillMoment) {
        this.triggerKillMoment = triggerKillMoment;
    }

    public void setWinShortId(long winShortId) {
        this.winShortId = winShortId;
    }

    public void setWinStreak(int winStreak) {
        this.winStreak = winStreak;
    }

    public void setWinStreakIcon(String winStreakIcon) {
        this.winStreakIcon = winStreakIcon;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    @Override
    public String toString() {
        // As in LivePKInvite, contentStyle is printed inside single quotes even though it is an
        // object.
        return "LivePKMVP{" +
                "mvpText='" + mvpText + '\'' +
                ", text='" + text + '\'' +
                ", tie=" + tie +
                ", winShortId=" + winShortId +
                ", winUid=" + winUid +
                ", isGiveUp=" + isGiveUp +
                ", mvpUser=" + mvpUser +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                ", triggerKillMoment=" + triggerKillMoment +
                ", winStreak=" + winStreak +
                ", winStreakIcon='" + winStreakIcon + '\'' +
                ", loseStreakIcon='" + loseStreakIcon + '\'' +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }
}
