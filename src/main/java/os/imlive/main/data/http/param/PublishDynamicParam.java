/*
 * Request body pairing a content string with one image URL string, sent as "content" and "imgUrl".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PublishDynamicParam {

    @SerializedName("content")
    private String content;
    @SerializedName("imgUrl")
    private String imgUrl;

    public PublishDynamicParam(String content, String imgUrl) {
        this.content = content;
        this.imgUrl = imgUrl;
    }
}
