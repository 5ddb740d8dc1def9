/*
 * Holds a PK invitation read from JSON: a pk id, prompt text, the inviting user and a popoUrl, a
 * streak icon and streak text for each side, kill-moment animation and icon strings, and a nested
 * ContentStyle. All members are plain getters and setters over fields that Gson fills. toString
 * prints every field for logs. Absent keys leave strings, user and contentStyle null, and pkId 0.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LivePKInvite
 * @Description: PK邀请
 */
public class LivePKInvite {
    /**
     * pkId is a long. A missing key gives 0, which cannot be told apart from a real id of 0 here.
     */
    @SerializedName("pkId")
    private long pkId;
    @SerializedName("text")
    private String text;
    /**
     * The inviting user is decoded from the user key into a LiveUser and is null when that key is
     * absent.
     */
    @SerializedName("user")
    private LiveUser user;
    @SerializedName("popoUrl")
    private String popoUrl;
    /**
     * The key and the field spell this name with Steak, while the icon fields use Streak. Only the
     * SerializedName string has to match the incoming JSON, so the Java name can change freely.
     */
    @SerializedName("selfSteakAppText")
    private String selfSteakAppText;
    @SerializedName("selfStreakIcon")
    private String selfStreakIcon;
    @SerializedName("targetStreakIcon")
    private String targetStreakIcon;
    /**
     * This follows the same Steak spelling as selfSteakAppText. Keep the annotation text exactly
     * as it is.
     */
    @SerializedName("targetSteakAppText")
    private String targetSteakAppText;
    /**
     * The animation, icon and seat icon strings are stored exactly as sent. Nothing here checks
     * their format.
     */
    @SerializedName("killMomentAnimation")
    private String killMomentAnimation;
    @SerializedName("killMomentIcon")
    private String killMomentIcon;
    @SerializedName("killMomentSeatIcon")
    private String killMomentSeatIcon;
    /**
     * This nested ContentStyle comes from the contentStyle key and is null when that key is
     * absent.
     */
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;

    public ContentStyle getContentStyle() {
        return contentStyle;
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

    public long getPkId() {
        return pkId;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getSelfSteakAppText() {
        return selfSteakAppText;
    }

    public String getSelfStreakIcon() {
        return selfStreakIcon;
    }

    public String getTargetSteakAppText() {
        return targetSteakAppText;
    }

    public String getTargetStreakIcon() {
        return targetStreakIcon;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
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

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setSelfSteakAppText(String selfSteakAppText) {
        this.selfSteakAppText = selfSteakAppText;
    }

    public void setSelfStreakIcon(String selfStreakIcon) {
        this.selfStreakIcon = selfStreakIcon;
    }

    public void setTargetSteakAppText(String targetSteakAppText) {
        this.targetSteakAppText = targetSteakAppText;
    }

    public void setTargetStreakIcon(String targetStreakIcon) {
        this.targetStreakIcon = targetStreakIcon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // contentStyle is wrapped in single quotes as if it were a string, so the object's own
        // toString output appears between quote marks.
        return "LivePKInvite{" +
                "pkId=" + pkId +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", popoUrl='" + popoUrl + '\'' +
                ", selfSteakAppText='" + selfSteakAppText + '\'' +
                ", selfStreakIcon='" + selfStreakIcon + '\'' +
                ", targetStreakIcon='" + targetStreakIcon + '\'' +
                ", targetSteakAppText='" + targetSteakAppText + '\'' +
                ", killMomentAnimation='" + killMomentAnimation + '\'' +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }
}
