/*
 * Wraps a list of Anchor objects as one multi-type adapter row of type 7; the list stays null
 * until setHomeRedPacketAnchor is called.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeRedPacketAnchor implements MultiItemEntity {
    private List<Anchor> homeRedPacketAnchor;

    public List<Anchor> getHomeRedPacketAnchor() {
        return homeRedPacketAnchor;
    }

    public void setHomeRedPacketAnchor(List<Anchor> homeRedPacketAnchor) {
        this.homeRedPacketAnchor = homeRedPacketAnchor;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}
