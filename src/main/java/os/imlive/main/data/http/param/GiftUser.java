/*
 * Plain mutable record describing one user, with profile text, level numbers, label objects and
 * visibility flags, plus two fields named _selected and _number. It has no logic: every getter
 * returns the stored reference or value, and every setter overwrites it. The class carries no
 * SerializedName annotations, so any JSON mapping uses the Java field names as keys. It implements
 * Serializable, so instances can pass through Java serialization.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;
import java.util.List;

import os.imlive.main.data.model.LabelInfo;

/**
 * Java serialization of an instance succeeds only if every non-null field value, including each
 * LabelInfo and the listLabel list, is itself serializable.
 */
public class GiftUser implements Serializable {
    private int age; //年龄
    /**
     * The LabelInfo fields default to null, and callers must check them before use because nothing
     * here supplies a fallback.
     */
    private LabelInfo auspiciousLabel;
    private int auspiciousNum; //吉星数量
    private String beautyName; //美颜名字
    private boolean canUseHide;
    private String gender; //性别
    private LabelInfo glamourLabel;
    private int glamourLevel; //魅力等级
    private String head; //头像
    private String headwearUrl; //头饰地址
    /**
     * hideHead and hideName are stored beside head and name with no rule linking them. Whichever
     * of the two a caller shows is chosen outside this class.
     */
    private String hideHead;
    private String hideName;
    /**
     * The getter returns this same list instance, so a caller that changes it changes this object
     * as well. The field may be null.
     */
    private List<LabelInfo> listLabel;
    private String name; //昵称
    private LabelInfo newUserLabel;
    private LabelInfo richLabel;
    private int richLevel; //财富等级
    /**
     * A long that is separate from uid. The two are never compared or derived from each other
     * here.
     */
    private long shortId; //靓号
    private String thirdVipUrl; //第三方貴族頭像地址
    private long uid; //用户id
    private String vipImage; //vip图标
    private LabelInfo vipLabel; //VIP标识
    /**
     * Stored as a String, unlike the int level fields above, so callers must parse it if they need
     * a number.
     */
    private String vipLevel; //貴族等级
    /**
     * These start as false and 0, the same as the Java defaults. They have ordinary accessors with
     * underscore names (is_selected, get_number, set_selected, set_number).
     */
    private boolean _selected = false; //是否选中
    private int _number = 0; //份数
    /**
     * A field-based mapper such as Gson reads the key "isHideUser" and "isTrueLove", the field
     * names, not the bean-style names implied by setHideUser and setTrueLove.
     */
    private boolean isHideUser;
    private boolean isTrueLove;

    public int getAge() {
        return age;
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

    public String getThirdVipUrl() {
        return thirdVipUrl;
    }

    public long getUid() {
        return uid;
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

    /**
     * Returns whatever was last passed to set_number, or 0 if it was never set.
     */
    public int get_number() {
        return _number;
    }

    public boolean is_selected() {
        return _selected;
    }

    public void setAge(int age) {
        this.age = age;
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

    public void setThirdVipUrl(String thirdVipUrl) {
        this.thirdVipUrl = thirdVipUrl;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    /**
     * No range check is made, so negative values are stored as given.
     */
    public void set_number(int _number) {
        this._number = _number;
    }

    public void set_selected(boolean _selected) {
        this._selected = _selected;
    }

    /**
     * The method shares its name with the field, which Java allows because fields and methods live
     * in separate namespaces.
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
     * canUseHide is independent of isHideUser, and neither setter changes the other.
     */
    public boolean isCanUseHide() {
        return canUseHide;
    }

    public void setCanUseHide(boolean canUseHide) {
        this.canUseHide = canUseHide;
    }
}
