/*
 * A personal tag a user can pick for the profile: id, name and background colour, plus selected,
 * the local pick state of the tag editor (null counts as picked). toString gives the name, so a
 * tag list joins into readable text.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserTag implements Parcelable {

    @SerializedName("tagId")
    private long tagId;

    @SerializedName("tagName")
    private String tagName;

    @SerializedName("bgColor")
    private String bgColor;

    @SerializedName("selected")
    private Boolean selected;

    public UserTag() {
    }

    protected UserTag(Parcel in) {
        tagId = in.readLong();
        tagName = in.readString();
        bgColor = in.readString();
        byte flag = in.readByte();
        selected = flag == 2 ? null : flag == 1;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return tagName == null ? "" : tagName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeString(tagName);
        dest.writeString(bgColor);
        dest.writeByte((byte) (selected == null ? 2 : (selected ? 1 : 0)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserTag> CREATOR = new Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel in) {
            return new UserTag(in);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };
}
