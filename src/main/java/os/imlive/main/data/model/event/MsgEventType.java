/*
 * Lists two kinds of message event, MSG and UNFOLLOW, with no extra data.
 */
package os.imlive.main.data.model.event;

public enum MsgEventType {
    MSG, UNFOLLOW
}
