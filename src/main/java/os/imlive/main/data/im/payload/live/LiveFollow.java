/*
 * Holds a uid and head image URL read from JSON, plus a followed flag read through followed()
 * rather than a getter.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/** 关注主播. */
public class LiveFollow {

  @SerializedName("uid")
  private long mUid;

  @SerializedName("head")
  private String mAvatar;

  /**
   * Has no SerializedName, so it is not tied to a fixed JSON key here and defaults to false unless
   * set.
   */
  private boolean mFollowed;

  public boolean followed() {
    return mFollowed;
  }

  public String getAvatar() {
    return mAvatar;
  }

  public long getUid() {
    return mUid;
  }

  public void setAvatar(String avatar) {
    mAvatar = avatar;
  }

  public void setFollowed(boolean followed) {
    mFollowed = followed;
  }

  public void setUid(long uid) {
    mUid = uid;
  }
}
