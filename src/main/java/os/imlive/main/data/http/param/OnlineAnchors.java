/*
 * Holds a count and a list of LiveAnchorInfoList entries. No field has @SerializedName, so Gson
 * matches the keys "count" and "liveAnchorInfoList" to the field names, and renaming a field
 * changes the key.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;
import java.util.List;

public class OnlineAnchors implements Serializable {
    private int count;
    private List<LiveAnchorInfoList> liveAnchorInfoList;

    public int getCount() {
        return count;
    }

    public List<LiveAnchorInfoList> getLiveAnchorInfoList() {
        return liveAnchorInfoList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLiveAnchorInfoList(List<LiveAnchorInfoList> liveAnchorInfoList) {
        this.liveAnchorInfoList = liveAnchorInfoList;
    }
}
