/*
 * Holds an amount, its display string and an integer status, read by Gson from the keys amount,
 * amountStr and status; absent keys leave 0 or null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketResultInfo{

    @SerializedName("amount")
    private long amount;
    @SerializedName("amountStr")
    private String amountStr;

    public long getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    @SerializedName("status")
    private int    status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
