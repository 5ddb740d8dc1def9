/*
 * Callback of the public chat adapters (PubAdapter, V2PubAdapter and the pub view holders): a tap
 * on a sender's name, avatar or message row hands that user's uid to the room, which opens the
 * user's card. The adapters only call it with a uid greater than 0.
 */
package os.imlive.main.ui.live.adapter;

public interface OnUserClickListener {

    void onUserClick(long uid);
}
