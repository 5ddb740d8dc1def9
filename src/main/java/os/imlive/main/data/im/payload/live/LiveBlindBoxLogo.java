/*
 * Holds a blind-box logo record: a task id, the anchor's name and picture URL, a url and an icon
 * URL, filled by Gson from matching JSON keys and Java-serializable.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlindBoxLogo implements Serializable {

  /**
   * Pins the serialization version so stored instances stay readable across field changes.
   */
  private static final long serialVersionUID = -5165963566763797631L;

  /**
   * An int here, whereas LiveBlindBox stores the same taskId key as a long, so values past the int
   * range fail to parse into this class.
   */
  @SerializedName("taskId")
  private int taskId;

  @SerializedName("anchorName")
  private String anchorName;

  @SerializedName("url")
  private String url;

  @SerializedName("anchorUrl")
  private String anchorUrl;

  @SerializedName("iconUrl")
  private String iconUrl;

  public String getAnchorName() {
    return anchorName;
  }

  public String getAnchorUrl() {
    return anchorUrl;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public int getTaskId() {
    return taskId;
  }

  public String getUrl() {
    return url;
  }

  public void setAnchorName(String anchorName) {
    this.anchorName = anchorName;
  }

  public void setAnchorUrl(String anchorUrl) {
    this.anchorUrl = anchorUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setTaskId(int taskId) {
    this.taskId = taskId;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
