/*
 * Pairs a count with a list of LiveAudienceUser; nothing ties count to the list size, so the two
 * can differ. Serializing an instance requires the list's elements to be serializable.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class NewAudiencesInfo implements Serializable {
    private int count;
    private List<LiveAudienceUser> userInfoList;

    public int getCount() {
        return count;
    }

    public List<LiveAudienceUser> getUserInfoList() {
        return userInfoList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserInfoList(List<LiveAudienceUser> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
