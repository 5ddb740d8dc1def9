/*
 * Describes a live room red packet as read by Gson: the grabbed amount as a number and a display
 * string, count, countdown, expiry, id, progress, status and text. Only the annotations tie fields
 * to JSON, so amount and amountStr come from grabAmount and grabAmountStr, unlike
 * LiveRedPacketResultInfo, which reads amount and amountStr.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketInfo {

    /**
     * Field name and JSON key differ: this reads grabAmount, and getAmount returns it.
     */
    @SerializedName("grabAmount")
    private long amount;
    @SerializedName("grabAmountStr")
    private String amountStr;
    @SerializedName("count")
    private int count;
    /**
     * countDown and expireTime are both long and default to 0 when absent; nothing here relates
     * them, so any conversion between them is up to the caller.
     */
    @SerializedName("countDown")
    private long countDown;
    @SerializedName("expireTime")
    private long expireTime;
    @SerializedName("liveRedpackId")
    private long liveRedpackId;
    @SerializedName("progress")
    private int progress;
    @SerializedName("status")
    private int status;
    @SerializedName("text")
    private String text;

    public long getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public int getCount() {
        return count;
    }

    public long getCountDown() {
        return countDown;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getLiveRedpackId() {
        return liveRedpackId;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLiveRedpackId(long liveRedpackId) {
        this.liveRedpackId = liveRedpackId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

}
