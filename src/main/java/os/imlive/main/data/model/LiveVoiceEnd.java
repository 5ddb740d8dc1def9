/*
 * Carries a text and a uuid that Gson fills from the JSON keys "text" and "uuid", and lets them
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same order, text then uuid.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceEnd implements Parcelable {

    @SerializedName("text")
    private String text;
    @SerializedName("uuid")
    private long uuid;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * would shift every later read.
     */
    public LiveVoiceEnd(Parcel in) {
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
        // The string goes first and the long second, matching the reads in the constructor.
        dest.writeString(text);
        dest.writeLong(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveVoiceEnd> CREATOR = new Creator<LiveVoiceEnd>() {
        @Override
        public LiveVoiceEnd createFromParcel(Parcel in) {
            return new LiveVoiceEnd(in);
        }

        @Override
        public LiveVoiceEnd[] newArray(int size) {
            return new LiveVoiceEnd[size];
        }
    };
}
