/*
 * Carries one background URL for a live room, bound by Gson to the liveBackgroundUrl key and
 * Java-serializable.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 背景. */
public class LiveBackground implements Serializable {

    @SerializedName("liveBackgroundUrl")
    private String liveBackgroundUrl;

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    /**
     * Prints the URL in single quotes, so a null URL shows up as 'null'.
     */
    @Override
    public String toString() {
        return "LiveBackground{" +
                "liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                '}';
    }
}
