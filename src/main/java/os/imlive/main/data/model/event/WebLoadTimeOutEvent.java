/*
 * Holds an int type that stays 0 when the no-argument constructor is used.
 */
package os.imlive.main.data.model.event;

public class WebLoadTimeOutEvent {
    int type = 0;

    public WebLoadTimeOutEvent() {
    }

    public WebLoadTimeOutEvent(int type) {
        this.type = type;
    }
}
