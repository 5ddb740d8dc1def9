/*
 * Holds a medal label's colour, name, URL, pixel width and height, plus a list of LocalMedia, and
 * moves them across Android Parcels. writeToParcel and the Parcel constructor are a pair that must
 * write and read the same fields in the same order. The platform calls CREATOR to rebuild an
 * instance from a Parcel.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MedalLabel implements Parcelable {

    String labelColor;
    String labelName;
    String labelUrl;
    /**
     * Starts as an empty list and has no setter or getter; only the Parcel constructor replaces
     * it, with whatever list the Parcel holds.
     */
    private List<LocalMedia> images = new ArrayList<>();
    int width;
    int height;
    public int getHeight() {
        return height;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "MedalLabel{" +
                "labelColor='" + labelColor + '\'' +
                ", labelName='" + labelName + '\'' +
                ", labelUrl='" + labelUrl + '\'' +
                ", images=" + images +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(labelColor);
        parcel.writeString(labelName);
        parcel.writeString(labelUrl);
        parcel.writeTypedList(images);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }


    public MedalLabel(Parcel parcel){
        labelColor  = parcel.readString();
        labelName   = parcel.readString();
        labelUrl    = parcel.readString();
        images      = parcel.createTypedArrayList(LocalMedia.CREATOR);
        width       = parcel.readInt();
        height      = parcel.readInt();

    }
    /**
     * Leaves the three strings null, width and height 0, and images as the empty list made by its
     * initializer.
     */
    public MedalLabel() {

    }

    public static final Creator<MedalLabel> CREATOR = new Creator<MedalLabel>() {
        @Override
        public MedalLabel createFromParcel(Parcel parcel) {
            return new MedalLabel(parcel);
        }

        @Override
        public MedalLabel[] newArray(int i) {
            return new MedalLabel[i];
        }
    };
}
