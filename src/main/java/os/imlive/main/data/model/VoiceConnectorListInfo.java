/*
 * Wraps a list of connected voice users together with a count. Gson parses both from the keys
 * voiceUserList and count. The count is its own field and is not derived from the list's size.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @description:获取连麦用户信息
 */

public class VoiceConnectorListInfo implements Serializable {
    private static final long serialVersionUID = -121852801608126295L;
    @SerializedName("voiceUserList")
    private List<VoiceUserList> voiceUserList;
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return voiceUserList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        this.voiceUserList = voiceUserList;
    }
}
