/*
 * Wraps a list of PK history records together with today's and this week's Grade summaries, each
 * mapped from its own key. When "list" is absent the list is null, not empty, so callers must
 * check before iterating. The Grade fields are null in the same case.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PKHistroyList {
    @SerializedName(value = "list")
    private List<PKHistroy> list;

    @SerializedName(value = "todayGrade")
    private Grade todayGrade;

    @SerializedName(value ="weekGrade")
    private Grade weekGrade;

    public List<PKHistroy> getList() {
        return list;
    }

    public Grade getTodayGrade() {
        return todayGrade;
    }

    public Grade getWeekGrade() {
        return weekGrade;
    }

    public void setList(List<PKHistroy> list) {
        this.list = list;
    }

    public void setTodayGrade(Grade todayGrade) {
        this.todayGrade = todayGrade;
    }

    public void setWeekGrade(Grade weekGrade) {
        this.weekGrade = weekGrade;
    }
}
