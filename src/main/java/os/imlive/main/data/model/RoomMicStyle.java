/*
 * Describes how a microphone seat is drawn: an animation duration plus URLs for the animation, the
 * locked and normal seat backgrounds, and the head frame. Gson fills it from the JSON keys shown
 * in the annotations. writeToParcel and the Parcel constructor move the five values in one fixed
 * order, long first and then four strings, so both must be edited together.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomMicStyle implements Parcelable {

    /**
     * Kept as a long exactly as received. No unit conversion or bounds check happens here.
     */
    @SerializedName("animationDuration")
    private long animationDuration;
    @SerializedName("animationUrl")
    private String animationUrl;
    @SerializedName("bgLockMicUrl")
    private String bgLockMicUrl;
    @SerializedName("bgMicUrl")
    private String bgMicUrl;
    @SerializedName("headFrameUrl")
    private String headFrameUrl;


    /**
     * The order must mirror writeToParcel. If two of the string reads were swapped, no error would
     * occur, but the URLs would silently land in the wrong fields.
     */
    public RoomMicStyle(Parcel in) {
        animationDuration = in.readLong();
        animationUrl = in.readString();
        bgLockMicUrl = in.readString();
        bgMicUrl = in.readString();
        headFrameUrl = in.readString();
    }

    /**
     * Found by name through the Parcelable framework. It delegates to the Parcel constructor, and
     * newArray returns an array of nulls.
     */
    public static final Creator<RoomMicStyle> CREATOR = new Creator<RoomMicStyle>() {
        @Override
        public RoomMicStyle createFromParcel(Parcel in) {
            return new RoomMicStyle(in);
        }

        @Override
        public RoomMicStyle[] newArray(int size) {
            return new RoomMicStyle[size];
        }
    };

    public long getAnimationDuration() {
        return animationDuration;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getBgLockMicUrl() {
        return bgLockMicUrl;
    }

    public String getBgMicUrl() {
        return bgMicUrl;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setBgLockMicUrl(String bgLockMicUrl) {
        this.bgLockMicUrl = bgLockMicUrl;
    }

    public void setBgMicUrl(String bgMicUrl) {
        this.bgMicUrl = bgMicUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    /**
     * String fields are wrapped in single quotes. A null URL therefore prints as 'null', while the
     * long prints bare.
     */
    @Override
    public String toString() {
        return "RoomMicStyle{" +
                "animationDuration=" + animationDuration +
                ", animationUrl='" + animationUrl + '\'' +
                ", bgLockMicUrl='" + bgLockMicUrl + '\'' +
                ", bgMicUrl='" + bgMicUrl + '\'' +
                ", headFrameUrl='" + headFrameUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the constructor's readString returns null for it, so absent
        // URLs survive a round trip as null rather than empty strings.
        dest.writeLong(animationDuration);
        dest.writeString(animationUrl);
        dest.writeString(bgLockMicUrl);
        dest.writeString(bgMicUrl);
        dest.writeString(headFrameUrl);
    }
}
