/*
 * Parcelable container for two lists of CuteFaceResourceList, filled from the JSON keys
 * cuteFaceResourceList and liveBackgroundResourceList; getAll merges them into one list.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PreloadResource implements Parcelable {

    @SerializedName("cuteFaceResourceList")
    private List<CuteFaceResourceList> mCuteFaceResourceList;
    @SerializedName("liveBackgroundResourceList")
    private List<CuteFaceResourceList> mLiveBackgroundResourceList;

    /**
     * Builds a new list on each call, with background entries first and cute-face entries after,
     * and skips a null list. The result is never null: with 2 backgrounds and 3 faces it holds 5
     * items, the backgrounds at indexes 0 and 1.
     */
    public List<CuteFaceResourceList> getAll() {
        List<CuteFaceResourceList> list = new ArrayList<>();
        if (mLiveBackgroundResourceList != null) list.addAll(mLiveBackgroundResourceList);
        if (mCuteFaceResourceList != null) list.addAll(mCuteFaceResourceList);
        return list;
    }

    public List<CuteFaceResourceList> getCuteFaceResourceList() {
        return mCuteFaceResourceList;
    }

    public List<CuteFaceResourceList> getLiveBackgroundResourceList() {
        return mLiveBackgroundResourceList;
    }

    public void setCuteFaceResourceList(List<CuteFaceResourceList> cuteFaceResourceList) {
        mCuteFaceResourceList = cuteFaceResourceList;
    }

    public void setLiveBackgroundResourceList(List<CuteFaceResourceList> liveBackgroundResourceList) {
        mLiveBackgroundResourceList = liveBackgroundResourceList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The cute-face list is written first, and the Parcel constructor reads in the same order,
        // so swapping either side mixes up the two lists.
        dest.writeTypedList(this.mCuteFaceResourceList);
        dest.writeTypedList(this.mLiveBackgroundResourceList);
    }

    public PreloadResource(Parcel in) {
        // A list written as null comes back as null here, so getAll is the null-safe way to read
        // both lists.
        this.mCuteFaceResourceList = in.createTypedArrayList(CuteFaceResourceList.CREATOR);
        this.mLiveBackgroundResourceList = in.createTypedArrayList(CuteFaceResourceList.CREATOR);
    }

    public static final Parcelable.Creator<PreloadResource> CREATOR = new Parcelable.Creator<PreloadResource>() {
        @Override
        public PreloadResource createFromParcel(Parcel source) {
            return new PreloadResource(source);
        }

        @Override
        public PreloadResource[] newArray(int size) {
            return new PreloadResource[size];
        }
    };
}
