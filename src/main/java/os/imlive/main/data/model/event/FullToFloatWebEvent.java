/*
 * Carries one public string, data, set by the only constructor.
 */
package os.imlive.main.data.model.event;

public class FullToFloatWebEvent {
    public String data;

    public FullToFloatWebEvent(String data) {
        this.data = data;
    }
}
