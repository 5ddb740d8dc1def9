/*
 * Carries a red packet message from JSON: a text read from the key text into mText and returned by
 * getText, plus a long redPackId that stays 0 when its key is missing.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LiveRedPacketReward
 * @Description: 红包
 */
public class LiveRedPacketReward {
    @SerializedName("text")
    private String mText;
    @SerializedName("redPackId")
    private long redPackId;

    public long getRedPackId() {
        return redPackId;
    }

    public String getText() {
        return mText;
    }

    public void setRedPackId(long redPackId) {
        this.redPackId = redPackId;
    }

    public void setText(String text) {
        mText = text;
    }
}
