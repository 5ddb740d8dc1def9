/*
 * Gson model pairing a list of LiveTimeRecord entries, read from the JSON key "liveTimes", with a
 * single time amount and its unit string.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTime {

    /**
     * The field name differs from its JSON key, so renaming the key means editing the annotation,
     * not the field.
     */
    @SerializedName("liveTimes")
    private List<LiveTimeRecord> liveTimeRecordList;

    @SerializedName("time")
    private int mTime;

    @SerializedName("timeUnit")
    private String mTimeUnit;

    public List<LiveTimeRecord> getLiveTimeRecordList() {
        return liveTimeRecordList;
    }

    public int getmTime() {
        return mTime;
    }

    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public void setLiveTimeRecordList(List<LiveTimeRecord> liveTimeRecordList) {
        this.liveTimeRecordList = liveTimeRecordList;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    public void setmTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }
}
