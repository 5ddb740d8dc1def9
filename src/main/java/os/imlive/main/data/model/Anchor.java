/*
 * Holds one anchor entry from JSON: the nested live, channel, interaction, relation and user
 * objects, plus distance, bio, city, a tag colour and a list of stream uids. It also serves as a
 * list item for the adapter library through getItemType, which defaults to 2. getChannelInit does
 * not hand out the stored ChannelInit; it converts it into an AgoraChannelToken. The object is
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order for it to
 * round-trip.
 */
package os.imlive.main.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Anchor implements Parcelable, MultiItemEntity {

    @SerializedName("live")
    private Live mLive;

    @SerializedName("channelInit")
    private ChannelInit channelInit;

    @SerializedName("liveInteractInfo")
    private InteractInfo liveInteractInfo;

    @SerializedName("relation")
    private Relation mRelation;

    @SerializedName("user")
    private UserBase mUserBase;

    @SerializedName("distance")
    private long distance;

    @SerializedName("bio")
    private String bio;

    @SerializedName("city")
    private String city;

    @SerializedName("randomTagColor")
    private int randomTagColor;

    private int itemType = 2;

    @SerializedName("streamUids")
    private List<Long> streamUids;

    public Anchor() {
    }

    public Live getLive() {
        return mLive;
    }

    public void setLive(Live live) {
        this.mLive = live;
    }

    public int getRandomTagColor() {
        return randomTagColor;
    }

    public void setRandomTagColor(int randomTagColor) {
        this.randomTagColor = randomTagColor;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation mRelation) {
        this.mRelation = mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setUserBase(UserBase userBase) {
        this.mUserBase = userBase;
    }

    public long getDistance() {
        return distance;
    }

    /**
     * Takes an int although the field is a long, so a caller holding a long distance must narrow
     * it before calling.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public InteractInfo getLiveInteractInfo() {
        return liveInteractInfo;
    }

    public void setLiveInteractInfo(InteractInfo liveInteractInfo) {
        this.liveInteractInfo = liveInteractInfo;
    }

    /**
     * Builds a new AgoraChannelToken from only the channel and token of the stored ChannelInit, so
     * appid and username on the result are null. Each call returns a fresh object, so changes to
     * it do not reach channelInit. It returns null when no channelInit was parsed or set.
     */
    public AgoraChannelToken getChannelInit() {
        if (channelInit != null) {
            return new AgoraChannelToken(channelInit.getChannel(), channelInit.getToken());
        }
        return null;
    }

    public void setChannelInit(ChannelInit channelInit) {
        this.channelInit = channelInit;
    }

    public String getBio() {
        return bio;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<Long> getStreamUids() {
        return streamUids;
    }

    public void setStreamUids(List<Long> streamUids) {
        this.streamUids = streamUids;
    }

    /**
     * Writes the five nested objects first, then the scalars and strings, then the stream uid
     * list. The Parcel constructor reads by position, so this order must match it exactly, and
     * each nested type must itself be Parcelable.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mLive, flags);
        dest.writeParcelable(this.channelInit, flags);
        dest.writeParcelable(this.mRelation, flags);
        dest.writeParcelable(this.mUserBase, flags);
        dest.writeParcelable(this.liveInteractInfo, flags);
        dest.writeInt(randomTagColor);
        dest.writeString(bio);
        dest.writeLong(distance);
        dest.writeString(city);
        dest.writeInt(itemType);
        dest.writeList(streamUids);
    }

    /**
     * Reads in the same order writeToParcel wrote. Each nested object is loaded with its own class
     * loader so its CREATOR can be found.
     */
    public Anchor(Parcel in) {
        this.mLive = in.readParcelable(Live.class.getClassLoader());
        this.channelInit = in.readParcelable(ChannelInit.class.getClassLoader());
        this.mRelation = in.readParcelable(Relation.class.getClassLoader());
        this.mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        this.liveInteractInfo = in.readParcelable(InteractInfo.class.getClassLoader());
        this.randomTagColor = in.readInt();
        this.bio = in.readString();
        this.distance = in.readLong();
        this.city = in.readString();
        this.itemType = in.readInt();
        // Created first because readList fills an existing list rather than returning one, so
        // after unparcelling streamUids is non-null, even if it was null when written.
        this.streamUids = new ArrayList<>();
        in.readList(streamUids, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<Anchor> CREATOR = new Parcelable.Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel source) {
            return new Anchor(source);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
