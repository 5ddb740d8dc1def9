/*
 * Wraps one boolean set at construction, read through black() and changeable later with setBlack.
 */
package os.imlive.main.data.model.event;

public class BlackEvent {
    private boolean mBlack;

    public BlackEvent(boolean black) {
        mBlack = black;
    }

    public boolean black() {
        return mBlack;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }
}
