/*
 * Carries updated diamond totals for a live room: diamondCount, luxuriousCount and a
 * contributeCount held as a double, all read by Gson.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/** 修改直播钻石数量. */
public class LiveDiamond {

  @SerializedName("diamondCount")
  private long mCount;

  @SerializedName("luxuriousCount")
  private long luxuriousCount;

  @SerializedName("contributeCount")
  private double contributeCount;

  public double getContributeCount() {
    return contributeCount;
  }

  public long getCount() {
    return mCount;
  }

  public long getLuxuriousCount() {
    return luxuriousCount;
  }

  /**
   * Accepts a long, which is widened to the double field, so a setter call always stores a whole
   * number.
   */
  public void setContributeCount(long contributeCount) {
    this.contributeCount = contributeCount;
  }

  public void setCount(long count) {
    mCount = count;
  }

  public void setLuxuriousCount(long luxuriousCount) {
    this.luxuriousCount = luxuriousCount;
  }
}
