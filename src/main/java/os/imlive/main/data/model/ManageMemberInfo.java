/*
 * Describes one managed member (avatar URL, nickname, operation time and uuid) as parsed by Gson
 * from the annotated keys. The class is Serializable with a fixed serialVersionUID.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManageMemberInfo implements Serializable {

    private static final long serialVersionUID = -9065333991081769308L;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("nickname")
    private String nickname;
    /**
     * The operation time stays a string exactly as received; it is never parsed here.
     */
    @SerializedName("operateTime")
    private String operateTime;
    /**
     * The uuid defaults to 0 when the JSON omits it.
     */
    @SerializedName("uuid")
    private long uuid;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public long getUuid() {
        return uuid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
