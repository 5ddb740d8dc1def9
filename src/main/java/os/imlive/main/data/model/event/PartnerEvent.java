/*
 * EventBus signal that the anchor's cooperation partner list changed (a partner IM arrived); the partner dialog reloads.
 */
package os.imlive.main.data.model.event;

public class PartnerEvent {
}
