/*
 * Holds a display amount string, an avatar and a nickname, read by Gson from amountStr, avatar and
 * nickname. The amount exists only as text, with no numeric field here, so sorting or summing
 * needs parsing by the caller; absent keys leave null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketRewardInfo {

    @SerializedName("amountStr")
    private String amountStr;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;

    public String getAmountStr() {
        return amountStr;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
