/*
 * Holds one user's profile and badge data as a plain mutable bean. Each accessor reads or writes
 * its own field directly, with no validation, copying or derived values. Display names, image
 * links, level numbers and LabelInfo badges sit side by side, so a caller reads only the parts it
 * needs. It implements Serializable so it can travel through Java serialization, and no accessor
 * depends on another or on the order in which calls are made.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class KnockUserBase implements Serializable {

    /**
     * Stored as given: the class sets no range, so zero or negative values pass through unchanged.
     */
    private int remainTime;
    /**
     * Badge objects are held by reference and stay null until a setter assigns them, so callers
     * must null-check them before reading their fields.
     */
    private LabelInfo auspiciousLabel;
    private int auspiciousNum;
    private int glamourLevel;
    private LabelInfo glamourLabel;      // 魅力等级
    private int age;
    private String beautyName;
    private String gender; //性别
    private String head;
    private String headwearUrl;
    private boolean hideUser;
    private String hideHead;
    private String hideName;
    private String name;
    private LabelInfo newUserLabel;     // 新人徽章
    private int richLevel;
    private LabelInfo richLabel;        // 财富等级
    /**
     * Both identifiers are long, so values beyond the int range are kept whole, and a bean whose
     * setter was never called reports 0.
     */
    private long uid;
    private long shortId;
    private String vipImage;
    private LabelInfo vipLabel;
    /**
     * The list reference is stored and returned as is, so a change made through it by one holder
     * is seen by every other holder of this bean.
     */
    private List<LabelInfo> listLabel;        // 所有标签信息
    private boolean trueLove;    //是否点亮真爱标识
    private boolean subscribe;
    /**
     * Kept as text while the rich and glamour levels are ints, so it has to be compared as a
     * string and not as a number.
     */
    private String vipLevel;
    private String vipTag;
    private boolean canUseHide;// 是否可以使用隐身功能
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

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getName() {
        return name;
    }

    public LabelInfo getNewUserLabel() {
        return newUserLabel;
    }

    public int getRemainTime() {
        return remainTime;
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

    public long getUid() {
        return uid;
    }

    public String getVipImage() {
        return vipImage;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public boolean isCanUseHide() {
        return canUseHide;
    }

    public boolean isHideUser() {
        return hideUser;
    }

    public String getVipTag() {
        return vipTag;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    /**
     * Reads the isTrueLove field, the same field setTrueLove assigns, so the two accessors work as
     * a pair.
     */
    public boolean isTrueLove() {
        return isTrueLove;
    }

    /**
     * Every setter overwrites its field with no checks, so a null or out-of-range argument
     * replaces the earlier value.
     */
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

    public void setCanUseHide(boolean canUseHide) {
        this.canUseHide = canUseHide;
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

    public void setHideUser(boolean hideUser) {
        this.hideUser = hideUser;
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

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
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

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTrueLove(boolean isTrueLove) {
        this.isTrueLove = isTrueLove;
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

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }
}
