/*
 * Carries what is needed to play an animation for a user: a WebP URL with its timing value and
 * size, a text and the user, and styling strings such as background, header text, font color and a
 * slide text with its URL. Gson fills it from JSON, and the getters and setters only pass values
 * through.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/** 进场动画. */
public class LiveCar {

  @SerializedName("webpUrl")
  private String mWebpUrl;

  /**
   * Taken as is from webpMillis; no unit conversion happens here, and an absent key leaves 0.
   */
  @SerializedName("webpMillis")
  private int mWebpMillisecond;

  /**
   * Width and height come from the plain width and height keys, not webp-prefixed ones as in
   * LiveGift.
   */
  @SerializedName("width")
  private int mWebpWidth;

  @SerializedName("height")
  private int mWebpHeight;

  @SerializedName("text")
  private String mText;

  /**
   * May be null when the JSON has no user object.
   */
  @SerializedName("user")
  private LiveUser mUser;

  @SerializedName("background")
  private String background;

  /**
   * headText, fontColor and entrySlideText are public, so they can be read or written directly as
   * well as through their accessors.
   */
  @SerializedName("headText")
  public String headText;

  @SerializedName("fontColor")
  public String fontColor;

  @SerializedName("carInfo")
  private String carInfo;

  @SerializedName("entrySlideText")
  public String entrySlideText;

  @SerializedName("entrySlideUrl")
  private String entrySlideUrl;

  /**
   * A JSON boolean; when the key is missing it stays false.
   */
  @SerializedName("guardEffect")
  private boolean guardEffect;

  public boolean isGuardEffect() {
    return guardEffect;
  }

  public void setGuardEffect(boolean guardEffect) {
    this.guardEffect = guardEffect;
  }

  public String getBackground() {
    return background;
  }

  public String getHeadText() {
    return headText;
  }

  public String getFontColor() {
    return fontColor;
  }

  public String getCarInfo() {
    return carInfo;
  }

  public String getEntrySlideText() {
    return entrySlideText;
  }

  public String getEntrySlideUrl() {
    return entrySlideUrl;
  }

  public String getText() {
    return mText;
  }

  public LiveUser getUser() {
    return mUser;
  }

  public int getWebpHeight() {
    return mWebpHeight;
  }

  public int getWebpMillisecond() {
    return mWebpMillisecond;
  }

  public String getWebpUrl() {
    return mWebpUrl;
  }

  public int getWebpWidth() {
    return mWebpWidth;
  }

  public void setHeadText(String headText) {
    this.headText = headText;
  }

  public void setFontColor(String fontColor) {
    this.fontColor = fontColor;
  }

  public void setCarInfo(String carInfo) {
    this.carInfo = carInfo;
  }

  public void setEntrySlideText(String entrySlideText) {
    this.entrySlideText = entrySlideText;
  }

  public void setEntrySlideUrl(String entrySlideUrl) {
    this.entrySlideUrl = entrySlideUrl;
  }

  public void setText(String text) {
    mText = text;
  }

  public void setUser(LiveUser user) {
    mUser = user;
  }

  public void setWebpHeight(int webpHeight) {
    mWebpHeight = webpHeight;
  }

  public void setWebpMillisecond(int webpMillisecond) {
    mWebpMillisecond = webpMillisecond;
  }

  public void setWebpUrl(String webpUrl) {
    mWebpUrl = webpUrl;
  }

  public void setWebpWidth(int webpWidth) {
    mWebpWidth = webpWidth;
  }
}
