/*
 * Posted when the anchor's camera panel is closed, so the room fragment hides its more-panel; type tells which panel (1 the camera settings).
 */
package os.imlive.main.data.model.event;

public class DismissCameraEvent {

    public final int type;

    public DismissCameraEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
