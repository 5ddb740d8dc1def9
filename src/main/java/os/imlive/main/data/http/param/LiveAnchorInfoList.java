/*
 * Plain mutable record for one user or anchor entry. It holds each user's profile, levels, labels
 * and flags, together with entry-specific values such as admin, anchorIndex, follow, status,
 * subscribe, userType and vipTag. Each instance holds a single entry, so any list of entries is
 * kept by the caller. There is no logic: getters return stored values or references, and setters
 * overwrite them. With no SerializedName annotations, field names double as JSON keys. It
 * implements Serializable, which requires every non-null field value, LabelInfo and the label list
 * included, to be serializable too.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;
import java.util.List;

import os.imlive.main.data.model.LabelInfo;

public class LiveAnchorInfoList implements Serializable {
    /**
     * An int with no accompanying constants, so its meaning comes only from whatever value the
     * server or a caller stores.
     */
    private int admin;
    private int age;
    /**
     * A rank position in the query results, kept as received and never recomputed here.
     */
    private int anchorIndex; //查询结果排名
    private LabelInfo auspiciousLabel;
    private int auspiciousNum; //吉星数量
    private String beautyName; //美颜名字
    private boolean canUseHide;
    /**
     * The follow state is kept as an int rather than a boolean, so callers compare it against
     * numeric values. It starts at 0.
     */
    private int follow; //是否关注
    private String gender; //性别
    private LabelInfo glamourLabel;
    private int glamourLevel; //魅力等级
    private String head; //头像
    private String headwearUrl; //头饰地址
    /**
     * These sit beside head and name with no rule linking them, and the class itself never picks
     * between the two.
     */
    private String hideHead;
    private String hideName;
    /**
     * May be null. The getter returns this same list, so changes a caller makes are visible
     * through this object.
     */
    private List<LabelInfo> listLabel;
    private String name; //昵称
    private LabelInfo newUserLabel;
    private LabelInfo richLabel;
    private int richLevel; //财富等级
    /**
     * Separate from uid, and neither is derived from the other.
     */
    private long shortId; //靓号
    /**
     * status and userType are raw ints with no validation or range here.
     */
    private int status;
    /**
     * A primitive boolean, so it is false when no value is set.
     */
    private boolean subscribe; //是否已预约直播
    private long uid; //用户id
    private int userType; //用户类型
    private String vipImage; //vip图标
    private LabelInfo vipLabel; //VIP标识
    /**
     * Stored as a String, not an int like the other levels, so numeric comparison needs parsing by
     * the caller.
     */
    private String vipLevel; //貴族等级
    private String vipTag; //VIP标签

    /**
     * A field-based mapper such as Gson uses the keys "isHideUser" and "isTrueLove", not the names
     * implied by the setters.
     */
    private boolean isHideUser;
    private boolean isTrueLove;

    public int getAdmin() {
        return admin;
    }

    public int getAge() {
        return age;
    }

    public int getAnchorIndex() {
        return anchorIndex;
    }

    public LabelInfo getAuspiciousLabel() {
        return auspiciousLabel;
    }

    public int getAuspiciousNum() {
        return auspiciousNum;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public int getFollow() {
        return follow;
    }

    public String getGender() {
        return gender;
    }

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public int getGlamourLevel() {
        return glamourLevel;
    }

    public String getHead() {
        return head;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHideHead() {
        return hideHead;
    }

    public String getHideName() {
        return hideName;
    }

    /**
     * Returns the live reference and not a copy.
     */
    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getName() {
        return name;
    }

    public LabelInfo getNewUserLabel() {
        return newUserLabel;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public long getShortId() {
        return shortId;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public String getVipImage() {
        return vipImage;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipTag() {
        return vipTag;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * No check keeps the index positive or unique across entries.
     */
    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public void setAuspiciousLabel(LabelInfo auspiciousLabel) {
        this.auspiciousLabel = auspiciousLabel;
    }

    public void setAuspiciousNum(int auspiciousNum) {
        this.auspiciousNum = auspiciousNum;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    /**
     * Any int is accepted.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGlamourLabel(LabelInfo glamourLabel) {
        this.glamourLabel = glamourLabel;
    }

    public void setGlamourLevel(int glamourLevel) {
        this.glamourLevel = glamourLevel;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHideHead(String hideHead) {
        this.hideHead = hideHead;
    }

    public void setHideName(String hideName) {
        this.hideName = hideName;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserLabel(LabelInfo newUserLabel) {
        this.newUserLabel = newUserLabel;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLabel(LabelInfo vipLabel) {
        this.vipLabel = vipLabel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    /**
     * The method and field share a name, which Java permits.
     */
    public boolean isHideUser() {
        return isHideUser;
    }

    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public boolean isTrueLove() {
        return isTrueLove;
    }

    public void setTrueLove(boolean trueLove) {
        isTrueLove = trueLove;
    }

    /**
     * Independent of isHideUser; setting one never changes the other.
     */
    public boolean isCanUseHide() {
        return canUseHide;
    }

    public void setCanUseHide(boolean canUseHide) {
        this.canUseHide = canUseHide;
    }
}
