/*
 * Holds search results read by Gson: rooms, users (key "userList"), living users, and lives under
 * "unionLives". All four lists are parcelled in one fixed order and rebuilt with their element
 * types' creators. Anchor.CREATOR is used twice, so the read order alone keeps userLiveWithBio and
 * unionLives apart.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserRoom implements Parcelable {

    @SerializedName("rooms")
    private List<Room> rooms;
    /**
     * The JSON key "userList" fills this field, which is exposed as getUserLiveWithBio.
     */
    @SerializedName("userList")
    private List<Anchor> userLiveWithBio;

    @SerializedName("livingUsers")
    private List<QueueMicRoom> livingUsers;

    public List<QueueMicRoom> getLivingUsers() {
        return livingUsers;
    }

    public void setLivingUsers(List<QueueMicRoom> livingUsers) {
        this.livingUsers = livingUsers;
    }

    public List<Anchor> getUnionLives() {
        return unionLives;
    }

    public void setUnionLives(List<Anchor> unionLives) {
        this.unionLives = unionLives;
    }

    /**
     * Declared after its accessors. Field order does not affect Gson or the parcel layout, which
     * only the write and read order define.
     */
    @SerializedName("unionLives")
    private List<Anchor> unionLives;



    /**
     * Must match writeToParcel: rooms, userLiveWithBio, livingUsers, unionLives. Swapping the
     * second and fourth reads would raise no error, because both are Anchor lists; the two lists
     * would just be exchanged.
     */
    public SearchUserRoom(Parcel in) {
        rooms = in.createTypedArrayList(Room.CREATOR);
        userLiveWithBio = in.createTypedArrayList(Anchor.CREATOR);
        livingUsers = in.createTypedArrayList(QueueMicRoom.CREATOR);
        unionLives = in.createTypedArrayList(Anchor.CREATOR);
    }

    /**
     * Required by the Parcelable framework. It only delegates to the Parcel constructor.
     */
    public static final Creator<SearchUserRoom> CREATOR = new Creator<SearchUserRoom>() {
        @Override
        public SearchUserRoom createFromParcel(Parcel in) {
            return new SearchUserRoom(in);
        }

        @Override
        public SearchUserRoom[] newArray(int size) {
            return new SearchUserRoom[size];
        }
    };

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public List<Anchor> getUserLiveWithBio() {
        return userLiveWithBio;
    }

    public void setUserLiveWithBio(List<Anchor> userLiveWithBio) {
        this.userLiveWithBio = userLiveWithBio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each null list is written as length -1 and comes back as null.
        dest.writeTypedList(rooms);
        dest.writeTypedList(userLiveWithBio);
        dest.writeTypedList(livingUsers);
        dest.writeTypedList(unionLives);
    }

}
