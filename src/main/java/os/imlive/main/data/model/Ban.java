/*
 * Holds a ban notice that Gson fills from the JSON keys remark, time, title, reason and uid. Only
 * the time has a setter, so it is the one field callers can replace after parsing. The uid is a
 * primitive long, so it reads 0 when the key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class Ban {
    @SerializedName("remark")
    private String remark;
    @SerializedName("time")
    private String mTime;
    @SerializedName("title")
    private String title;
    @SerializedName("reason")
    private String reason;
    @SerializedName("uid")
    private long uid;

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }
}
