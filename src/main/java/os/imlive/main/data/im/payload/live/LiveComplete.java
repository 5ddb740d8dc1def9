/*
 * Summarizes a completed live session (cover, title, audience, diamond and follow counts, start
 * and stop times, and a user), filled by Gson from JSON and passable as an Android Parcelable.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order, and
 * CREATOR routes unparceling through that constructor.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Live complete. */
public class LiveComplete implements Parcelable {

  @SerializedName("coverUrl")
  private String mCover;

  @SerializedName("title")
  private String mTitle;

  @SerializedName("audienceCount")
  private long mAudienceCount;

  @SerializedName("diamondCount")
  private long mDiamondCount;

  @SerializedName("followCount")
  private long mFollowCount;

  @SerializedName("startTime")
  private long mStartTime;

  @SerializedName("stopTime")
  private long mStopTime;

  @SerializedName("user")
  private LiveUser mUser;

  /**
   * Kept alongside the Parcel constructor so Gson and callers can build an empty instance.
   */
  public LiveComplete() {}

  /**
   * Android looks up this static field by name to rebuild instances, so it must stay public static
   * and named CREATOR.
   */
  public static final Parcelable.Creator<LiveComplete> CREATOR =
      new Parcelable.Creator<LiveComplete>() {

        @Override
        public LiveComplete createFromParcel(Parcel source) {
          return new LiveComplete(source);
        }

        @Override
        public LiveComplete[] newArray(int size) {
          return new LiveComplete[size];
        }
      };

  public long getAudienceCount() {
    return mAudienceCount;
  }

  public String getCover() {
    return mCover;
  }

  public long getDiamondCount() {
    return mDiamondCount;
  }

  public long getFollowCount() {
    return mFollowCount;
  }

  public long getStartTime() {
    return mStartTime;
  }

  public long getStopTime() {
    return mStopTime;
  }

  public String getTitle() {
    return mTitle;
  }

  public LiveUser getUser() {
    return mUser;
  }

  public void setAudienceCount(long audienceCount) {
    mAudienceCount = audienceCount;
  }

  public void setCover(String cover) {
    mCover = cover;
  }

  public void setDiamondCount(long diamondCount) {
    mDiamondCount = diamondCount;
  }

  public void setFollowCount(long followCount) {
    mFollowCount = followCount;
  }

  public void setStartTime(long startTime) {
    mStartTime = startTime;
  }

  public void setStopTime(long stopTime) {
    mStopTime = stopTime;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public void setUser(LiveUser user) {
    mUser = user;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here is the wire format: two strings, then five longs, then the user. Any change
    // must be mirrored in the Parcel constructor, or every later field is read misaligned.
    dest.writeString(mCover);
    dest.writeString(mTitle);
    dest.writeLong(mAudienceCount);
    dest.writeLong(mDiamondCount);
    dest.writeLong(mFollowCount);
    dest.writeLong(mStartTime);
    dest.writeLong(mStopTime);
    // Writes a null marker when mUser is null, which readParcelable turns back into null.
    dest.writeParcelable(mUser, flags);
  }

  public LiveComplete(Parcel in) {
    mCover = in.readString();
    mTitle = in.readString();
    mAudienceCount = in.readLong();
    mDiamondCount = in.readLong();
    mFollowCount = in.readLong();
    mStartTime = in.readLong();
    mStopTime = in.readLong();
    // Uses LiveUser's class loader so the nested Parcelable can be resolved when unparceled.
    mUser = in.readParcelable(LiveUser.class.getClassLoader());
  }
}
