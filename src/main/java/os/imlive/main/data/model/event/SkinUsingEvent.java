/*
 * Payload of CommonEvent(EventType.SKIN_USING): the app skin (launcher alias and tab icons) was switched.
 */
package os.imlive.main.data.model.event;

public class SkinUsingEvent {
}
