/*
 * Holds a chat box keyword hint read from JSON: a text and an onOff flag. The flag is false and
 * the text is null when their keys are absent.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LiveHint
 * @Description: 聊天框关键词提示
 */
public class LiveHint {
    @SerializedName("text")
    private String text;
    @SerializedName("onOff")
    private boolean onOff;

    public String getText() {
        return text;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setText(String text) {
        this.text = text;
    }
}
