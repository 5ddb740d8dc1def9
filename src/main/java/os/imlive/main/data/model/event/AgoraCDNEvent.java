/*
 * Asks the live fragment to tell the server about a CDN change of the Agora push: 0/1 add or delete the PK CDN, 2/3 the single-anchor CDN, 4 the voice CDN, 5/6 the cooperation CDN.
 */
package os.imlive.main.data.model.event;

public class AgoraCDNEvent {

    public final int type;

    public AgoraCDNEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
