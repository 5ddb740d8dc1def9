/*
 * EventBus signal that a cooperation award was claimed, so the cooperation view hides its gift badge.
 */
package os.imlive.main.data.model.event;

public class CooperationAwardEvent {
}
