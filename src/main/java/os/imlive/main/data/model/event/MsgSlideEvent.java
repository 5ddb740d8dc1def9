/*
 * An action chosen on a swiped row of a message list: eventType names the list (MSG or
 * UNFOLLOW), position the adapter position, type the action (0 mark read, 1 delete).
 */
package os.imlive.main.data.model.event;

public class MsgSlideEvent {

    public final MsgEventType eventType;
    public final int position;
    public final int type;

    public MsgSlideEvent(MsgEventType eventType, int position, int type) {
        this.eventType = eventType;
        this.position = position;
        this.type = type;
    }
}
