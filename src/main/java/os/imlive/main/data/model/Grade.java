/*
 * Grade holds one user's win, loss and tie counts and their current win streak, keyed by uuid and
 * decoded by Gson.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class Grade {

    @SerializedName("lose")
    private int lose;
    @SerializedName("tie")
    private int tie;
    @SerializedName("uuid")
    private long uuid;
    @SerializedName("winStreaks")
    private int winStreaks;
    @SerializedName("win")
    private int win;

    public int getLose() {
        return lose;
    }

    public int getTie() {
        return tie;
    }

    public long getUuid() {
        return uuid;
    }

    public int getWinStreaks() {
        return winStreaks;
    }

    /**
     * The accessor pair getWins and setWins uses a plural name, while the field and its JSON key
     * stay win.
     */
    public int getWins() {
        return win;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setWinStreaks(int winStreaks) {
        this.winStreaks = winStreaks;
    }

    public void setWins(int win) {
        this.win = win;
    }
}
