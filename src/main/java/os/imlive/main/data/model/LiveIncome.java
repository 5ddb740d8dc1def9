/*
 * Holds a total income and its list of LiveIncomeRecord entries, read by Gson from the keys income
 * and liveIncomes; a missing list stays null and a missing total reads as 0.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveIncome {
    
    @SerializedName("income")
    private int mIncome;
    
    @SerializedName("liveIncomes")
    private List<LiveIncomeRecord> liveIncomeRecordList;

    public List<LiveIncomeRecord> getLiveIncomeRecordList() {
        return liveIncomeRecordList;
    }

    public int getmIncome() {
        return mIncome;
    }

    public void setLiveIncomeRecordList(List<LiveIncomeRecord> liveIncomeRecordList) {
        this.liveIncomeRecordList = liveIncomeRecordList;
    }

    public void setmIncome(int mIncome) {
        this.mIncome = mIncome;
    }
}
