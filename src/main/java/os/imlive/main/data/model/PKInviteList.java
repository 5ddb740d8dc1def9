/*
 * One row about a possible PK opponent: the user, a state description and record counts. Every
 * count (lose, tie, times, winStreaks, wins) is held as a String, unlike the int counts of
 * PKInviteUser and PKMatch. A caller that needs arithmetic must parse them and deal with null or
 * non-numeric text itself.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PKInviteList {
    @SerializedName("lose")
    private String lose;
    @SerializedName("stateDesc")
    private String stateDesc;
    @SerializedName("tie")
    private String tie;
    @SerializedName("times")
    private String times;
    @SerializedName("user")
    private UserBase user;
    @SerializedName("winStreaks")
    private String winStreaks;
    @SerializedName("wins")
    private String wins;

    public String getLose() {
        return lose;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getTie() {
        return tie;
    }

    public String getTimes() {
        return times;
    }

    public UserBase getUser() {
        return user;
    }

    public String getWinStreaks() {
        return winStreaks;
    }

    public String getWins() {
        return wins;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setTie(String tie) {
        this.tie = tie;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public void setWinStreaks(String winStreaks) {
        this.winStreaks = winStreaks;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    /**
     * Wraps each String field in single quotes, so an empty value shows as '' and a null one as
     * 'null'. user is added through UserBase's own toString, without quotes.
     */
    @Override
    public String toString() {
        return "PKInviteList{" +
                "lose='" + lose + '\'' +
                ", stateDesc='" + stateDesc + '\'' +
                ", tie='" + tie + '\'' +
                ", times='" + times + '\'' +
                ", user=" + user +
                ", winStreaks='" + winStreaks + '\'' +
                ", wins='" + wins + '\'' +
                '}';
    }
}
