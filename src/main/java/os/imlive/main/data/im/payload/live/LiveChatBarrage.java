/*
 * Holds the text, sending user, a popoUrl and an optional content style of one message, all filled
 * by Gson from matching JSON keys; unlike LiveChat it has no remind uid and no conversion to a
 * room payload.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/** Live chat barrage message. */
public class LiveChatBarrage {

  @SerializedName("text")
  private String mText;

  @SerializedName("user")
  private LiveUser mUser;

  @SerializedName("popoUrl")
  private String popoUrl;

  @SerializedName("contentStyle")
  private ContentStyle contentStyle;

  public ContentStyle getContentStyle() {
    return contentStyle;
  }

  public String getPopoUrl() {
    return popoUrl;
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

  public void setPopoUrl(String popoUrl) {
    this.popoUrl = popoUrl;
  }

  public void setText(String text) {
    mText = text;
  }

  public void setUser(LiveUser user) {
    mUser = user;
  }
}
