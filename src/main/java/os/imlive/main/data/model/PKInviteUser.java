/*
 * The inviter's PK record: the user plus integer counts of losses, ties, total times, win streak
 * and wins. The counts are primitive ints, so a missing key reads 0. Nothing checks that wins,
 * lose and tie add up to times.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PKInviteUser {

    @SerializedName("lose")
    private int lose;
    @SerializedName("tie")
    private int tie;
    @SerializedName("times")
    private int times;
    /**
     * user stays null when its key is absent, while the counts still read 0.
     */
    @SerializedName("user")
    private UserBase user;
    @SerializedName("winStreaks")
    private int winStreaks;
    @SerializedName("wins")
    private int wins;

    public int getLose() {
        return lose;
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

    public void setLose(int lose) {
        this.lose = lose;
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
