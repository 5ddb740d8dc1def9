/*
 * Rows of the greeting lists (unfollowed senders and auto greetings): the same row as the message
 * center, in a layout whose content sits in three nested containers (ll_container, the click
 * container and conLayout) so each list can register its own click target. Slide actions are
 * posted as MsgSlideEvent for the UNFOLLOW list.
 */
package os.imlive.main.ui.msg.adapter;

import os.imlive.main.R;
import os.imlive.main.data.model.event.MsgEventType;

public class SayHiMsgAdapter extends RemoteMsgAdapter {

    public SayHiMsgAdapter() {
        super(R.layout.item_say_hi_msg, MsgEventType.UNFOLLOW);
    }
}
