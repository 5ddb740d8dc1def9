/*
 * Describes a user in a call. Gson fills it from JSON, and it is passed between components as a
 * Parcelable. It carries profile data, call and remaining durations, microphone state, voice id,
 * labels, a balance status, and a flag that hides the group user list. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with the same types, so any new
 * field has to be added to both at the same position.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallingUser implements Parcelable {


    @SerializedName("avatarUrl")
    private String mAvatarUrl;
    @SerializedName("callDuration")
    private long mCallDuration;  //通话时间
    @SerializedName("gender")
    private int mGender;
    @SerializedName("labelList")
    private List<LabelInfo> mLabelList;
    @SerializedName("leftDuration")
    private long mLeftDuration;  //剩余时间
    @SerializedName("mikeStatus")
    private int mMikeStatus;   //麦克风状态
    @SerializedName("nickname")
    private String mNickname; //昵称
    @SerializedName("uuid")
    private long mUuid;
    @SerializedName("voiceId")
    private long mVoiceId;

    public int getSurplusStstus() {
        return surplusStstus;
    }

    public void setSurplusStstus(int surplusStstus) {
        this.surplusStstus = surplusStstus;
    }

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key spelled exactly surplusStstus.
     * It still travels through the parcel like the other fields.
     */
    private int surplusStstus; //1-余额充足  2-余额不足，无阻塞  3-余额不足，有阻塞
    @SerializedName("isHideUser")
    private boolean isHideUser = false; //是否隐藏群聊的用户列表，true-隐藏，false-显示

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public long getCallDuration() {
        return mCallDuration;
    }

    public int getGender() {
        return mGender;
    }

    public List<LabelInfo> getLabelList() {
        return mLabelList;
    }

    public long getLeftDuration() {
        return mLeftDuration;
    }

    public int getMikeStatus() {
        return mMikeStatus;
    }


    public void setMikeStatus(int mMikeStatus) {
        this.mMikeStatus = mMikeStatus;
    }

    public String getNickname() {
        return mNickname;
    }

    public long getUuid() {
        return mUuid;
    }

    public long getVoiceId() {
        return mVoiceId;
    }

    public boolean isHideUser() {
        return isHideUser;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setCallDuration(long callDuration) {
        mCallDuration = callDuration;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        mLabelList = labelList;
    }

    public void setLeftDuration(long leftDuration) {
        mLeftDuration = leftDuration;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public void setUuid(long uuid) {
        mUuid = uuid;
    }

    public void setVoiceId(long voiceId) {
        mVoiceId = voiceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gender is written before the two durations, which differs from the field declaration
        // order. This write order is the contract the Parcel constructor reads back, and
        // reordering either side corrupts every field after the change.
        dest.writeString(mAvatarUrl);
        dest.writeInt(mGender);
        dest.writeLong(mCallDuration);
        dest.writeLong(mLeftDuration);
        dest.writeInt(mMikeStatus);
        dest.writeString(mNickname);
        dest.writeLong(mUuid);
        dest.writeLong(mVoiceId);
        // writeTypedList marks a null list, and createTypedArrayList turns that mark back into
        // null, so a missing label list stays null after the round trip.
        dest.writeTypedList(mLabelList);
        dest.writeInt(surplusStstus);
        // The boolean is written as an int, 1 or 0, and is read back as true for any nonzero
        // value.
        dest.writeInt(isHideUser ? 1 : 0);
    }

    public CallingUser(Parcel in) {
        mAvatarUrl = in.readString();
        mGender = in.readInt();
        mCallDuration = in.readLong();
        mLeftDuration = in.readLong();
        mMikeStatus = in.readInt();
        mNickname = in.readString();
        mUuid = in.readLong();
        mVoiceId = in.readLong();
        // Rebuilds each element with LabelInfo.CREATOR, so LabelInfo must itself be Parcelable.
        mLabelList = in.createTypedArrayList(LabelInfo.CREATOR);
        surplusStstus = in.readInt();
        isHideUser = in.readInt() != 0;
    }


    public static final Creator<CallingUser> CREATOR = new Creator<CallingUser>() {
        @Override
        public CallingUser createFromParcel(Parcel in) {
            return new CallingUser(in);
        }

        @Override
        public CallingUser[] newArray(int size) {
            return new CallingUser[size];
        }
    };
}
