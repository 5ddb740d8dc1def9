/*
 * Holds one set of balance and score figures that Gson fills from a JSON object, each field bound
 * to an explicit key by @SerializedName. Because of that binding, renaming a field such as mBean
 * leaves its JSON key "bean" unchanged. A key that is missing from the JSON leaves its field at
 * the Java default, 0 for numbers and null for activityUrl. The class has no logic beyond plain
 * getters and setters, so any value it returns is exactly what was parsed or last set.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class Account {
    /**
     * Is null when the response has no activityUrl key, so callers must check before using it.
     */
    @SerializedName("activityUrl")
    private String activityUrl;
    @SerializedName("awardIntegral")
    private long awardIntegral;
    @SerializedName("bean")
    private long mBean;                 // 金币
    @SerializedName("coin")
    private long coin;                  // 代币
    @SerializedName("consumeCurrency")
    private long consumeCurrency;       // 消耗代币
    /**
     * This is the only fractional figure here, so a value such as 12.5 survives parsing, while the
     * long fields reject or truncate decimals.
     */
    @SerializedName("guildScore")
    private float guildScore;             // 家族积分
    /**
     * There is no setter, so this value can come only from deserialization and reads 0 when the
     * key is absent.
     */
    @SerializedName("inviteScore")
    private long inviteScore;           // 邀请积分
    @SerializedName("jewel")
    private long mJewel;                 // 钻石
    @SerializedName("obtainCurrency")
    private long obtainCurrency;        // 已获代币量
    @SerializedName("score")
    private long mScore;                // 积分


    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public long getAwardIntegral() {
        return awardIntegral;
    }

    public void setAwardIntegral(long awardIntegral) {
        this.awardIntegral = awardIntegral;
    }

    public long getBean() {
        return mBean;
    }

    public void setBean(long bean) {
        this.mBean = bean;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public long getConsumeCurrency() {
        return consumeCurrency;
    }

    public void setConsumeCurrency(long consumeCurrency) {
        this.consumeCurrency = consumeCurrency;
    }

    public float getGuildScore() {
        return guildScore;
    }

    public void setGuildScore(float guildScore) {
        this.guildScore = guildScore;
    }

    public long getInviteScore() {
        return inviteScore;
    }

    public long getJewel() {
        return mJewel;
    }

    public void setJewel(long jewel) {
        this.mJewel = jewel;
    }

    public long getObtainCurrency() {
        return obtainCurrency;
    }

    public void setObtainCurrency(long obtainCurrency) {
        this.obtainCurrency = obtainCurrency;
    }

    public long getScore() {
        return mScore;
    }

    public void setScore(long score) {
        this.mScore = score;
    }

}
