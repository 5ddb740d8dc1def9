/*
 * Request body for starting a live session: cover URL, stream name and title. It has no
 * constructor, so the fields are filled through setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveOnParam {
    /**
     * All three fields stay null until their setters are called. A null field is written or left
     * out according to the Gson configuration.
     */
    @SerializedName("coverUrl")
    private String mCoverUrl;
    @SerializedName("streamName")
    private String mStreamName;
    @SerializedName("title")
    private String mTitle;

    /**
     * Getters return exactly what the setters stored, with no trimming or defaults.
     */
    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    public void setStreamName(String streamName) {
        this.mStreamName = streamName;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
