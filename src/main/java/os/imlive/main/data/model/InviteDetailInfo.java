/*
 * Holds an invite count and the list of invited users, decoded from the num and records keys.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailInfo {
    //邀请数量
    @SerializedName("num")
    private int inviteCount;
    //邀请用户列表
    @SerializedName("records")
    private List<InviteDetailRecordInfo> inviteDetailRecordInfoList;

    /**
     * Starting with an empty list makes the getter return non-null for an instance built in code
     * or decoded without a records key; Gson calls this constructor, then overwrites the list when
     * records is present.
     */
    public InviteDetailInfo() {
        inviteDetailRecordInfoList = new ArrayList<>();
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public List<InviteDetailRecordInfo> getInviteDetailRecordInfoList() {
        return inviteDetailRecordInfoList;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public void setInviteDetailRecordInfoList(List<InviteDetailRecordInfo> inviteDetailRecordInfoList) {
        this.inviteDetailRecordInfoList = inviteDetailRecordInfoList;
    }
}
