/*
 * Carries a current index and a refresh flag, both set at construction and changeable through
 * setters. toString shows both values; position 2 with refresh true gives
 * VisibleLiveHotCategoryEvent{currentIndex=2, mRefresh=true}.
 */
package os.imlive.main.data.model.event;

public class VisibleLiveHotCategoryEvent {
    int currentIndex;
    private boolean mRefresh;

    public VisibleLiveHotCategoryEvent(int position, boolean refresh) {
        currentIndex = position;
        mRefresh = refresh;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean refresh() {
        return mRefresh;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }

    @Override
    public String toString() {
        return "VisibleLiveHotCategoryEvent{" +
                "currentIndex=" + currentIndex +
                ", mRefresh=" + mRefresh +
                '}';
    }
}
