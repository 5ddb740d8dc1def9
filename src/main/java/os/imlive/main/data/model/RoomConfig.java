/*
 * Holds one room's settings as read by Gson from the JSON keys named in the annotations, and
 * carries them between Android components as a Parcelable. writeToParcel writes the six fields in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Both sides must change together whenever a field is added or moved.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * No no-argument constructor exists, so Gson builds instances without running any constructor and
 * then sets the fields by reflection. Fields absent from the JSON keep Java defaults: false for
 * the booleans and 0 for the numbers.
 */
public class RoomConfig implements Parcelable {

    /**
     * indexShow : true
     * mikeCntExpire : 0
     * mikeCntHour : 0
     * mikeCntSwitch : 0
     * onMikeType : 0
     * micShow : true
     */

    @SerializedName("indexShow")
    private boolean indexShow;
    @SerializedName("mikeCntExpire")
    private long mikeCntExpire;
    @SerializedName("mikeCntHour")
    private long mikeCntHour;
    @SerializedName("mikeCntSwitch")
    private int mikeCntSwitch;
    @SerializedName("onMikeType")
    private int onMikeType;
    @SerializedName("micShow")
    private boolean micShow;

    /**
     * The read order must match writeToParcel exactly: byte, long, long, int, int, byte. If
     * mikeCntExpire were read first, it would swallow the indexShow byte plus the following bytes,
     * and every later field would come out wrong.
     */
    public RoomConfig(Parcel in) {
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel stores.
        indexShow = in.readByte() != 0;
        mikeCntExpire = in.readLong();
        mikeCntHour = in.readLong();
        mikeCntSwitch = in.readInt();
        onMikeType = in.readInt();
        micShow = in.readByte() != 0;
    }


    /**
     * The Parcelable framework looks up this static field by name. Each method only delegates to
     * the Parcel constructor or allocates an array of nulls of the requested size.
     */
    public static final Creator<RoomConfig> CREATOR = new Creator<RoomConfig>() {
        @Override
        public RoomConfig createFromParcel(Parcel in) {
            return new RoomConfig(in);
        }

        @Override
        public RoomConfig[] newArray(int size) {
            return new RoomConfig[size];
        }
    };

    public long getMikeCntExpire() {
        return mikeCntExpire;
    }

    public long getMikeCntHour() {
        return mikeCntHour;
    }

    public int getMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public int getOnMikeType() {
        return onMikeType;
    }

    public boolean isIndexShow() {
        return indexShow;
    }

    public boolean isMicShow() {
        return micShow;
    }

    public void setIndexShow(boolean indexShow) {
        this.indexShow = indexShow;
    }

    public void setMicShow(boolean micShow) {
        this.micShow = micShow;
    }

    public void setMikeCntExpire(long mikeCntExpire) {
        this.mikeCntExpire = mikeCntExpire;
    }

    public void setMikeCntHour(long mikeCntHour) {
        this.mikeCntHour = mikeCntHour;
    }

    public void setMikeCntSwitch(int mikeCntSwitch) {
        this.mikeCntSwitch = mikeCntSwitch;
    }

    public void setOnMikeType(int onMikeType) {
        this.onMikeType = onMikeType;
    }

    @Override
    public String toString() {
        return "RoomConfig{" +
                "indexShow=" + indexShow +
                ", mikeCntExpire=" + mikeCntExpire +
                ", mikeCntHour=" + mikeCntHour +
                ", mikeCntSwitch=" + mikeCntSwitch +
                ", onMikeType=" + onMikeType +
                ", micShow=" + micShow +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as one byte, 1 for true and 0 for false, which the constructor turns
        // back with != 0.
        dest.writeByte((byte) (indexShow ? 1 : 0));
        dest.writeLong(mikeCntExpire);
        dest.writeLong(mikeCntHour);
        dest.writeInt(mikeCntSwitch);
        dest.writeInt(onMikeType);
        dest.writeByte((byte) (micShow ? 1 : 0));
    }
}
