/*
 * Holds one record entry with a remark, a long amount and a time, read by Gson.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ExchangeRecordItemInfo {

    @SerializedName("remark")
    private String remark;
    /**
     * Kept as the string the JSON carries, with no parsing or format check.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("amount")
    private long amount;

    public long getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
