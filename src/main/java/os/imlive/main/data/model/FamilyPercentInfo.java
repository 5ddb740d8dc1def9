/*
 * The share of income the user's family (guild) takes, as a percent, with the text the withdraw
 * page shows for it.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class FamilyPercentInfo {

    @SerializedName("percent")
    private int percent;

    @SerializedName("desc")
    private String desc;

    public FamilyPercentInfo() {
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
