/*
 * Carries one guard seat as Gson fills it: an avatar URL, an avatar frame URL, an h5Url and a
 * numeric id. Each accessor reads or writes its field directly.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LiveGuardSeat
 * @Description: 房间守护座位
 */
public class LiveGuardSeat {
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("avatarFrameUrl")
    private String avatarFrameUrl;
    @SerializedName("h5Url")
    private String h5Url;
    /**
     * The JSON key is uuid, while the field and its accessors are named mUid. Only the annotation
     * string has to match the JSON, and a missing key leaves 0.
     */
    @SerializedName("uuid")
    private long mUid;

    public String getAvatarFrameUrl() {
        return avatarFrameUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public long getmUid() {
        return mUid;
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        this.avatarFrameUrl = avatarFrameUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setmUid(long mUid) {
        this.mUid = mUid;
    }
}
