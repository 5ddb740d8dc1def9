/*
 * Carries a single int style code from JSON. A missing style key leaves 0.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LiveMsg
 * @Description: 一些消息样式
 */
public class LiveMsg {
    @SerializedName("style")
    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
