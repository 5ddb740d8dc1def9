/*
 * The inviting side of a PKInvite: the user, a follow flag, record counts, a state description and
 * streak text. It mirrors PKMatch but is a separate class with no shared supertype. It adds
 * stateDesc and has no streakIcon, so a value cannot go where a PKMatch is expected without
 * copying field by field. Counts are ints that read 0 when absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PKSelfInfo {
    @SerializedName("lose")
    private int lose;
    /**
     * stateDesc is a display string taken from its own key. Nothing here links it to PKInvite's
     * state field.
     */
    @SerializedName("stateDesc")
    private String stateDesc;
    @SerializedName("streakAppText")
    private String streakAppText;
    @SerializedName("tie")
    private int tie;
    @SerializedName("times")
    private int times;
    @SerializedName("user")
    private UserBase user;
    @SerializedName("winStreaks")
    private int winStreaks;
    @SerializedName("wins")
    private int wins;
    /**
     * follow is declared last but mapped by its key like the others, so field order does not
     * affect parsing.
     */
    @SerializedName("follow")
    private boolean follow;

    public int getLose() {
        return lose;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getStreakAppText() {
        return streakAppText;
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

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setStreakAppText(String streakAppText) {
        this.streakAppText = streakAppText;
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
