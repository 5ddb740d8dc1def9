/*
 * Holds one blind-box event as Gson reads it: the anchor's id, name and picture, join and task
 * ids, a gift name and picture, and free text and value strings. Fields are only stored and
 * returned; nothing is checked or derived.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlindBox implements Serializable {

  /**
   * Fixed so that Java-serialized instances keep deserializing after fields are added or
   * reordered; changing it makes previously serialized data unreadable.
   */
  private static final long serialVersionUID = 7082591415305300082L;

  /**
   * Filled from the JSON key viewType, not type; an absent key leaves it 0.
   */
  @SerializedName("viewType")
  private int type;

  @SerializedName("anchorId")
  private long anchorId;

  @SerializedName("joinId")
  private long joinId;

  @SerializedName("taskId")
  private long taskId;

  /**
   * Read through getAnthorName; the JSON key is anchorName.
   */
  @SerializedName("anchorName")
  private String anthorName;

  @SerializedName("url")
  private String url;

  @SerializedName("anchorUrl")
  private String anchorUrl;

  @SerializedName("giftName")
  private String giftName;

  @SerializedName("giftUrl")
  private String giftUrl;

  @SerializedName("text")
  private String text;

  /**
   * Stored as text; no parsing happens here.
   */
  @SerializedName("value")
  private String value;

  public long getAnchorId() {
    return anchorId;
  }

  public String getAnchorUrl() {
    return anchorUrl;
  }

  public String getAnthorName() {
    return anthorName;
  }

  public String getGiftName() {
    return giftName;
  }

  public String getGiftUrl() {
    return giftUrl;
  }

  public long getJoinId() {
    return joinId;
  }

  public long getTaskId() {
    return taskId;
  }

  public String getText() {
    return text;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public String getValue() {
    return value;
  }

  public void setAnchorId(long anchorId) {
    this.anchorId = anchorId;
  }

  public void setAnchorUrl(String anchorUrl) {
    this.anchorUrl = anchorUrl;
  }

  public void setAnthorName(String anthorName) {
    this.anthorName = anthorName;
  }

  public void setGiftName(String giftName) {
    this.giftName = giftName;
  }

  public void setGiftUrl(String giftUrl) {
    this.giftUrl = giftUrl;
  }

  public void setJoinId(long joinId) {
    this.joinId = joinId;
  }

  public void setTaskId(long taskId) {
    this.taskId = taskId;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
