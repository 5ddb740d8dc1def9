/*
 * Holds a live room's audience snapshot as Gson maps it from JSON: the audience count, a hot value
 * and the listed audience members, each exposed through a plain getter and setter pair with no
 * checks.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 直播观众信息. */
public class LiveAudience {

  @SerializedName("audienceCount")
  private long mCount;

  @SerializedName("hotValue")
  private long mHotValue;

  /**
   * Left null when the JSON carries no audienceList key, so callers must check before iterating.
   */
  @SerializedName("audienceList")
  private List<LiveUser> mAudiences;

  public List<LiveUser> getAudiences() {
    return mAudiences;
  }

  public long getCount() {
    return mCount;
  }

  public long getHotValue() {
    return mHotValue;
  }

  public void setAudiences(List<LiveUser> audiences) {
    mAudiences = audiences;
  }

  public void setCount(long count) {
    mCount = count;
  }

  public void setHotValue(long hotValue) {
    mHotValue = hotValue;
  }
}
