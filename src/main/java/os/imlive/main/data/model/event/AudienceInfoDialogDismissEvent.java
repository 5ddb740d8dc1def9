/*
 * EventBus signal that a user card was opened from the online-audience list, so the open audience-list dialogs close themselves.
 */
package os.imlive.main.data.model.event;

public class AudienceInfoDialogDismissEvent {
}
