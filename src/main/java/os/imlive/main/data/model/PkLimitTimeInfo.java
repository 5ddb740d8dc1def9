/*
 * Serializable holder for four long values: an hour begin and end, a pkSwitch value and a times
 * count, each read and written through plain accessors.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class PkLimitTimeInfo implements Serializable {
    private long hourBegin;
    private long hourEnd;
    private long pkSwitch;
    /**
     * No setter checks its input, so hourBegin may exceed hourEnd, and every field stays 0 until
     * it is set.
     */
    private long times;

    public long getHourBegin() {
        return hourBegin;
    }

    public long getHourEnd() {
        return hourEnd;
    }

    public long getPkSwitch() {
        return pkSwitch;
    }

    public long getTimes() {
        return times;
    }

    public void setHourBegin(long hourBegin) {
        this.hourBegin = hourBegin;
    }

    public void setHourEnd(long hourEnd) {
        this.hourEnd = hourEnd;
    }

    public void setPkSwitch(long pkSwitch) {
        this.pkSwitch = pkSwitch;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
