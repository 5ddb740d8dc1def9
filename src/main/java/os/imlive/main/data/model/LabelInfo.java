/*
 * Describes one badge label: an image link with its pixel size, plus optional medal data with a
 * colour, image link and name. Gson annotations bind each field to the JSON key of the same name.
 * Parcelable lets Android pass a label between components: writeToParcel flattens the fields, and
 * the Parcel constructor, reached through CREATOR, rebuilds them in the same order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelInfo implements Parcelable, Serializable {
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;


    @SerializedName("name")
    private String name;

    @SerializedName("medal")
    private boolean medal = false;

    @SerializedName("medalColor")
    private String medalColor;
    @SerializedName("medalUrl")
    private String medalUrl;
    @SerializedName("medalName")
    private String medalName;


    public LabelInfo(String iconUrl, int height, int width) {
        this.iconUrl = iconUrl;
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMedalColor() {
        return medalColor;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public boolean isMedal() {
        return medal;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMedal(boolean medal) {
        this.medal = medal;
    }

    public void setMedalColor(String medalColor) {
        this.medalColor = medalColor;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "LabelInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", medal=" + medal +
                ", medalColor=" + medalColor +
                ", medalUrl=" + medalUrl +
                ", medalName=" + medalName +
                '}';
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and one byte, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with LabelInfo(Parcel), which must read the same types in
        // the same sequence or every later value is misread.
        dest.writeString(this.iconUrl);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        // The boolean travels as a single byte: 1 for true and 0 for false.
        dest.writeByte(this.medal ? (byte) 1 : (byte) 0);
        dest.writeString(this.medalColor);
        dest.writeString(this.medalUrl);
        dest.writeString(this.medalName);
        dest.writeString(this.name);
    }

    public LabelInfo(Parcel in) {
        this.iconUrl = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        // Only a byte equal to 1 becomes true; 0 or any other value gives false.
        this.medal = in.readByte() == 1;
        this.medalColor = in.readString();
        this.medalUrl = in.readString();
        this.medalName = in.readString();
        this.name = in.readString();
    }

    /**
     * The Parcelable contract requires this: the framework calls createFromParcel to rebuild a
     * label and newArray to allocate typed arrays.
     */
    public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
        @Override
        public LabelInfo createFromParcel(Parcel source) {
            return new LabelInfo(source);
        }

        @Override
        public LabelInfo[] newArray(int size) {
            return new LabelInfo[size];
        }
    };
}
