/*
 * GiftActivityInfo carries the activity data attached to a gift send result: an activity type, a
 * coin cost and a reward count that only matter when that type is nonzero, and a page URL. Gson
 * fills it from JSON keys, and it travels between components as a Parcelable. Across that
 * boundary, writeToParcel and the Parcel constructor must move the four fields in one fixed order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物获得活动信息
 */
public class GiftActivityInfo implements Parcelable {

    // 任务类型
    @SerializedName("activityType")
    private int activityType;
    /**
     * 接任务需要花的金币,activityType不为0有值
     */
    @SerializedName("coinNum")
    private long coinNum;
    /**
     * 礼物获得积分,activityType不为0有值
     */
    @SerializedName("rewardCount")
    private long rewardCount;
    // 任务跳转的页面地址
    @SerializedName("url")
    private String url;

    /**
     * This is the only declared constructor, so the class has no no-arg constructor. The read
     * order (int, long, long, String) must mirror writeToParcel exactly, or each later field
     * receives bytes meant for another.
     */
    public GiftActivityInfo(Parcel in) {
        activityType = in.readInt();
        coinNum = in.readLong();
        rewardCount = in.readLong();
        url = in.readString();
    }

    /**
     * Android finds CREATOR by name to rebuild instances from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<GiftActivityInfo> CREATOR = new Creator<GiftActivityInfo>() {
        @Override
        public GiftActivityInfo createFromParcel(Parcel in) {
            return new GiftActivityInfo(in);
        }

        @Override
        public GiftActivityInfo[] newArray(int size) {
            return new GiftActivityInfo[size];
        }
    };

    public int getActivityType() {
        return activityType;
    }

    public long getCoinNum() {
        return coinNum;
    }

    public long getRewardCount() {
        return rewardCount;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCoinNum(long coinNum) {
        this.coinNum = coinNum;
    }

    public void setRewardCount(long rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; adding a field means appending it
        // in both places at the same position.
        dest.writeInt(activityType);
        dest.writeLong(coinNum);
        dest.writeLong(rewardCount);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
