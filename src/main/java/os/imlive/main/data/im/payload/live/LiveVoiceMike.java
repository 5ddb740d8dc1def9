/*
 * Describes a voice mike event with a text, an int type and a long uuid, decoded by Gson from
 * matching keys or passed as a Parcelable. The parcel layout is string, int, long. writeToParcel
 * writes them and the Parcel constructor reads them back in that same order.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceMike implements Parcelable {
    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private int type;

    @SerializedName("uuid")
    private long uuid;

    /**
     * Builds an event directly from its three values, with no checks on type or uuid.
     */
    public LiveVoiceMike(String text, int type,long uuid) {
        this.text = text;
        this.type = type;
        this.uuid = uuid;
    }

    /**
     * Reads text, type and uuid in write order; reordering either side garbles type and uuid.
     */
    public LiveVoiceMike(Parcel in) {
        text = in.readString();
        type = in.readInt();
        uuid = in.readLong();
    }

    public static final Creator<LiveVoiceMike> CREATOR = new Creator<LiveVoiceMike>() {
        @Override
        public LiveVoiceMike createFromParcel(Parcel in) {
            return new LiveVoiceMike(in);
        }

        @Override
        public LiveVoiceMike[] newArray(int size) {
            return new LiveVoiceMike[size];
        }
    };

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public long getUuid() {
        return uuid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(type);
        dest.writeLong(uuid);
    }
}
