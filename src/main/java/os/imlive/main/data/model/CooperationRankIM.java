/*
 * The anchor's place in the cooperation ranking (index 0 or less means no ranking yet).
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class CooperationRankIM {

    @SerializedName("index")
    private int index;

    @SerializedName("score")
    private long score;

    public CooperationRankIM() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
