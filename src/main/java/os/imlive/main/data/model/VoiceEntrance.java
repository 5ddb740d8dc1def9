/*
 * Holds one voice chat room entry: avatar URL, title, room type, a num value and the voiceId. Gson
 * reads it from JSON, and it passes between components as a Parcelable. The Parcel constructor and
 * writeToParcel both follow declaration order (string, string, int, int, long) and must keep
 * matching.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天室语音，入口实体类
 */

public class VoiceEntrance implements Parcelable {
    /**
     * 头像url
     */
    @SerializedName("avatarUrl")
    private String mAvatarUrl;
    /**
     * 名称
     */
    @SerializedName("title")
    private String mTitle;
    /**
     * 语音房类型
     */
    @SerializedName("type")
    private int mType;

    /**
     * 语音权限  最迟申请
     */
    @SerializedName("num")
    private int num;

    @SerializedName("voiceId")
    private long mVoiceId;


    /**
     * This is the only constructor declared, so the class has no no-argument constructor. It reads
     * the five fields in the order writeToParcel wrote them.
     */
    public VoiceEntrance(Parcel source) {
        mAvatarUrl = source.readString();
        mTitle = source.readString();
        mType = source.readInt();
        num = source.readInt();
        mVoiceId = source.readLong();
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public long getVoiceId() {
        return mVoiceId;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setVoiceId(long voiceId) {
        mVoiceId = voiceId;
    }

    @Override
    public String toString() {
        // Prints all five fields, with the two strings in single quotes, so a null avatar or title
        // shows as 'null'.
        return "VoiceEntrance{" +
                "mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mType=" + mType +
                ", num=" + num +
                ", mVoiceId=" + mVoiceId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored. The sequence here is the contract that the Parcel
        // constructor reads against.
        dest.writeString(mAvatarUrl);
        dest.writeString(mTitle);
        dest.writeInt(mType);
        dest.writeInt(num);
        dest.writeLong(mVoiceId);
    }

    /**
     * Android's unparceling code finds this static field by name. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<VoiceEntrance> CREATOR = new Parcelable.Creator<VoiceEntrance>() {
        @Override
        public VoiceEntrance createFromParcel(Parcel source) {
            return new VoiceEntrance(source);
        }

        @Override
        public VoiceEntrance[] newArray(int size) {
            return new VoiceEntrance[size];
        }
    };
}
