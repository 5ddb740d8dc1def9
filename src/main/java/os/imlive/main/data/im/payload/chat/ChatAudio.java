/*
 * Holds a voice chat message as Gson maps it to and from JSON, with each field bound to the key in
 * its @SerializedName, and can write itself back out through toJson.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 聊天语音消息　model
 */

public class ChatAudio {

    @SerializedName("audioUrl")
    private String audioUrl;

    @SerializedName("seconds")
    private int seconds;

    @SerializedName("textInList")
    private String textInList;

    /**
     * Gson builds the object through the implicit no-argument constructor, so a payload without
     * this key leaves the flag false.
     */
    @SerializedName("isSayHiMsg")
    private boolean isSayHiMsg = false;

    @SerializedName("isAutoSayHiMsg")
    private boolean isAutoSayHiMsg = false;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getTextInList() {
        return textInList;
    }

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAutoSayHiMsg(boolean autoSayHiMsg) {
        isAutoSayHiMsg = autoSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTextInList(String textInList) {
        this.textInList = textInList;
    }

    //<editor-fold desc="数据处理">

    public String toJson() {
        // A new Gson is made on each call; with its default settings null fields such as an unset
        // audioUrl are left out, while seconds and both flags are always written.
        return new Gson().toJson(this);
    }

    //</editor-fold>
}
