/*
 * Holds a single follow flag given at construction, read through follow() and replaceable with
 * setFollow.
 */
package os.imlive.main.data.model.event;

public class FollowAnchorEvent {
    private boolean follow;

    public FollowAnchorEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean follow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
