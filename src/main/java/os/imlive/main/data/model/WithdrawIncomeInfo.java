/*
 * Carries an income summary that Gson parses from JSON: total score, total guild score, total
 * withdrawn amount, and two lists of WithdrawIncomeRecordInfo entries. One list holds the monthly
 * withdrawal records and the other holds the income records.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WithdrawIncomeInfo {

    //收益总数
    @SerializedName("totalScore")
    private long incomeTotal;
    //公会收益
    @SerializedName("totalGuildScore")
    private double totalGuildScore;
    //总共提现的魅力钻石
    @SerializedName("totalWithdrawAmt")
    private int withdrawTotal;
    //月提现收益Records列表
    @SerializedName("records")
    private List<WithdrawIncomeRecordInfo> withdrawRecordList = new ArrayList<>();
    //收益列表
    @SerializedName("incomeList")
    private List<WithdrawIncomeRecordInfo> incomeRecordList = new ArrayList<>();

    /**
     * Both lists start as empty ArrayLists, so when the key is absent from the JSON the getters
     * return an empty list. An explicit JSON null, or null passed to a setter, still leaves the
     * field null.
     */
    public List<WithdrawIncomeRecordInfo> getIncomeRecordList() {
        return incomeRecordList;
    }

    public long getIncomeTotal() {
        return incomeTotal;
    }

    /**
     * totalGuildScore has no setter, so it is filled only by parsing.
     */
    public double getTotalGuildScore() {
        return totalGuildScore;
    }

    public List<WithdrawIncomeRecordInfo> getWithdrawRecordList() {
        return withdrawRecordList;
    }

    public int getWithdrawTotal() {
        return withdrawTotal;
    }

    public void setIncomeRecordList(List<WithdrawIncomeRecordInfo> incomeRecordList) {
        this.incomeRecordList = incomeRecordList;
    }

    public void setIncomeTotal(long incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public void setWithdrawRecordList(List<WithdrawIncomeRecordInfo> withdrawRecordList) {
        this.withdrawRecordList = withdrawRecordList;
    }

    public void setWithdrawTotal(int withdrawTotal) {
        this.withdrawTotal = withdrawTotal;
    }
}
