/*
 * One withdrawal or income record parsed by Gson: a score, a cash amount, a guild score, a
 * withdrawal time string and a month label.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawIncomeRecordInfo {

    //魅力钻石
    @SerializedName("score")
    private long glamour;
    //现金
    @SerializedName("withdrawAmt")
    private int money;
    //公会收益
    @SerializedName("guildScore")
    private double guildScore;
    //时间戳
    @SerializedName("withdrawTime")
    private String time;
    //时间
    @SerializedName("monthStr")
    private String timeString;

    public long getGlamour() {
        return glamour;
    }

    public double getGuildScore() {
        return guildScore;
    }

    public int getMoney() {
        return money;
    }

    /**
     * withdrawTime is kept as a String, not a number, so sorting or date arithmetic must parse it
     * first; guildScore has no setter and is filled only by parsing.
     */
    public String getTime() {
        return time;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
