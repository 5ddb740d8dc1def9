/*
 * Holds one user entry parsed by Gson: a uuid, nickname, avatar URL, an int addSign and a list of
 * LabelInfo entries. It is Serializable with a fixed serialVersionUID, so it can be passed in a
 * Bundle, and older serialized forms stay readable while the field set stays compatible.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonFollowFansInfo implements Serializable {

    private static final long serialVersionUID = -1195397136448393347L;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("addSign")
    private int addSign;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("labelList")
    private List<LabelInfo> labelList;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("uuid")
    private long uuid;

    public int getAddSign() {
        return addSign;
    }

    public void setAddSign(int addSign) {
        this.addSign = addSign;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
