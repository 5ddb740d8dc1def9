/*
 * EventBus signal that the system PK match was cancelled, so the match view closes.
 */
package os.imlive.main.data.model.event;

public class SystemMatchCancelEvent {
}
