/*
 * Pairs a Live and a UserBase with two long totals, decoded from the jewel and score keys.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteRewardRecordInfo {
    @SerializedName("live")
    private Live mLive;
    @SerializedName("user")
    private UserBase mUser;
    /**
     * The JSON key jewel feeds coin and score feeds glamour, so the getter names do not match the
     * payload keys, and both sides must change together.
     */
    @SerializedName("jewel")
    private long coin;
    @SerializedName("score")
    private long glamour;

    public long getCoin() {
        return coin;
    }

    public long getGlamour() {
        return glamour;
    }

    public Live getLive() {
        return mLive;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }
}
