/*
 * Groups the mounts a user owns and the ones they do not own, with Gson turning each JSON array
 * into UserMountBean items. A serviceWechat string is carried alongside, and every member is a
 * plain get and set pair.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMountInfo {

    /**
     * Null when the userNotOwned key is missing, because Gson leaves an absent key's field unset;
     * userOwned behaves the same way.
     */
    @SerializedName("userNotOwned")
    private List<UserMountBean> userNotOwned;
    @SerializedName("userOwned")
    private List<UserMountBean> userOwned;

    private String serviceWechat;//客服微信

    public String getServiceWechat() {
        return serviceWechat;
    }

    public void setServiceWechat(String serviceWechat) {
        this.serviceWechat = serviceWechat;
    }

    public List<UserMountBean> getUserNotOwned() {
        return userNotOwned;
    }

    public void setUserNotOwned(List<UserMountBean> userNotOwned) {
        this.userNotOwned = userNotOwned;
    }

    public List<UserMountBean> getUserOwned() {
        return userOwned;
    }

    public void setUserOwned(List<UserMountBean> userOwned) {
        this.userOwned = userOwned;
    }
}
