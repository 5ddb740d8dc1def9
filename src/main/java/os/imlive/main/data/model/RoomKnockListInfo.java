/*
 * Carries a list of KnockUserBase through Java serialization. Writing it succeeds only if the list
 * and its elements are themselves Serializable.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class RoomKnockListInfo implements Serializable {

    private List<KnockUserBase> userInfos;

    public List<KnockUserBase> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<KnockUserBase> userInfos) {
        this.userInfos = userInfos;
    }
}
