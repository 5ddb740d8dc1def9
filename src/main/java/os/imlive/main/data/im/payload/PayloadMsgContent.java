/*
 * Gson model for one extended content item: a kind in type, its text, an image address and a list
 * of tail-lamp labels. type is a plain String, so nothing here checks it against
 * PayloadMsgContentType, and keys absent from the JSON leave their fields null.
 */
package os.imlive.main.data.im.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadMsgContent {

    @SerializedName("type")
    private String type;

    @SerializedName("content")
    private String content;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("tailLampLabel")
    private List<String> tailLampLabel;

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getTailLampLabel() {
        return tailLampLabel;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTailLampLabel(List<String> tailLampLabel) {
        this.tailLampLabel = tailLampLabel;
    }

    public void setType(String type) {
        this.type = type;
    }
}
