/*
 * Describes one online viewer in a live room: name, avatar, headwear, gender, glamour and rich
 * levels with their labels, VIP data and two ids. With no @SerializedName annotations, a Gson read
 * takes the Java field names as keys, so renaming a field changes the key it reads. Being
 * Serializable, it can go through Java serialization, which works only if the LabelInfo and list
 * objects it holds are serializable too, otherwise NotSerializableException is thrown.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class LiveOnlineUser implements Serializable {
    
    private String  gender;
    private LabelInfo glamourLabel;
    private int     glamourLevel;
    private String  head;
    private String  headwearUrl;
    private List<LabelInfo> listLabel;
    private String  name;
    private LabelInfo richLabel;
    private int     richLevel;
    /**
     * shortId and uid are two separate long ids; a missing key leaves either at 0.
     */
    private long shortId;
    private long uid;
    private String vipImage;
    /**
     * vipLevel is a String while glamourLevel and richLevel are ints, so VIP levels compare as
     * text unless parsed first.
     */
    private String vipLevel;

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

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getName() {
        return name;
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

    public String getVipLevel() {
        return vipLevel;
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

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

}
