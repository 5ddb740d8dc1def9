/*
 * Posted when the user shown in a union-live room changes: tid is the uid now live (0 when nobody), read by the banner web views.
 */
package os.imlive.main.data.model.event;

public class UnionLiveUserEvent {

    public final long tid;

    public UnionLiveUserEvent(long tid) {
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }
}
