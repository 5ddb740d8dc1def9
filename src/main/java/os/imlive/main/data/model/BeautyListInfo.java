/*
 * One new-user recharge gift pack: id, picture, title (HTML) and content, the sale price in cents,
 * the WeChat and Alipay product codes, and status (0 can be bought, 1 already bought).
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Every field has a no-arg constructor and a setter, so Gson can fill it; a key missing from the
 * JSON leaves the Java default of 0 or null.
 */
public class BeautyListInfo {

    /**
     * A long id, so large server ids fit without truncation.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("url")
    private String url;

    /**
     * Holds HTML, so it is rendered as markup, not shown as plain text.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * In cents, so 600 means 6.00; divide by 100 before showing it as a price.
     */
    @SerializedName("activityPrice")
    private int activityPrice;

    /**
     * Product code for WeChat Pay; aliCode is the Alipay counterpart, so pick the code that
     * matches the chosen payment method.
     */
    @SerializedName("wxCode")
    private String wxCode;

    @SerializedName("aliCode")
    private String aliCode;

    /**
     * A missing status key leaves 0, which reads as "can be bought".
     */
    @SerializedName("status")
    private int status;

    public BeautyListInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(int activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getAliCode() {
        return aliCode;
    }

    public void setAliCode(String aliCode) {
        this.aliCode = aliCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
