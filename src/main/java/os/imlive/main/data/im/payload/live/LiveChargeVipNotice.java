/*
 * Carries recharge-prompt data: a uuid, two jewel values held as strings, a scene code and a
 * popoUrl, all bound by Gson through the annotated fields declared after the accessors; the class
 * is Java-serializable.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 充值引导 */
public class LiveChargeVipNotice implements Serializable {

  public long getUuid() {
    return uuid;
  }

  public String getPromptJewel() {
    return promptJewel;
  }

  public String getSceneCode() {
    return sceneCode;
  }

  public String getDailyJewel() {
    return dailyJewel;
  }

  public String getPopoUrl() {
    return popoUrl;
  }

  public void setUuid(long uuid) {
    this.uuid = uuid;
  }

  public void setPromptJewel(String promptJewel) {
    this.promptJewel = promptJewel;
  }

  public void setSceneCode(String sceneCode) {
    this.sceneCode = sceneCode;
  }

  public void setDailyJewel(String dailyJewel) {
    this.dailyJewel = dailyJewel;
  }

  public void setPopoUrl(String popoUrl) {
    this.popoUrl = popoUrl;
  }

  @SerializedName("uuid")
  private long uuid;

  /**
   * Both jewel values are strings, so no arithmetic is done on them here; their format is whatever
   * the JSON sent.
   */
  @SerializedName("promptJewel")
  private String promptJewel;

  @SerializedName("dailyJewel")
  private String dailyJewel;

  @SerializedName("sceneCode")
  private String sceneCode;

  @SerializedName("popoUrl")
  private String popoUrl;

  /**
   * Lists sceneCode before dailyJewel, unlike the field order, and quotes only popoUrl.
   */
  @Override
  public String toString() {
    return "LiveChargeVipNotice{"
        + "uuid="
        + uuid
        + ", promptJewel="
        + promptJewel
        + ", sceneCode="
        + sceneCode
        + ", dailyJewel="
        + dailyJewel
        + ", popoUrl='"
        + popoUrl
        + '\''
        + '}';
  }
}
