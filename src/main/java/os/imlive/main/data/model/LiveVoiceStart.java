/*
 * Has the same shape as LiveVoiceEnd: a text and a uuid, filled by Gson from the keys "text" and
 * "uuid" and parcelled as a Parcelable. Both sides of the Parcel exchange use the order text then
 * uuid.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceStart implements Parcelable {

    @SerializedName("text")
    private String text;
    @SerializedName("uuid")
    private long uuid;

    /**
     * Must read in the same order writeToParcel writes. Otherwise the long and the string are read
     * from the wrong positions.
     */
    public LiveVoiceStart(Parcel in) {
        text = in.readString();
        uuid = in.readLong();
    }

    public String getText() {
        return text;
    }

    public long getUuid() {
        return uuid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes text before uuid, matching the constructor.
        dest.writeString(text);
        dest.writeLong(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveVoiceStart> CREATOR = new Creator<LiveVoiceStart>() {
        @Override
        public LiveVoiceStart createFromParcel(Parcel in) {
            return new LiveVoiceStart(in);
        }

        @Override
        public LiveVoiceStart[] newArray(int size) {
            return new LiveVoiceStart[size];
        }
    };
}
