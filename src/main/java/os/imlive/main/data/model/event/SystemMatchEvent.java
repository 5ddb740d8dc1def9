/*
 * State of the system PK match: matching is true while a match runs, with countdownMillis left
 * before it times out; false (and 0) when it stopped.
 */
package os.imlive.main.data.model.event;

public class SystemMatchEvent {

    public final boolean matching;
    public final long countdownMillis;

    public SystemMatchEvent(boolean matching, long countdownMillis) {
        this.matching = matching;
        this.countdownMillis = countdownMillis;
    }

    public boolean isMatching() {
        return matching;
    }

    public long getCountdownMillis() {
        return countdownMillis;
    }
}
