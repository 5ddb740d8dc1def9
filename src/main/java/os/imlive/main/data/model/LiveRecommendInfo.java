/*
 * Holds two integer states, recommendState and guildState, read by Gson; a missing key leaves 0.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveRecommendInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization compatible across changes to the class;
     * changing it makes previously serialized data unreadable.
     */
    private static final long serialVersionUID = 6763952993872017682L;

    @SerializedName("recommendState")
    private int recommendState;

    @SerializedName("guildState")
    private int guildState;

    public int getGuildState() {
        return guildState;
    }

    public int getRecommendState() {
        return recommendState;
    }

    public void setGuildState(int guildState) {
        this.guildState = guildState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }
}
