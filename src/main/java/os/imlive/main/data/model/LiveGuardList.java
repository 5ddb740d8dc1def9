/*
 * Holds a list of guard entries together with the URLs, remark and size sent alongside them. Gson
 * parses it, and it is Serializable so the whole object, list included, can go through Java
 * serialization. Each element is a LiveGuardInfo, which must itself be Serializable because
 * serializing the outer object serializes every element. getList returns the stored reference, so
 * changes made through it show in this object.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveGuardList implements Serializable {
    /**
     * Fixed version id. Keep it when fields change compatibly, since a different id makes earlier
     * serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -6594395262760756494L;

    /**
     * Nested as static so it holds no reference to an outer instance and can be created and
     * serialized on its own.
     */
    public static class LiveGuardInfo implements Serializable {
        private static final long serialVersionUID = -2222162926623108042L;

        @SerializedName("consumeGold")
        private long consumeGold;
        @SerializedName("guardMedal")
        private String guardMedal;
        @SerializedName("guardType")
        private int guardType;
        @SerializedName("headUrl")
        private String headUrl;
        @SerializedName("userName")
        private String userName;
        /**
         * The JSON key userUuid is mapped onto the field userUid. If the key differs, parsing
         * silently leaves the field at 0.
         */
        @SerializedName("userUuid")
        private long userUid;
        /**
         * Starts as false and stays false when the key is absent. The setter is setHideUser, not
         * setIsHideUser.
         */
        @SerializedName("isHideUser")
        private boolean isHideUser = false;

        public long getConsumeGold() {
            return consumeGold;
        }

        public String getGuardMedal() {
            return guardMedal;
        }

        public int getGuardType() {
            return guardType;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getUserName() {
            return userName;
        }

        public long getUserUid() {
            return userUid;
        }

        public boolean isHideUser() {
            return isHideUser;
        }

        public void setConsumeGold(long consumeGold) {
            this.consumeGold = consumeGold;
        }

        public void setGuardMedal(String guardMedal) {
            this.guardMedal = guardMedal;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setHideUser(boolean hideUser) {
            isHideUser = hideUser;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserUid(long userUid) {
            this.userUid = userUid;
        }
    }

    @SerializedName("guardStarUrl")
    private String guardStarUrl;
    @SerializedName("guardStarUserUrl")
    private String guardStarUserUrl;
    @SerializedName("h5Url")
    private String h5Url;
    @SerializedName("list")
    private List<LiveGuardInfo> list;
    @SerializedName("remark")
    private String remark;
    /**
     * Taken from the JSON as sent, not computed from list, so it can differ from list.size().
     * Callers that need the element count should ask list.
     */
    @SerializedName("size")
    private int size;

    public String getGuardStarUrl() {
        return guardStarUrl;
    }

    public String getGuardStarUserUrl() {
        return guardStarUserUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public List<LiveGuardInfo> getList() {
        return list;
    }

    public String getRemark() {
        return remark;
    }

    public int getSize() {
        return size;
    }

    public void setGuardStarUrl(String guardStarUrl) {
        this.guardStarUrl = guardStarUrl;
    }

    public void setGuardStarUserUrl(String guardStarUserUrl) {
        this.guardStarUserUrl = guardStarUserUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setList(List<LiveGuardInfo> list) {
        this.list = list;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
