/*
 * Gson model for one entry in a LiveTime record list, holding a date string, an integer duration
 * with its own unit string, and an integer validDate.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveTimeRecord {

    @SerializedName("date")
    private String mDate;

    /**
     * Decoded as an int, so the JSON must give a whole number within int range for Gson to accept
     * it.
     */
    @SerializedName("duration")
    private int mDuration;

    @SerializedName("timeUnit")
    private String mTimeUnit;

    @SerializedName("validDate")
    private int mValidDate;

    public String getmDate() {
        return mDate;
    }

    public int getmDuration() {
        return mDuration;
    }

    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public int getmValidDate() {
        return mValidDate;
    }

    // The argument is stored as its decimal string form.
    public void setmDate(int date) {
        mDate = String.valueOf(date);
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setmTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }

    public void setmValidDate(int mValidDate) {
        this.mValidDate = mValidDate;
    }
}
