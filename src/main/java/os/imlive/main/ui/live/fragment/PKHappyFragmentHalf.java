/*
 * Bottom-anchored, full-width variant of the PK dialog, created through newInstance with the
 * argument keys that the base class reads. onCreate sets a no-title style before the dialog is
 * built. onActivityCreated, which runs once the dialog window exists, sizes that window and
 * removes the background dim.
 */
package os.imlive.main.ui.live.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import os.imlive.main.R;

public class PKHappyFragmentHalf extends PKHappyFragmentBase {

    /**
     * Keys must match the strings read in PKHappyFragmentBase.initVariables. A mismatched key
     * silently yields the default value.
     */
    public static PKHappyFragmentHalf newInstance(long liveId, long blackLiveId, String avatarUrlA, String avatarUrlB, boolean isMatching) {
        PKHappyFragmentHalf fragmentHalf = new PKHappyFragmentHalf();

        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        bundle.putLong("blackLiveId", blackLiveId);
        bundle.putString("avatarA", avatarUrlA);
        bundle.putString("avatarB", avatarUrlB);
        bundle.putBoolean("isMatching", isMatching);

        fragmentHalf.setArguments(bundle);
        return fragmentHalf;
    }

    @Override
    public int getLayoutID() {
        return R.layout.live_fragment_password;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Full width and wrapped height, pinned to the bottom edge of the screen.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A dim of zero leaves the content behind the dialog undarkened.
        window.setDimAmount(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog. The base onCreate has
        // already read the arguments at this point.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_my);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

}
