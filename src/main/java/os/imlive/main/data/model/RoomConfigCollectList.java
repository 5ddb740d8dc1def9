/*
 * Wraps the list of Room objects that Gson reads from the JSON key "list". The list is parcelled
 * as a typed list and rebuilt element by element through Room.CREATOR, so Room must write and read
 * its own fields consistently.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomConfigCollectList implements Parcelable {

    @SerializedName("list")
    private List<Room> list;


    public RoomConfigCollectList(Parcel in) {
        // writeTypedList(null) writes a length of -1, for which createTypedArrayList returns null.
        // A null list therefore stays null after a round trip, while an empty list stays empty.
        list = in.createTypedArrayList(Room.CREATOR);
    }

    public static final Creator<RoomConfigCollectList> CREATOR = new Creator<RoomConfigCollectList>() {
        @Override
        public RoomConfigCollectList createFromParcel(Parcel in) {
            return new RoomConfigCollectList(in);
        }

        @Override
        public RoomConfigCollectList[] newArray(int size) {
            return new RoomConfigCollectList[size];
        }
    };

    public List<Room> getList() {
        return list;
    }

    public void setList(List<Room> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
