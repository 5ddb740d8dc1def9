/*
 * Wraps a list of recommended Anchor entries as one row for a multi-type list adapter.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SystemRecommendAnchor implements MultiItemEntity {

    private List<Anchor> recommendAnchor;

    public List<Anchor> getRecommendAnchor() {
        return recommendAnchor;
    }

    public void setRecommendAnchor(List<Anchor> recommendAnchor) {
        this.recommendAnchor = recommendAnchor;
    }

    /**
     * Always 1. The adapter chooses this row's layout by that number, so it must differ from the
     * other item types in the same list.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
