/*
 * Holds a text chat message read from JSON, with the same isSayHiMsg and isAutoSayHiMsg flags as
 * the voice and image messages.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天文字消息   model
 */

public class ChatText {
    @SerializedName("text")
    private String mText;

    /**
     * A payload missing either flag leaves it false through the initializer run by the implicit
     * constructor.
     */
    @SerializedName("isSayHiMsg")
    private boolean isSayHiMsg = false;

    @SerializedName("isAutoSayHiMsg")
    private boolean isAutoSayHiMsg = false;

    public String getText() {
        return mText;
    }

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setAutoSayHiMsg(boolean autoSayHiMsg) {
        isAutoSayHiMsg = autoSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }

    public void setText(String text) {
        mText = text;
    }
}
