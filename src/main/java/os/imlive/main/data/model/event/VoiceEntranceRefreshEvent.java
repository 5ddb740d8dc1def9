/*
 * EventBus signal that the voice-link apply list changed, so the link entrance in the room refreshes its count.
 */
package os.imlive.main.data.model.event;

public class VoiceEntranceRefreshEvent {
}
