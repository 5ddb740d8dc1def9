/*
 * EventBus signal asking the entertainment home to reload its room lists.
 */
package os.imlive.main.data.model.event;

public class RefreshRoomEvent {
}
