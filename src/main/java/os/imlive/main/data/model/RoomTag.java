/*
 * Describes a room tag with a name, a numeric id and three string attributes for its image and
 * subscription appearance, filled by Gson from the annotated keys. The class parcels itself with a
 * string, an int, and then three strings. The Parcel constructor, called through CREATOR, reads
 * them in that same sequence, so any new field must be appended identically on both sides.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomTag implements Parcelable {

    @SerializedName("name")
    private String name;
    /**
     * Missing from the JSON, tagId stays 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("tagId")
    private int tagId;
    @SerializedName("tagUrl")
    private String tagUrl;
    @SerializedName("subscribeTagUrl")
    private String subscribeTagUrl;
    @SerializedName("subscribeEffectColor")
    private String subscribeEffectColor;

    /**
     * Mirrors writeToParcel: name, then tagId, then the three strings. Moving readInt would make
     * it consume string bytes and shift every later value.
     */
    public RoomTag(Parcel in) {
        name = in.readString();
        tagId = in.readInt();
        tagUrl = in.readString();
        subscribeTagUrl = in.readString();
        subscribeEffectColor = in.readString();
    }

    /**
     * Required by the Parcelable framework. Each method only delegates to the constructor or
     * allocates an array.
     */
    public static final Creator<RoomTag> CREATOR = new Creator<RoomTag>() {
        @Override
        public RoomTag createFromParcel(Parcel in) {
            return new RoomTag(in);
        }

        @Override
        public RoomTag[] newArray(int size) {
            return new RoomTag[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getSubscribeEffectColor() {
        return subscribeEffectColor;
    }

    public String getSubscribeTagUrl() {
        return subscribeTagUrl;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscribeEffectColor(String subscribeEffectColor) {
        this.subscribeEffectColor = subscribeEffectColor;
    }

    public void setSubscribeTagUrl(String subscribeTagUrl) {
        this.subscribeTagUrl = subscribeTagUrl;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed and read back as null.
        dest.writeString(name);
        dest.writeInt(tagId);
        dest.writeString(tagUrl);
        dest.writeString(subscribeTagUrl);
        dest.writeString(subscribeEffectColor);
    }
}
