/*
 * A voice-link action on one user: type 1 mutes the local mic, 2 unmutes it, 3 and 4 the
 * anchor's close and kick actions on that mic. uid is the user acted on.
 */
package os.imlive.main.data.model.event;

public class VoiceActionEvent {

    public final int uid;
    public final int type;

    public VoiceActionEvent(int uid, int type) {
        this.uid = uid;
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }
}
