/*
 * Holds one guard-related message decoded from JSON by Gson: anchor and user avatar links, a medal
 * string, an H5 link, the user's name and uid, and three integer values. Each @SerializedName
 * fixes the JSON key for its field, so a Java field can be renamed or shrunk and still decode as
 * long as the annotation stays. Keys missing from the payload leave strings null and numbers 0.
 * Nothing here checks or converts any value.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class GuardUserMessage {

    @SerializedName("anchorHeadUrl")
    private String anchorHeadUrl;
    @SerializedName("guardMedal")
    private String guardMedal;
    @SerializedName("guardTime")
    private int guardTime;
    @SerializedName("guardType")
    private int guardType;
    @SerializedName("h5Url")
    private String h5Url;
    @SerializedName("remainTime")
    private int remainTime;
    @SerializedName("userHeadUrl")
    private String userHeadUrl;
    @SerializedName("userName")
    private String userName;
    /**
     * userUid is a long, so a uid above the int limit decodes without overflow.
     */
    @SerializedName("userUid")
    private long userUid;

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public String getGuardMedal() {
        return guardMedal;
    }

    public int getGuardTime() {
        return guardTime;
    }

    public int getGuardType() {
        return guardType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserUid() {
        return userUid;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public void setGuardMedal(String guardMedal) {
        this.guardMedal = guardMedal;
    }

    public void setGuardTime(int guardTime) {
        this.guardTime = guardTime;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUid(long userUid) {
        this.userUid = userUid;
    }
}
