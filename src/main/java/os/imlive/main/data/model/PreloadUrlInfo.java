/*
 * Parcelable wrapper for a list of URL strings read from the JSON key list.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreloadUrlInfo implements Parcelable {

    @SerializedName("list")
    private List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList keeps a null list distinct from an empty one, and createStringArrayList
        // restores it as null or as a new ArrayList.
        dest.writeStringList(this.urlList);
    }

    /**
     * The only constructor takes a Parcel; callers have no no-arg constructor.
     */
    public PreloadUrlInfo(Parcel in) {
        this.urlList = in.createStringArrayList();
    }

    public static final Creator<PreloadUrlInfo> CREATOR = new Creator<PreloadUrlInfo>() {
        @Override
        public PreloadUrlInfo createFromParcel(Parcel source) {
            return new PreloadUrlInfo(source);
        }

        @Override
        public PreloadUrlInfo[] newArray(int size) {
            return new PreloadUrlInfo[size];
        }
    };
}
