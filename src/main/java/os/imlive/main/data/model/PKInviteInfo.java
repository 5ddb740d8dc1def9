/*
 * A short notice of an incoming PK invite: when it was sent, who sent it and the PK id. The
 * accessors are named getPKInviteUser and setPKInviteUser while the field and key are inviteUser.
 * Bean-style mappers would see a different property name, but Gson maps the field itself.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class PKInviteInfo {

    @SerializedName("inviteTime")
    private long inviteTime;
    @SerializedName("inviteUser")
    private PKInviteUser inviteUser;
    @SerializedName("pkId")
    private long pkId;

    public long getInviteTime() {
        return inviteTime;
    }

    public PKInviteUser getPKInviteUser() {
        return inviteUser;
    }

    public long getPkId() {
        return pkId;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setPKInviteUser(PKInviteUser inviteUser) {
        this.inviteUser = inviteUser;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }
}
