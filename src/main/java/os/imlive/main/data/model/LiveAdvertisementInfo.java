/*
 * An entry shown around the live room or home screen: type picks the spot (1 the red-packet
 * button, 2 red packet, 3 banner, 4 plum-flower rank) and url is the page it opens, with its
 * picture.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveAdvertisementInfo {

    @SerializedName("type")
    private int type;

    @SerializedName("url")
    private String url;

    @SerializedName("imageUrl")
    private String imageUrl;

    public LiveAdvertisementInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
