/*
 * Holds one live-init flag set by the constructor, read via isLiveInit and replaceable via
 * setLiveInit.
 */
package os.imlive.main.data.model.event;

public class LiveInitEvent {
    private boolean mLiveInit;

    public LiveInitEvent(boolean mLiveInit) {
        this.mLiveInit = mLiveInit;
    }

    public boolean isLiveInit() {
        return mLiveInit;
    }

    public void setLiveInit(boolean liveInit) {
        mLiveInit = liveInit;
    }
}
