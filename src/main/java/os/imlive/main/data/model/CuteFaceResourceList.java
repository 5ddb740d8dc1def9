/*
 * Describes one face-effect resource with an image, a resource URL string, a name and a nullable
 * Long type, read by Gson or rebuilt from a Parcel. getSplitUrlList expands the resource URL
 * pattern and remembers the first result, and getRealLiveResourceUrl returns that result or the
 * raw string. The remembered URL is not parceled, so it is worked out again after reading from a
 * Parcel.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CuteFaceResourceList implements Parcelable {

    public static final Creator<CuteFaceResourceList> CREATOR = new Creator<CuteFaceResourceList>() {
        @Override
        public CuteFaceResourceList createFromParcel(Parcel source) {
            return new CuteFaceResourceList(source);
        }

        @Override
        public CuteFaceResourceList[] newArray(int size) {
            return new CuteFaceResourceList[size];
        }
    };
    List<String> imgUrlList = new ArrayList<>();
    @SerializedName("img")
    private String mImg;
    @SerializedName("liveResourceUrl")
    private String mLiveResourceUrl;
    @SerializedName("name")
    private String mName;
    @SerializedName("type")
    private Long mType;
    private String mRealLiveResourceUrl;

    public CuteFaceResourceList(String img, String liveResourceUrl, String name, Long type) {
        mImg = img;
        mLiveResourceUrl = liveResourceUrl;
        mName = name;
        mType = type;
    }

    /**
     * Reads three strings, then a flag byte, and reads the long type only when that flag is
     * nonzero.
     */
    public CuteFaceResourceList(Parcel source) {
        mImg = source.readString();
        mLiveResourceUrl = source.readString();
        mName = source.readString();
        // a zero flag byte marks a null type
        byte cache = source.readByte();
        if (cache == 0) {
            mType = null;
        } else {
            mType = source.readLong();
        }
    }

    @NonNull
    private static String getUrl(String[] split, int i) {
        return split[0] + i + "." + split[2];
    }

    // "prefix,count,suffix" expands to prefix1.suffix ... prefixN.suffix
    public static List<String> splitUrlList(String resourceUrl) {
        List<String> resultList = new ArrayList<>();
        // Empty or comma-free input yields an empty list rather than null.
        if (TextUtils.isEmpty(resourceUrl) || !resourceUrl.contains(",")) {
            return resultList;
        }
        String[] split = resourceUrl.split(",");
        // Example: "img/f,3,png" gives img/f1.png, img/f2.png and img/f3.png; a count of 0 or less
        // gives an empty list, parts after the third are ignored, and a non-integer count makes
        // parseInt throw NumberFormatException.
        if (split != null && split.length >= 3) {
            int j = Integer.parseInt(split[1]);
            for (int k = 1; k <= j; k++) {
                String url = getUrl(split, k);
                resultList.add(url);
            }
        }
        return resultList;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public String getLiveResourceUrl() {
        return mLiveResourceUrl;
    }

    public void setLiveResourceUrl(String liveResourceUrl) {
        mLiveResourceUrl = liveResourceUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getRealLiveResourceUrl() {
        // Tries the cached value first and falls back to the raw URL, so an empty resource URL
        // repeats the split on every call.
        if (TextUtils.isEmpty(mRealLiveResourceUrl)) {
            getSplitUrlList();
            if (TextUtils.isEmpty(mRealLiveResourceUrl)) {
                mRealLiveResourceUrl = mLiveResourceUrl;
            }
        }
        return mRealLiveResourceUrl;
    }

    public List<String> getSplitUrlList() {
        List<String> strings = splitUrlList(mLiveResourceUrl);
        if (strings.size() > 0) {
            mRealLiveResourceUrl = strings.get(0);
        }
        return strings;
    }

    public Long getType() {
        return mType;
    }

    public void setType(Long type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImg);
        dest.writeString(mLiveResourceUrl);
        dest.writeString(mName);
        // The leading 0 or 1 byte lets the constructor tell a null type apart from a stored long.
        if (mType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mType);
        }
    }

}
