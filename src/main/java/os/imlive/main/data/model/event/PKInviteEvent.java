/*
 * The anchor tapped invite on a row of the PK invite list: item is that anchor, position the
 * adapter position at tap time.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.PKInviteList;

public class PKInviteEvent {

    public final PKInviteList item;
    public final int position;

    public PKInviteEvent(PKInviteList item, int position) {
        this.item = item;
        this.position = position;
    }

    public PKInviteList getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
