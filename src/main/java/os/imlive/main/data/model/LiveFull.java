/*
 * Groups a room's detail, its live record and its mask settings into one object. Gson fills it
 * from the keys detail, live and liveMaskVo, and it travels inside LiveEntryData as a Parcelable.
 * The Parcel constructor reads the three nested parcelables in the same order writeToParcel writes
 * them.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.http.param.LiveMaskVo;

public class LiveFull implements Parcelable {
    @SerializedName("detail")
    private LiveDetail mLiveDetail;
    @SerializedName("live")
    private Live mLive;
    @SerializedName("liveMaskVo")
    private LiveMaskVo liveMaskVo;

    /**
     * Each read uses the nested class's own loader. Any field written as null, for example a key
     * missing from the JSON, comes back null.
     */
    public LiveFull(Parcel in) {
        mLiveDetail=in.readParcelable(LiveDetail.class.getClassLoader());
        mLive=in.readParcelable(Live.class.getClassLoader());
        liveMaskVo=in.readParcelable(LiveMaskVo.class.getClassLoader());
    }

    public static final Creator<LiveFull> CREATOR = new Creator<LiveFull>() {
        @Override
        public LiveFull createFromParcel(Parcel in) {
            return new LiveFull(in);
        }

        @Override
        public LiveFull[] newArray(int size) {
            return new LiveFull[size];
        }
    };

    public Live getLive() {
        return mLive;
    }

    public LiveDetail getLiveDetail() {
        return mLiveDetail;
    }

    public LiveMaskVo getLiveMaskVo() {
        return liveMaskVo;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setLiveDetail(LiveDetail liveDetail) {
        mLiveDetail = liveDetail;
    }

    public void setLiveMaskVo(LiveMaskVo liveMaskVo) {
        this.liveMaskVo = liveMaskVo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay detail, then live, then mask, to match the constructor.
        // Changing it on one side only would hand each reader the wrong bytes.
        dest.writeParcelable(mLiveDetail,flags);
        dest.writeParcelable(mLive,flags);
        dest.writeParcelable(liveMaskVo,flags);
    }
}
