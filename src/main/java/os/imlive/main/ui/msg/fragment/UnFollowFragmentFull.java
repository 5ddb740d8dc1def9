/*
 * Supplies only its layout id and a factory that stores fromLive in the arguments; unlike
 * UnFollowFragmentHalf, it leaves the dialog style and window at their defaults.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;
import os.imlive.main.R;

public class UnFollowFragmentFull extends UnFollowFragmentBase {
    @Override
    public int getLayoutID() {
        return R.layout.layout_un_follow_fragment_full;
    }

    /**
     * fromLive decides whether the close button dismisses the dialog and whether chats open as
     * dialogs or as activities.
     */
    public static UnFollowFragmentFull newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        UnFollowFragmentFull fragment = new UnFollowFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }
}
