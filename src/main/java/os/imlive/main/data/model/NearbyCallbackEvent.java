/*
 * Carries one visible flag fixed by the constructor; there is no setter, so each change needs a
 * new event.
 */
package os.imlive.main.data.model;

public class NearbyCallbackEvent {
    boolean visible;

    public NearbyCallbackEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
