/*
 * Carries the text of a voice notice, which Gson decodes from the text key. writeToParcel and the
 * Parcel constructor pass it as a single string.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceNotice implements Parcelable {
    @SerializedName("text")
    private String text;

    /**
     * The only declared constructor; it reads back the one string that writeToParcel writes, which
     * may be null.
     */
    public LiveVoiceNotice(Parcel in) {
        text = in.readString();
    }

    public static final Creator<LiveVoiceNotice> CREATOR = new Creator<LiveVoiceNotice>() {
        @Override
        public LiveVoiceNotice createFromParcel(Parcel in) {
            return new LiveVoiceNotice(in);
        }

        @Override
        public LiveVoiceNotice[] newArray(int size) {
            return new LiveVoiceNotice[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
