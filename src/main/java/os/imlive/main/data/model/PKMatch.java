/*
 * One side of a PK, used as the opponent: the user, a follow flag, record counts, and streak text
 * and icon. PKAnchorsInfo uses this type for both of its sides, and PKInvite uses it for the
 * receiver. Every key is named explicitly. Counts are ints that read 0 when absent, and strings
 * stay null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 对手
 */
public class PKMatch {
    @SerializedName("lose")
    private int lose;
    //是否关注
    @SerializedName("follow")
    private boolean follow;
    /**
     * streakAppText and streakIcon are stored as given. Nothing ties them to the winStreaks count.
     */
    @SerializedName("streakAppText")
    private String streakAppText;
    @SerializedName("streakIcon")
    private String streakIcon;
    @SerializedName("tie")
    private int tie;
    //总场次
    @SerializedName("times")
    private int times;
    //对手
    @SerializedName("user")
    private UserBase user;
    @SerializedName("winStreaks")
    private int winStreaks;
    @SerializedName("wins")
    private int wins;

    public int getLose() {
        return lose;
    }

    public String getStreakAppText() {
        return streakAppText;
    }

    public String getStreakIcon() {
        return streakIcon;
    }

    public int getTie() {
        return tie;
    }

    public int getTimes() {
        return times;
    }

    public UserBase getUser() {
        return user;
    }

    public int getWinStreaks() {
        return winStreaks;
    }

    public int getWins() {
        return wins;
    }

    /**
     * The accessor for follow keeps the "is" form. A missing key leaves it false.
     */
    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setStreakAppText(String streakAppText) {
        this.streakAppText = streakAppText;
    }

    public void setStreakIcon(String streakIcon) {
        this.streakIcon = streakIcon;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public void setWinStreaks(int winStreaks) {
        this.winStreaks = winStreaks;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }
}
