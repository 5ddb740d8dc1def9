/*
 * Profile data for a user in PK screens: uid, shortId and auspiciousNum, the name and beautyName,
 * head and headwear image strings, a list of label addresses, a VIP level and a wealth level.
 * Every field names its key through @SerializedName, so Java names can change without changing
 * what is parsed. There are only plain accessors and no checks.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PKUser {
    /**
     * auspiciousNum and shortId are longs kept separate from uid. An absent key leaves 0 in each.
     */
    @SerializedName(value = "auspiciousNum")
    private long auspiciousNum;
    @SerializedName(value = "beautyName")
    private String beautyName;
    @SerializedName(value = "head")
    private String head;
    @SerializedName(value = "headwearUrl")
    private String headwearUrl;
    @SerializedName(value = "labelUrlList")
    private List<String> labelUrlList;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "shortId")
    private long shortId;
    @SerializedName(value = "uid")
    private long uid;
    /**
     * vipLevel is a String while wealthLevel is an int, so the two cannot be compared directly. A
     * missing vipLevel is null and a missing wealthLevel is 0.
     */
    @SerializedName(value = "vipLevel")
    private String vipLevel;
    @SerializedName(value = "wealthLevel")
    private int wealthLevel;

    public long getAuspiciousNum() {
        return auspiciousNum;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public String getHead() {
        return head;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public List<String> getLabelUrlList() {
        return labelUrlList;
    }

    public String getName() {
        return name;
    }

    public long getShortId() {
        return shortId;
    }

    public long getUid() {
        return uid;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setAuspiciousNum(long auspiciousNum) {
        this.auspiciousNum = auspiciousNum;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    /**
     * Stores the given list itself, not a copy. Later changes the caller makes to that list show
     * through getLabelUrlList.
     */
    public void setLabelUrlList(List<String> labelUrlList) {
        this.labelUrlList = labelUrlList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
