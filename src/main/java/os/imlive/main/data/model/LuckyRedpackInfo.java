package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model that pairs a LiveRedPacketInfo, read from the key "luckyRedpack", with a text string.
 * It only offers getters and setters and has no parcel or serialization support.
 */
public class LuckyRedpackInfo {

    @SerializedName("luckyRedpack")
    private LiveRedPacketInfo mLuckyRedpack;
    @SerializedName("text")
    private String text;

    public LiveRedPacketInfo getLuckyRedpack() {
        return mLuckyRedpack;
    }

    public String getText() {
        return text;
    }

    public void setLuckyRedpack(LiveRedPacketInfo luckyRedpack) {
        this.mLuckyRedpack = luckyRedpack;
    }

    public void setText(String text) {
        this.text = text;
    }
}
