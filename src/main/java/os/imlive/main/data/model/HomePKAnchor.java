/*
 * Wraps a single Anchor as one row of a multi-type list adapter; getItemType returns the fixed
 * type 6 that picks its layout.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomePKAnchor implements MultiItemEntity {
    private Anchor homePKAnchor;

    @Override
    public int getItemType() {
        return 6;
    }

    public Anchor getHomePKAnchor() {
        return homePKAnchor;
    }

    public void setHomePKAnchor(Anchor homePKAnchor) {
        this.homePKAnchor = homePKAnchor;
    }
}
