/*
 * Carries a client id string that is fixed at construction, since there is no setter.
 */
package os.imlive.main.data.model.event;

public class KickEvent {
    private String clientId;

    public KickEvent(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
