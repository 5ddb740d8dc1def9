/*
 * Describes one mount entry in a user's list. Gson fills the annotated fields: name and type,
 * image and link URLs, animation type and URL, a price string, end time, wear and renewal ints,
 * vip and scene codes, and the animation's width, height and duration. isTop and isSelf carry no
 * annotation, so Gson maps them only from keys spelled exactly like the field names. All members
 * are plain get and set pairs.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class UserMountBean {

    @SerializedName("carAnimationType")
    private String carAnimationType;
    @SerializedName("carAnimationUrl")
    private String carAnimationUrl;
    @SerializedName("carName")
    private String carName;
    @SerializedName("carType")
    private int carType;
    /**
     * Kept as a string exactly as delivered. This class never parses it.
     */
    @SerializedName("effective")
    private String effective;
    @SerializedName("endTimes")
    private long endTimes;
    /**
     * A string rather than a number, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("goldNum")
    private String goldNum;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * Raw int from the JSON key isWear. No value is given meaning in this class.
     */
    @SerializedName("isWear")
    private int isWear;
    @SerializedName("linkUrl")
    private String linkUrl;
    @SerializedName("remark")
    private String remark;
    @SerializedName("renewal")
    private int renewal;
    @SerializedName("sceneCode")
    private int sceneCode;
    @SerializedName("vipLevel")
    private int vipLevel;
    @SerializedName("vipSceneCode")
    private int vipSceneCode;
    @SerializedName("webpHeight")
    private int webpHeight;
    /**
     * A long here, whereas UserInfo reads the same webpMillis key into an int.
     */
    @SerializedName("webpMillis")
    private long webpMillis;
    @SerializedName("webpWidth")
    private int webpWidth;

    /**
     * With no annotation, this field keeps its default false unless a caller sets it or the JSON
     * happens to contain a key named isTop.
     */
    private boolean isTop;
    // 是否自己
    private boolean isSelf;


    public String getCarAnimationType() {
        return carAnimationType;
    }

    public void setCarAnimationType(String carAnimationType) {
        this.carAnimationType = carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public void setCarAnimationUrl(String carAnimationUrl) {
        this.carAnimationUrl = carAnimationUrl;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getEffective() {
        return effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public long getEndTimes() {
        return endTimes;
    }

    public void setEndTimes(long endTimes) {
        this.endTimes = endTimes;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsWear() {
        return isWear;
    }

    public void setIsWear(int isWear) {
        this.isWear = isWear;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRenewal() {
        return renewal;
    }

    public void setRenewal(int renewal) {
        this.renewal = renewal;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipSceneCode() {
        return vipSceneCode;
    }

    public void setVipSceneCode(int vipSceneCode) {
        this.vipSceneCode = vipSceneCode;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public long getWebpMillis() {
        return webpMillis;
    }

    public void setWebpMillis(long webpMillis) {
        this.webpMillis = webpMillis;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }

    /**
     * Named in JavaBean boolean style, so isTop and setTop pair with the field isTop.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /**
     * Stores the flag as given. Nothing in this class compares the mount's owner with anyone to
     * set it.
     */
    public void setSelf(boolean self) {
        isSelf = self;
    }
}
