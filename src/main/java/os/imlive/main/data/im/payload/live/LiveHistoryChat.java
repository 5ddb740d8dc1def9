/*
 * Wraps the historyList array of LiveChat entries. The getter returns the stored list itself,
 * which is null when the key is missing.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @ClassName: LiveHistoryChat
 * @Description: 聊天历史记录
 */
public class LiveHistoryChat {
    @SerializedName("historyList")
    private List<LiveChat> historyList;

    public List<LiveChat> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<LiveChat> historyList) {
        this.historyList = historyList;
    }
}
