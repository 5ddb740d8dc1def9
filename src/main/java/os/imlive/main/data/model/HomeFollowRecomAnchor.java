/*
 * Wraps a list of Anchor objects as one row of a multi-type list adapter.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeFollowRecomAnchor implements MultiItemEntity {
    private List<Anchor> homeFollowRecom;

    public List<Anchor> getHomeFollowRecom() {
        return homeFollowRecom;
    }

    public void setHomeFollowRecom(List<Anchor> homeFollowRecom) {
        this.homeFollowRecom = homeFollowRecom;
    }

    @Override
    public int getItemType() {
        // Type 8 picks this row's layout; it differs from the 6 and 7 returned by HomePKAnchor and
        // HomeRedPacketAnchor, so an adapter can tell the three apart.
        return 8;
    }
}
