/*
 * Holds one share entry, made up of its text, image, link and title, decoded from the content,
 * img, link and title keys.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteShareLinkInfo {
    //分享内容
    @SerializedName("content")
    private String shareContent;
    //分享图片
    @SerializedName("img")
    private String shareImg;
    //分享链接
    @SerializedName("link")
    private String shareLink;
    //分享标题
    @SerializedName("title")
    private String shareTitle;

    /**
     * Getters return the decoded strings as they are; a key missing from the payload leaves its
     * string null, so code building a share has to handle null.
     */
    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
