/*
 * Carries a current index, taken from the constructor's position argument, and a refresh flag.
 * Both have setters, and currentIndex is package-private, so code in the same package can read it
 * directly.
 */
package os.imlive.main.data.model.event;

public class VisibleLiveHotEvent {
    int currentIndex;
    private boolean mRefresh;

    public VisibleLiveHotEvent(int position, boolean refresh) {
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
}
