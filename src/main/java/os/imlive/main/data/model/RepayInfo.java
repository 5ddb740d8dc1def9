/*
 * Pairs an int id with a repayName string, mapped from the JSON keys id and repayName; neither
 * setter validates its input.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class RepayInfo {

    @SerializedName("id")
    private int id;
    @SerializedName("repayName")
    private String repayName;

    public int getId() {
        return id;
    }

    public String getRepayName() {
        return repayName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRepayName(String repayName) {
        this.repayName = repayName;
    }
}
