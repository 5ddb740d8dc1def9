/*
 * Carries the text of a voice invite, which Gson decodes from the text key. It moves between
 * Android components as a Parcelable whose parcel layout is that single string.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceInvite implements Parcelable {
    @SerializedName("text")
    private String text;

    /**
     * The only declared constructor; it reads back the single string that writeToParcel writes,
     * which may be null.
     */
    public LiveVoiceInvite(Parcel in) {
        text = in.readString();
    }

    public static final Creator<LiveVoiceInvite> CREATOR = new Creator<LiveVoiceInvite>() {
        @Override
        public LiveVoiceInvite createFromParcel(Parcel in) {
            return new LiveVoiceInvite(in);
        }

        @Override
        public LiveVoiceInvite[] newArray(int size) {
            return new LiveVoiceInvite[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
