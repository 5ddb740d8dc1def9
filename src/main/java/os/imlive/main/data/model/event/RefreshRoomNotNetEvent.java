/*
 * Carries one int index, set at construction, with no setter to change it.
 */
package os.imlive.main.data.model.event;

public class RefreshRoomNotNetEvent {
    int index;

    public RefreshRoomNotNetEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
