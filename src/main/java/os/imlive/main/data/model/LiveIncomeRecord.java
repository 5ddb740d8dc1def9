/*
 * One income entry with its date, remark and amount, filled by Gson from the keys date, remark and
 * income; the date stays the raw string from the response, so any parsing or formatting falls to
 * the caller.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveIncomeRecord {
    
    @SerializedName("date")
    private String mDate;
    
    @SerializedName("remark")
    private String mRemark;
    
    @SerializedName("income")
    private int mIncome;

    public String getmDate() {
        return mDate;
    }

    public int getmIncome() {
        return mIncome;
    }

    public String getmRemark() {
        return mRemark;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public void setmIncome(int mIncome) {
        this.mIncome = mIncome;
    }

    public void setmRemark(String mRemark) {
        this.mRemark = mRemark;
    }
}
