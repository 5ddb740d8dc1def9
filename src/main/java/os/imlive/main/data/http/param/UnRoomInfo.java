/*
 * Plain Serializable holder for a single long with a getter and a setter. The field is
 * package-private and stays 0 until it is set.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;

public class UnRoomInfo implements Serializable {
    long unRoomId;

    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
