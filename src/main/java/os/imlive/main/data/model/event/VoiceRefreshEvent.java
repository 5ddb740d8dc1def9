/*
 * Asks the voice-link lists and dialogs to reload; type says which list changed.
 */
package os.imlive.main.data.model.event;

public class VoiceRefreshEvent {

    public final int type;

    public VoiceRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
