/*
 * Records one finished PK from the current side: both users, both scores, the give-up flags and
 * the winner's uid. Each field names its JSON key explicitly, so renaming a Java field does not
 * change what is parsed.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 历史记录
 */
public class PKHistroy {
    //是否放弃
    @SerializedName("isGiveup")
    private boolean isGiveup;
    //对手
    @SerializedName("match")
    private UserBase match;
    //对手是否放弃
    @SerializedName("matchGiveup")
    private boolean matchGiveup;
    //对手PK分
    @SerializedName("matchScore")
    private long matchScore;
    /**
     * pkTime is kept as the raw string from the payload. It is not parsed and its format is not
     * checked here.
     */
    @SerializedName("pkTime")
    private String pkTime;
    //自己
    @SerializedName("self")
    private UserBase self;
    //自己是否放弃
    @SerializedName("selfGiveup")
    private boolean selfGiveup;
    //自己PK分
    @SerializedName("selfScore")
    private long selfScore;
    //获胜方uid
    @SerializedName("winUid")
    private long winUid;

    public UserBase getMatch() {
        return match;
    }

    public long getMatchScore() {
        return matchScore;
    }

    public String getPkTime() {
        return pkTime;
    }

    public UserBase getSelf() {
        return self;
    }

    public long getSelfScore() {
        return selfScore;
    }

    /**
     * winUid is a primitive long, so an absent key reads as 0 and not as "no winner".
     */
    public long getWinUid() {
        return winUid;
    }

    /**
     * Returns the isGiveup flag, which is kept apart from selfGiveup and matchGiveup. Nothing here
     * keeps the three in step; each reflects only its own key.
     */
    public boolean isGiveup() {
        return isGiveup;
    }

    public boolean isMatchGiveup() {
        return matchGiveup;
    }

    public boolean isSelfGiveup() {
        return selfGiveup;
    }

    /**
     * The setter drops the "is" prefix. Bean-style tools would see a property called giveup, while
     * Gson still reads the annotated key isGiveup.
     */
    public void setGiveup(boolean giveup) {
        isGiveup = giveup;
    }

    public void setMatch(UserBase match) {
        this.match = match;
    }

    public void setMatchGiveup(boolean matchGiveup) {
        this.matchGiveup = matchGiveup;
    }

    public void setMatchScore(long matchScore) {
        this.matchScore = matchScore;
    }

    public void setPkTime(String pkTime) {
        this.pkTime = pkTime;
    }

    public void setSelf(UserBase self) {
        this.self = self;
    }

    public void setSelfGiveup(boolean selfGiveup) {
        this.selfGiveup = selfGiveup;
    }

    public void setSelfScore(long selfScore) {
        this.selfScore = selfScore;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }
}
