/*
 * Holds the reply text, button label, link and an integer message type that Gson reads from JSON;
 * the class only stores and returns them.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 机器人打招呼回复
 */
public class ChatSayHelloText {

    @SerializedName("button")
    private String button;

    @SerializedName("text")
    private String mText;

    /**
     * The JSON key is msgType while the field and accessors use type; an absent key reads as 0.
     */
    @SerializedName("msgType")
    private int type;

    @SerializedName("url")
    private String url;

    public String getButton() {
        return button;
    }

    public String getText() {
        return mText;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
