/*
 * Carries one text string decoded from JSON by Gson and lets it cross Android component boundaries
 * as a Parcelable, where that single string is the entire parcel format.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomComplete  implements Parcelable {
    @SerializedName("text")
    private String text;

    public RoomComplete() {
    }

    /**
     * Reads exactly the one string that writeToParcel writes, so a null text comes back as null.
     */
    public RoomComplete(Parcel in) {
        text = in.readString();
    }

    /**
     * The platform uses this to rebuild single instances and arrays from a parcel; it must stay
     * public static and be named CREATOR.
     */
    public static final Creator<RoomComplete> CREATOR = new Creator<RoomComplete>() {
        @Override
        public RoomComplete createFromParcel(Parcel in) {
            return new RoomComplete(in);
        }

        @Override
        public RoomComplete[] newArray(int size) {
            return new RoomComplete[size];
        }
    };

    public String getText() {

        return text;
    }

    public void setText(String text) {

        this.text = text;
    }

    @Override
    public String toString() {

        return "RomComplete{" +
                "text='" + text + '\'' +
                '}';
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
