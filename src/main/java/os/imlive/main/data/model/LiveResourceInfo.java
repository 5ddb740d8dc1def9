/*
 * Holds one node of a resource tree decoded by Gson. Each JSON key named in a @SerializedName
 * annotation fills the field below it, and entries under "children" decode recursively into this
 * same type. Nodes link downward through the children list and upward only through the numeric
 * parentId, so walking up the tree needs a lookup by id outside this class. Because the class is
 * Serializable, every field is carried along when an instance is serialized, including the whole
 * children list, so nested nodes go too.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has no explicit constructor, so callers and Gson both start from the implicit no-argument one.
 * Every field begins at its Java default: null for strings and the list, false for click, and zero
 * for numbers.
 */
public class LiveResourceInfo implements Serializable {

    /**
     * Has the same type as the enclosing class, so a node can nest to any depth. It is null when
     * the JSON has no "children" key, so callers iterating it must check for null first.
     */
    @SerializedName("children")
    private List<LiveResourceInfo> children;

    @SerializedName("click")
    private boolean click;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("faceEffectStatus")
    private int faceEffectStatus;

    @SerializedName("flashStatus")
    private int flashStatus;

    @SerializedName("flipStatus")
    private int flipStatus;

    /**
     * Typed as long, like parentId, so any node's id fits in either field without narrowing.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("mirrorStatus")
    private int mirrorStatus;

    @SerializedName("mountStatus")
    private int mountStatus;

    @SerializedName("name")
    private String name;

    @SerializedName("parentId")
    private long parentId;

    /**
     * Kept exactly as given; this class never sorts children by it, so the list order is whatever
     * the JSON supplied.
     */
    @SerializedName("sequence")
    private int sequence;

    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private int type;

    @SerializedName("unreadCount")
    private int unreadCount;

    @SerializedName("url")
    private String url;

    @SerializedName("userType")
    private int userType;

    public List<LiveResourceInfo> getChildren() {
        return children;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFaceEffectStatus() {
        return faceEffectStatus;
    }

    public int getFlashStatus() {
        return flashStatus;
    }

    public int getFlipStatus() {
        return flipStatus;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getMirrorStatus() {
        return mirrorStatus;
    }

    public int getMountStatus() {
        return mountStatus;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUrl() {
        return url;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isClick() {
        return click;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getChildren on this node.
     */
    public void setChildren(List<LiveResourceInfo> children) {
        this.children = children;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFaceEffectStatus(int faceEffectStatus) {
        this.faceEffectStatus = faceEffectStatus;
    }

    public void setFlashStatus(int flashStatus) {
        this.flashStatus = flashStatus;
    }

    public void setFlipStatus(int flipStatus) {
        this.flipStatus = flipStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMirrorStatus(int mirrorStatus) {
        this.mirrorStatus = mirrorStatus;
    }

    public void setMountStatus(int mountStatus) {
        this.mountStatus = mountStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
