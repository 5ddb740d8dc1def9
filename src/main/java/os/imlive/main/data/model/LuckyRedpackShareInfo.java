/*
 * Holds sharing material parsed by Gson as two lists: link entries and poster entries. The nested
 * bean classes are static, so Gson can create them without an enclosing instance. A list stays
 * null when its key is missing from the JSON, so callers must check for null before iterating.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分享信息，包括文案，链接，二维码等
 */
public class LuckyRedpackShareInfo {

    /**
     * The list is null, not empty, when "shareLinks" is absent.
     */
    @SerializedName("shareLinks")
    private List<ShareLinksBean> shareLinks;
    @SerializedName("sharePosters")
    private List<SharePostersBean> sharePosters;

    public List<ShareLinksBean> getShareLinks() {
        return shareLinks;
    }

    public List<SharePostersBean> getSharePosters() {
        return sharePosters;
    }

    public void setShareLinks(List<ShareLinksBean> shareLinks) {
        this.shareLinks = shareLinks;
    }

    public void setSharePosters(List<SharePostersBean> sharePosters) {
        this.sharePosters = sharePosters;
    }

    /**
     * Describes one shareable link: the link itself, an icon URL, an image, a title and a content
     * text, each taken from the JSON key of the same name.
     */
    public static class ShareLinksBean {
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("link")
        private String link;
        @SerializedName("img")
        private String img;
        @SerializedName("content")
        private String content;
        @SerializedName("title")
        private String title;

        public String getContent() {
            return content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Describes one poster as two strings, an image and a QR code, taken from the keys "img" and
     * "qrCode". Nothing here checks or converts their contents.
     */
    public static class SharePostersBean {
        @SerializedName("qrCode")
        private String qrCode;
        @SerializedName("img")
        private String img;

        public String getImg() {
            return img;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
