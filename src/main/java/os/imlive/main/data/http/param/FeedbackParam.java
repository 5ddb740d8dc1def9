/*
 * Feedback body with the text, an image list and a contact.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：反馈请求参数
 */
public class FeedbackParam {
    @SerializedName("contact")
    private String contact;

    @SerializedName("text")
    private String mText;

    @SerializedName("imageList")
    private String mImageList;

    /**
     * imageList is a single string, so several images have to arrive as one value. The arguments
     * come in the order text, imageList, contact.
     */
    public FeedbackParam(String text, String imageList, String contact) {
        mText = text;
        mImageList = imageList;
        this.contact = contact;
    }
}
