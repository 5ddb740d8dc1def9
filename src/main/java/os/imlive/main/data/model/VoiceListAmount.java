/*
 * Carries two counters for the connect-mic ranking, read by Gson from the keys connectCount and
 * applyCount. Each stays 0 when its key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description:连麦排行版数量
 */
public class VoiceListAmount {

    @SerializedName("connectCount")
    private int connectCount;
    @SerializedName("applyCount")
    private int applyCount;


    public int getApplyCount() {
        return applyCount;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }
}
