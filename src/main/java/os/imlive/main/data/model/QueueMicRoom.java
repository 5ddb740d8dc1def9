/*
 * List item model for a room entry. It combines a Live, a Relation and a UserBase with a tag
 * colour, bio, distance and city. Being Parcelable, it can travel in Intents, and as a
 * MultiItemEntity it reports itemType so a multi-type adapter can pick its layout.
 */
package os.imlive.main.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class QueueMicRoom implements Parcelable, MultiItemEntity {
    @SerializedName("live")
    private Live mLive;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("randomTagColor")
    private int randomTagColor;
    @SerializedName("bio")
    private String bio;
    @SerializedName("distance")
    private long distance;
    @SerializedName("city")
    private String city;
    /**
     * itemType has no serialized name. The no-arg constructor sets it to 11, while an instance
     * built from a Parcel takes whatever value was written.
     */
    private int itemType;

    public QueueMicRoom() {
        this.itemType = 11;
    }

    public String getBio() {
        return bio;
    }

    public String getCity() {
        return city;
    }

    public long getDistance() {
        return distance;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Live getLive() {
        return mLive;
    }

    public int getRandomTagColor() {
        return randomTagColor;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Takes an int and widens it into the long field, so a distance beyond the int range can
     * arrive only through parsing or a Parcel.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setRandomTagColor(int randomTagColor) {
        this.randomTagColor = randomTagColor;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is three parcelables, int, string, long, string, int. The Parcel
        // constructor must read in exactly this order, or every later field is misread.
        dest.writeParcelable(this.mLive, flags);
        dest.writeParcelable(this.mRelation, flags);
        dest.writeParcelable(this.mUserBase, flags);
        dest.writeInt(this.randomTagColor);
        dest.writeString(this.bio);
        dest.writeLong(this.distance);
        dest.writeString(this.city);
        dest.writeInt(this.itemType);
    }

    public QueueMicRoom(Parcel in) {
        // Each nested object is read with its own class's loader, and a null written by
        // writeParcelable comes back as null.
        this.mLive = in.readParcelable(Live.class.getClassLoader());
        this.mRelation = in.readParcelable(Relation.class.getClassLoader());
        this.mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        this.randomTagColor = in.readInt();
        this.bio = in.readString();
        this.distance = in.readLong();
        this.city = in.readString();
        // itemType is restored from the Parcel, so a value changed with setItemType survives the
        // round trip instead of resetting to 11.
        this.itemType = in.readInt();
    }

    public static final Parcelable.Creator<QueueMicRoom> CREATOR = new Parcelable.Creator<QueueMicRoom>() {
        @Override
        public QueueMicRoom createFromParcel(Parcel source) {
            return new QueueMicRoom(source);
        }

        @Override
        public QueueMicRoom[] newArray(int size) {
            return new QueueMicRoom[size];
        }
    };
}
