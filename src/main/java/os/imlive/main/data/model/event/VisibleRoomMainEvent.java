/*
 * Stores a position as currentIndex plus a refresh flag, both settable afterward, and currentIndex
 * is open to code in the same package. For position 3 and refresh true, toString returns
 * VisibleRoomMainEvent{currentIndex=3, mRefresh=true}.
 */
package os.imlive.main.data.model.event;

public class VisibleRoomMainEvent {
    int currentIndex;
    private boolean mRefresh;

    public VisibleRoomMainEvent(int position, boolean refresh) {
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
        return "VisibleRoomMainEvent{" +
                "currentIndex=" + currentIndex +
                ", mRefresh=" + mRefresh +
                '}';
    }
}
