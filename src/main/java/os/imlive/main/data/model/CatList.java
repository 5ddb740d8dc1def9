/*
 * Represents one category entry with an id, a name and a selected flag, filled either by Gson or
 * by the three-argument constructor. It is Parcelable so categories can be passed between
 * components, and setSelected lets the flag change in place after creation.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CatList implements Parcelable {


    @SerializedName("catId")
    private long catId;
    @SerializedName("name")
    private String name;
    @SerializedName("selected")
    private boolean selected;


    public CatList(long catId, String name, boolean selected) {
        this.catId = catId;
        this.name = name;
        this.selected = selected;
    }


    /**
     * Reads the long id, then the name, then one byte, in the same order writeToParcel writes
     * them. Any nonzero byte means selected.
     */
    public CatList(Parcel in) {
        catId = in.readLong();
        name = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(catId);
        dest.writeString(name);
        // The flag is written as one byte: 1 for selected, 0 otherwise.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CatList> CREATOR = new Creator<CatList>() {
        @Override
        public CatList createFromParcel(Parcel in) {
            return new CatList(in);
        }

        @Override
        public CatList[] newArray(int size) {
            return new CatList[size];
        }
    };

    public long getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
