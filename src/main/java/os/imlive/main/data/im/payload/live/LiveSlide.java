/*
 * Holds a combo message as Gson reads it: head, text, background and popoUrl strings, each of them
 * null when its key is absent.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LiveSlide
 * @Description: 连击
 */
public class LiveSlide {
    @SerializedName("head")
    private String head;
    /**
     * The field mText is bound to the JSON key text and is exposed as getText and setText.
     */
    @SerializedName("text")
    private String mText;
    @SerializedName("background")
    private String background;
    @SerializedName("popoUrl")
    private String popoUrl;

    public String getBackground() {
        return background;
    }

    public String getHead() {
        return head;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return mText;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        mText = text;
    }
}
