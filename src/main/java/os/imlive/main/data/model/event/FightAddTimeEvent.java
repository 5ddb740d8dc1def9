/*
 * Posted when a room fight starts or gets more time: time is the remaining seconds the fight view counts down from.
 */
package os.imlive.main.data.model.event;

public class FightAddTimeEvent {

    public final int time;

    public FightAddTimeEvent(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
