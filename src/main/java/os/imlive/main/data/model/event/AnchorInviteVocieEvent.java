/*
 * EventBus signal that the anchor invited a user to voice link from the recently-active list; the live fragments open their invite handling on it.
 */
package os.imlive.main.data.model.event;

public class AnchorInviteVocieEvent {
}
