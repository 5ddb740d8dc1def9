/*
 * What opening a blind box gave: the gift name and picture, a value line shown under it, and the
 * page (url) opened from the obtain dialog. It comes from the open-box reply, or from the JSON
 * saved under AppConfigSharedPreferences.BLIND_BOX_RESULT when the room was left before the
 * dialog could show.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlindBoxResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("giftName")
    private String giftName;

    @SerializedName("giftUrl")
    private String giftUrl;

    @SerializedName("value")
    private String value;

    @SerializedName("url")
    private String url;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
