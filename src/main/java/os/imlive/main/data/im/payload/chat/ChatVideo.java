/*
 * Holds a video chat message from JSON: the url under the key "videoUrl", a preview text for the
 * list and a length in seconds.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatVideo {

    @SerializedName("videoUrl")
    private String mUrl;

    @SerializedName("textInList")
    private String mTextInList;

    /**
     * Kept as a long, unlike the int seconds in ChatAudio and ChatSendBody.
     */
    @SerializedName("seconds")
    private long mSeconds;

    public long getSeconds() {
        return mSeconds;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setSeconds(long seconds) {
        mSeconds = seconds;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
