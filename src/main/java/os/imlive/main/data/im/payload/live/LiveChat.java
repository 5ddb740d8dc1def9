/*
 * Models one chat line in a live room (text, sender, optional content style and a remind uid) and
 * turns itself into a room chat PayloadWrapper through toRoomPayload.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;

/** Live chat message. */
public class LiveChat {

  @SerializedName("text")
  private String mText;

  @SerializedName("user")
  private LiveUser mUser;

  @SerializedName("contentStyle")
  private ContentStyle contentStyle;

  /**
   * Left 0 when the JSON omits remindUid.
   */
  @SerializedName("remindUid")
  private long remindUid;

  public ContentStyle getContentStyle() {
    return contentStyle;
  }

  public long getRemindUid() {
    return remindUid;
  }

  public String getText() {
    return mText;
  }

  public LiveUser getUser() {
    return mUser;
  }

  public void setContentStyle(ContentStyle contentStyle) {
    this.contentStyle = contentStyle;
  }

  public void setRemindUid(long remindUid) {
    this.remindUid = remindUid;
  }

  public void setText(String text) {
    mText = text;
  }

  public void setUser(LiveUser user) {
    mUser = user;
  }

  /**
   * Wraps this object as a ROOM_CHAT payload stamped with the current wall-clock time; the display
   * content is the chat text, and both live ids are set as given. Example: toRoomPayload(88, 1001)
   * yields a wrapper whose liveShortUid is 88 and liveUid is 1001.
   */
  public PayloadWrapper toRoomPayload(long liveShortUid, long liveUid) {
    PayloadWrapper wrapper = new PayloadWrapper();
    wrapper.setTime(System.currentTimeMillis());
    wrapper.setPayload(this);
    wrapper.setContentShow(getText());
    wrapper.setPayloadType(PayloadType.ROOM_CHAT);
    wrapper.setLiveShortUid(liveShortUid);
    wrapper.setLiveUid(liveUid);
    return wrapper;
  }

  @Override
  public String toString() {
    return "LiveChat{"
        + "mText='"
        + mText
        + '\''
        + ", mUser="
        + mUser
        + ", contentStyle="
        + contentStyle
        + ", remainUid="
        + remindUid
        + '}';
  }
}
