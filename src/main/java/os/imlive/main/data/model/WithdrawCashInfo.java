/*
 * Holds the withdrawal-page data that Gson parses from JSON. It carries the remaining score and
 * amount limits, a guild score, a charm exchange URL, identity information and two account-status
 * flags. Every field is read through a getter, and every field except guildScore also has a
 * setter.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawCashInfo {

    @SerializedName("charmExchangeUrl")
    private String charmExchangeUrl;
    /**
     * guildScore is a float while the remaining amounts are longs, so arithmetic that mixes them
     * is promoted to float and can lose precision for large long values.
     */
    @SerializedName("guildScore")
    private float guildScore;
    @SerializedName("identityInfo")
    private RealNameInfo realNameInfo;
    /**
     * Boolean fields default to false when the key is absent, so a missing isAuthedIdentity or
     * isBoundPhone reads as false.
     */
    @SerializedName("isAuthedIdentity")
    private boolean isAuthedIdentity;
    @SerializedName("isBoundPhone")
    private boolean isBoundPhone;
    @SerializedName("remainScore")
    private long remainScore;
    @SerializedName("remainTodayAmt")
    private long remainTodayAmt;
    @SerializedName("remainTotalAmt")
    private long remainTotalAmt;

    public String getCharmExchangeUrl() {
        return charmExchangeUrl;
    }

    public float getGuildScore() {
        return guildScore;
    }

    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    public long getRemainScore() {
        return remainScore;
    }

    public long getRemainTodayAmt() {
        return remainTodayAmt;
    }

    public long getRemainTotalAmt() {
        return remainTotalAmt;
    }

    public boolean isAuthedIdentity() {
        return isAuthedIdentity;
    }

    public boolean isBoundPhone() {
        return isBoundPhone;
    }

    public void setAuthedIdentity(boolean authedIdentity) {
        isAuthedIdentity = authedIdentity;
    }

    public void setBoundPhone(boolean boundPhone) {
        isBoundPhone = boundPhone;
    }

    public void setCharmExchangeUrl(String charmExchangeUrl) {
        this.charmExchangeUrl = charmExchangeUrl;
    }

    public void setRealNameInfo(RealNameInfo realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    public void setRemainScore(long remainScore) {
        this.remainScore = remainScore;
    }

    public void setRemainTodayAmt(long remainTodayAmt) {
        this.remainTodayAmt = remainTodayAmt;
    }

    public void setRemainTotalAmt(long remainTotalAmt) {
        this.remainTotalAmt = remainTotalAmt;
    }
}
