/*
 * Describes one banner: an image URL, a jump link, a small-window link, and a flag that picks
 * between the two links. Gson fills it from JSON, or the four-argument constructor builds it
 * directly. It can be passed as a Parcelable, and it shows up as one item type in a multi-type
 * list adapter.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable, MultiItemEntity {

    @SerializedName("imgUrl")
    private String mImgUrl;        //图片链接
    @SerializedName("url")
    private String mPoPoUrl;   //跳转链接
    @SerializedName("miniviewUrl")
    private String miniViewUrl;    //小窗口链接
    @SerializedName("showMiniview")
    private boolean showMiniView; //是否显示小窗口，false-不显示小窗口，跳转url

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMiniViewUrl() {
        return miniViewUrl;
    }

    public String getmPoPoUrl() {
        return mPoPoUrl;
    }

    public boolean isShowMiniView() {
        return showMiniView;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setMiniViewUrl(String miniViewUrl) {
        this.miniViewUrl = miniViewUrl;
    }

    public void setShowMiniView(boolean showMiniView) {
        this.showMiniView = showMiniView;
    }

    public void setmPoPoUrl(String mPoPoUrl) {
        this.mPoPoUrl = mPoPoUrl;
    }

    /**
     * Arguments map in order: resId becomes the image URL, link the jump URL, miniLink the
     * small-window URL, and isOpenMiniView the display flag.
     */
    public Banner(String resId, String link, String miniLink, boolean isOpenMiniView) {
        super();
        this.mImgUrl = resId;
        this.mPoPoUrl = link;
        this.miniViewUrl = miniLink;
        this.showMiniView = isOpenMiniView;
    }

    /**
     * Must read three strings and then one byte, in exactly the order writeToParcel writes them.
     * Any byte other than 0 means the small window is shown.
     */
    public Banner(Parcel in) {
        mImgUrl = in.readString();
        mPoPoUrl = in.readString();
        miniViewUrl = in.readString();
        showMiniView = in.readByte() != 0;
    }

    @Override
    public int getItemType() {
        // The fixed view-type id 4 tells a multi-item adapter which layout to use for a banner, so
        // it must stay distinct from the other item types in the same list.
        return 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImgUrl);
        dest.writeString(mPoPoUrl);
        dest.writeString(miniViewUrl);
        // The boolean is written as a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (showMiniView ? 1 : 0));
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
