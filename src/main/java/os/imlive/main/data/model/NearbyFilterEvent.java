/*
 * Carries a sexType and sortType pair fixed at construction; there are no setters, so a changed
 * filter needs a new instance.
 */
package os.imlive.main.data.model;

public class NearbyFilterEvent {

    private int sexType;
    private int sortType;

    public NearbyFilterEvent(int sexType, int sortType) {
        this.sexType = sexType;
        this.sortType = sortType;
    }

    public int getSexType() {
        return sexType;
    }

    public int getSortType() {
        return sortType;
    }
}
