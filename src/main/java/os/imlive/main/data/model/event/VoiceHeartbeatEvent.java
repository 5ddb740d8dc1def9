/*
 * Starts (type 1) or stops (any other type, 2 in practice) the voice-link heartbeat the live fragments send while the user is on the mic.
 */
package os.imlive.main.data.model.event;

public class VoiceHeartbeatEvent {

    public final int type;

    public VoiceHeartbeatEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
