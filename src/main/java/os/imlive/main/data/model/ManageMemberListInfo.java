/*
 * Wraps a page of managed members with a current count and a maximum. The two counts arrive
 * separately from the list.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManageMemberListInfo implements Serializable {

    private static final long serialVersionUID = -708768707055898770L;
    /**
     * Nothing here checks curCount against the list size or against max. The list itself is null
     * when "memberRespList" is absent.
     */
    @SerializedName("curCount")
    private int curCount;
    @SerializedName("max")
    private int max;
    @SerializedName("memberRespList")
    private List<ManageMemberInfo> memberRespList;

    public int getCurCount() {
        return curCount;
    }

    public int getMax() {
        return max;
    }

    public List<ManageMemberInfo> getMemberRespList() {
        return memberRespList;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMemberRespList(List<ManageMemberInfo> memberRespList) {
        this.memberRespList = memberRespList;
    }
}
