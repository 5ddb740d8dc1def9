/*
 * Lets a room screen follow the gift panel: whether it is showing, and the height it takes up,
 * so gift animations and the chat list can move out of its way.
 */
package os.imlive.main.ui.callback;

public interface SendGiftDialogCallBack {

    void onDialogShow(boolean isShow);

    void onHeightChanged(int height);
}
