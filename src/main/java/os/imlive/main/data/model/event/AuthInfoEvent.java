/*
 * EventBus signal that the user's phone binding or real-name state changed, so pages showing it reload.
 */
package os.imlive.main.data.model.event;

public class AuthInfoEvent {
}
