/*
 * Parcelable set of four flags (fan, follow, black and friend) read from JSON and restored from a
 * Parcel in that order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Relation implements Parcelable {
    @SerializedName("fan")
    private boolean mFan;
    @SerializedName("follow")
    private boolean mFollow;
    @SerializedName("black")
    private boolean mBlack;
    @SerializedName("friend")
    private boolean mFriend;

    /**
     * All flags start false, which is also what a missing JSON key leaves.
     */
    public Relation() {
    }

    /**
     * These accessors drop the is prefix; only isFriend keeps it.
     */
    public boolean black() {
        return mBlack;
    }

    public boolean fan() {
        return mFan;
    }

    public boolean follow() {
        return mFollow;
    }

    public boolean isFriend() {
        return mFriend;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }

    public void setFan(boolean fan) {
        mFan = fan;
    }

    public void setFollow(boolean follow) {
        mFollow = follow;
    }

    public void setFriend(boolean friend) {
        mFriend = friend;
    }

    public Relation(Parcel in) {
        // Any non-zero byte reads as true, so only a 0 byte gives false.
        this.mFan = in.readByte() != 0;
        this.mFollow = in.readByte() != 0;
        this.mBlack = in.readByte() != 0;
        this.mFriend = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 or 0, in fan, follow, black, friend order. The Parcel
        // constructor reads in the same order, so moving one line swaps two flags.
        dest.writeByte((byte) (this.mFan ? 1 : 0));
        dest.writeByte((byte) (this.mFollow ? 1 : 0));
        dest.writeByte((byte) (this.mBlack ? 1 : 0));
        dest.writeByte((byte) (this.mFriend ? 1 : 0));
    }

    public static final Parcelable.Creator<Relation> CREATOR = new Parcelable.Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel source) {
            return new Relation(source);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };
}
