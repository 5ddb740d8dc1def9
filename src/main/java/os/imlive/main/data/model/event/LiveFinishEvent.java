/*
 * Holds a single live-finished flag given at construction, read through liveFinished() or replaced
 * with setLiveFinished.
 */
package os.imlive.main.data.model.event;

public class LiveFinishEvent {
    private boolean mLiveFinished;

    public LiveFinishEvent(boolean liveFinished) {
        mLiveFinished = liveFinished;
    }

    public boolean liveFinished() {
        return mLiveFinished;
    }

    public void setLiveFinished(boolean liveFinished) {
        mLiveFinished = liveFinished;
    }
}
