/*
 * A bottom-anchored variant of the unfollowed-messages dialog. It sets a no-title style in
 * onCreate, before the dialog exists. Once the activity is created, it sizes the window to full
 * width and content height, anchors it to the bottom and turns off the dimming behind it.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

public class UnFollowFragmentHalf extends UnFollowFragmentBase {

    @Override
    public int getLayoutID() {
        return R.layout.layout_un_follow_fragment_half;
    }

    public static UnFollowFragmentHalf newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        UnFollowFragmentHalf fragment = new UnFollowFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of 0 leaves whatever lies behind the dialog undimmed.
        window.setDimAmount(0f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before onCreateDialog runs; calling super first lets the base
        // class read fromLive and set up the view model.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_GuardList);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
