/*
 * Describes one user in a voice connect-mic list: nickname, avatar, gender, uuid, priority,
 * durations, several status values, labels and a hide flag. Gson fills it from JSON. It passes
 * between components as a Parcelable, alone or nested inside VoiceRecentActiveList. writeToParcel
 * and the Parcel constructor share a fixed sequence that does not follow declaration order, so
 * every edit must change both methods at the same position.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description:连麦用户基本信息
 */

public class VoiceUserList implements Parcelable {
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("avatarUrl")
    private String mAvatarUrl;
    @SerializedName("gender")
    private int mGender;
    @SerializedName("uuid")
    private long mUuid;
    @SerializedName("maxPriority")
    private int mMaxPriority;
    @SerializedName("callDuration")
    private int callDuration;
    @SerializedName("showArrow")
    private int mShowArrow;
    @SerializedName("status")
    private int status;
    @SerializedName("voiceId")
    private long voiceId;
    @SerializedName("mikeStatus")
    private int mikeStatus;
    @SerializedName("leftDuration")
    private long leftDuration;
    @SerializedName("labelList")
    private List<LabelInfo> labelList;

    /**
     * This field has no SerializedName, so Gson maps it by its own field name. It is carried
     * through the parcel as an int.
     */
    private int surplusStstus;  //该用户剩余倒计时状态
    /**
     * Starts as false. When rebuilt from a parcel it is read as an int, and any non-zero value
     * means true.
     */
    @SerializedName("isHideUser")
    private boolean isHideUser = false;  //隐藏连麦用户信息


    /**
     * Reads in writeToParcel's sequence, where status comes before callDuration even though
     * callDuration is declared first. The hide flag is stored as an int, not a byte.
     */
    public VoiceUserList(Parcel dest) {
        mNickname = dest.readString();
        mAvatarUrl = dest.readString();
        mGender = dest.readInt();
        mUuid = dest.readLong();
        mMaxPriority = dest.readInt();
        mShowArrow = dest.readInt();
        status = dest.readInt();
        callDuration = dest.readInt();
        leftDuration = dest.readLong();
        mikeStatus = dest.readInt();
        surplusStstus = dest.readInt();
        isHideUser = dest.readInt() != 0;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public int getGender() {
        return mGender;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    public long getLeftDuration() {
        return leftDuration;
    }

    public int getMaxPriority() {
        return mMaxPriority;
    }

    public int getMikeStatus() {
        return mikeStatus;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getShowArrow() {
        return mShowArrow;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusStstus() {
        return surplusStstus;
    }

    public long getUuid() {
        return mUuid;
    }

    public boolean isHideUser() {
        return isHideUser;
    }


    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public void setLeftDuration(long leftDuration) {
        this.leftDuration = leftDuration;
    }

    public void setMaxPriority(int maxPriority) {
        mMaxPriority = maxPriority;
    }

    public void setMikeStatus(int mikeStatus) {
        this.mikeStatus = mikeStatus;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public void setShowArrow(int showArrow) {
        mShowArrow = showArrow;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusStstus(int surplusStstus) {
        this.surplusStstus = surplusStstus;
    }

    public void setUuid(long uuid) {
        mUuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twelve values: two strings, then ints and longs, ending with isHideUser as 1 or
        // 0. The flags argument is unused.
        dest.writeString(mNickname);
        dest.writeString(mAvatarUrl);
        dest.writeInt(mGender);
        dest.writeLong(mUuid);
        dest.writeInt(mMaxPriority);
        dest.writeInt(mShowArrow);
        dest.writeInt(status);
        dest.writeInt(callDuration);
        dest.writeLong(leftDuration);
        dest.writeInt(mikeStatus);
        dest.writeInt(surplusStstus);
        dest.writeInt(isHideUser ? 1 : 0);
    }

    /**
     * VoiceRecentActiveList's createTypedArrayList uses this field to rebuild each element.
     * Android also uses it when unparceling a single instance.
     */
    public static final Creator<VoiceUserList> CREATOR = new Creator<VoiceUserList>() {
        @Override
        public VoiceUserList createFromParcel(Parcel source) {
            return new VoiceUserList(source);
        }

        @Override
        public VoiceUserList[] newArray(int size) {
            return new VoiceUserList[size];
        }
    };
}
