/*
 * Holds the main room-page configuration read by Gson: a rank flag, a rank URL, a banner list and
 * a category list. Only the two lists travel through the parcel. An instance rebuilt from a Parcel
 * therefore has roomRankFlag false and roomRankUrl null, whatever the sender held. The banner and
 * category lists are rebuilt through the Banner and CatList creators.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomMainConfig implements Parcelable {

    @SerializedName("roomRankFlag")
    private boolean roomRankFlag;
    @SerializedName("roomRankUrl")
    private String roomRankUrl;
    @SerializedName("bannerList")
    private List<Banner> bannerList;
    @SerializedName("catList")
    private List<CatList> catList;


    /**
     * Reads bannerList first and catList second, the same order writeToParcel uses. Swapping
     * either side would feed banner data to CatList.CREATOR.
     */
    public RoomMainConfig(Parcel in) {
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        catList = in.createTypedArrayList(CatList.CREATOR);
    }

    /**
     * Required by the Parcelable framework. It only delegates to the Parcel constructor.
     */
    public static final Creator<RoomMainConfig> CREATOR = new Creator<RoomMainConfig>() {
        @Override
        public RoomMainConfig createFromParcel(Parcel in) {
            return new RoomMainConfig(in);
        }

        @Override
        public RoomMainConfig[] newArray(int size) {
            return new RoomMainConfig[size];
        }
    };

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<CatList> getCatList() {
        return catList;
    }

    public String getRoomRankUrl() {
        return roomRankUrl;
    }

    public boolean isRoomRankFlag() {
        return roomRankFlag;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCatList(List<CatList> catList) {
        this.catList = catList;
    }

    public void setRoomRankFlag(boolean roomRankFlag) {
        this.roomRankFlag = roomRankFlag;
    }

    public void setRoomRankUrl(String roomRankUrl) {
        this.roomRankUrl = roomRankUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1, and the constructor reads it back as null.
        dest.writeTypedList(bannerList);
        dest.writeTypedList(catList);
    }
}
