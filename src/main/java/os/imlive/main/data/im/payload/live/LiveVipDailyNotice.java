/*
 * Holds a VIP daily-notice payload that Gson decodes: a title plus a list of VipDailyNotice
 * entries. Each entry carries button text, static and animated image links, a link and body text.
 * Both classes are Serializable data holders whose toString methods print every field.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveVipDailyNotice implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("vipLevelList")
    private List<VipDailyNotice> vipLevelList;

    public String getTitle() {
        return this.title;
    }

    public List<VipDailyNotice> getVipLevelList() {
        return this.vipLevelList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipLevelList(List<VipDailyNotice> vipLevelList) {
        this.vipLevelList = vipLevelList;
    }

    /**
     * Labels vipLevelList as list in the output; each entry prints through
     * VipDailyNotice.toString.
     */
    public String toString() {
        return "LiveVipDailyNotice{list=" + this.vipLevelList + ", title='" + this.title + '\'' + '}';
    }

    /**
     * Declared as a non-static inner class, so each instance holds a reference to an enclosing
     * LiveVipDailyNotice. Under Java serialization, that outer object is written along with it.
     */
    public class VipDailyNotice implements Serializable {
        @SerializedName("button")
        private String button;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("popoUrl")
        private String popoUrl;
        @SerializedName("text")
        private String text;
        @SerializedName("webpUrl")
        private String webpUrl;

        /**
         * Explicit no-arg constructor; because this is an inner class, it still takes the
         * enclosing instance implicitly.
         */
        public VipDailyNotice() {
        }

        public String getButton() {
            return this.button;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public String getPopoUrl() {
            return this.popoUrl;
        }

        public String getText() {
            return this.text;
        }

        public String getWebpUrl() {
            return this.webpUrl;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWebpUrl(String webpUrl) {
            this.webpUrl = webpUrl;
        }

        public String toString() {
            return "VipDailyNotice{button='" + this.button + '\'' + ", imgUrl='" + this.imgUrl + '\'' + ", popoUrl='" + this.popoUrl + '\'' + ", text='" + this.text + '\'' + ", webpUrl='" + this.webpUrl + '\'' + '}';
        }
    }
}
