/*
 * Gathers what goes out when a chat message is sent: a text body, an image, audio or video url and
 * a length in seconds, with toString returning the whole object as JSON.
 */
package os.imlive.main.data.im.payload.chat;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChatSendBody {

    @SerializedName("body")
    private String mBody;

    @SerializedName("imageUrl")
    private String mImageUrl;

    @SerializedName("audioUrl")
    private String mAudioUrl;

    @SerializedName("videoUrl")
    private String mVideoUrl;

    /**
     * This int has no initializer, so it is written as 0 when never set.
     */
    @SerializedName("seconds")
    private int seconds;

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public String getBody() {
        return mBody;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // toString yields JSON rather than a readable dump, and with Gson defaults unset url
        // fields are left out of the output.
        return new Gson().toJson(this);
    }
}
