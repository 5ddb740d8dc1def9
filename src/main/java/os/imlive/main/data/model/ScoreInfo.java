/*
 * Holds three scores read by Gson from "liveScore", "guildScore" and "inviteScore". The first two
 * can also be set in code.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ScoreInfo {

    /**
     * Exposed as getScore and setScore, not under the JSON name.
     */
    @SerializedName("liveScore")
    private long mScore;

    /**
     * Unlike the other two scores, this is a float.
     */
    @SerializedName("guildScore")
    private float guildScore;

    /**
     * No setter exists, so only Gson's reflection or the field's default of 0 sets this.
     */
    @SerializedName("inviteScore")
    private long inviteScore;

    public float getGuildScore() {
        return guildScore;
    }

    public long getInviteScore() {
        return inviteScore;
    }

    public long getScore() {
        return mScore;
    }

    public void setGuildScore(float guildScore) {
        this.guildScore = guildScore;
    }

    public void setScore(long score) {
        mScore = score;
    }

}
