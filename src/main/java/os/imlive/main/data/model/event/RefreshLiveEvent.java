/*
 * Holds one refresh flag given at construction, read via refresh() and replaceable via setRefresh.
 */
package os.imlive.main.data.model.event;

public class RefreshLiveEvent {
    private boolean mRefresh;

    public RefreshLiveEvent(boolean refresh) {
        mRefresh = refresh;
    }

    public boolean refresh() {
        return mRefresh;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }
}
