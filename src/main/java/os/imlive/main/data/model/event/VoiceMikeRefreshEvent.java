/*
 * Wraps one LiveVoiceMike payload given to the constructor. setLiveVoiceMike can swap it later,
 * and getLiveVoiceMike returns whatever reference is currently held.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.im.payload.live.LiveVoiceMike;

public class VoiceMikeRefreshEvent {

    private LiveVoiceMike liveVoiceMike;

    public VoiceMikeRefreshEvent(LiveVoiceMike liveVoiceMike) {
        this.liveVoiceMike = liveVoiceMike;
    }

    public LiveVoiceMike getLiveVoiceMike() {
        return liveVoiceMike;
    }

    public void setLiveVoiceMike(LiveVoiceMike liveVoiceMike) {
        this.liveVoiceMike = liveVoiceMike;
    }
}
