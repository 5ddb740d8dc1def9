/*
 * Holds the constructor's position as currentIndex, along with a refresh flag; both can be
 * replaced through setters. For position 0 and refresh false, toString yields
 * VisibleRoomChildEvent{currentIndex=0, mRefresh=false}.
 */
package os.imlive.main.data.model.event;

public class VisibleRoomChildEvent {
    int currentIndex;
    private boolean mRefresh;

    public VisibleRoomChildEvent(int position, boolean refresh) {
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
        return "VisibleRoomChildEvent{" +
                "currentIndex=" + currentIndex +
                ", mRefresh=" + mRefresh +
                '}';
    }
}
