/*
 * Holds an official notice as Gson parses it: a title, text, image, button label and a popoUrl
 * link, plus an ignoreMsg flag; the class only stores and returns these values.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 官方消息　model
 */
public class ChatOfficial {

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String mText;

    @SerializedName("imgUrl")
    private String mImgUrl;

    @SerializedName("button")
    private String button;

    /**
     * The JSON key must be popoUrl exactly, so renaming the key on either side breaks the binding
     * silently and leaves the field null.
     */
    @SerializedName("popoUrl")
    private String popoUrl;

    /**
     * A payload without ignoreMsg reads as false, the primitive default.
     */
    @SerializedName("ignoreMsg")
    private boolean ignoreMsg;

    public String getButton() {
        return button;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIgnoreMsg() {
        return ignoreMsg;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setIgnoreMsg(boolean ignoreMsg) {
        this.ignoreMsg = ignoreMsg;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
