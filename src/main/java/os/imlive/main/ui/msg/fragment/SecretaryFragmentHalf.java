/*
 * A bottom-anchored secretary dialog. newInstance stores only fromLive, so the title bar stays
 * visible, and the layout id returned here must supply every view the base class binds. The window
 * is set to full width and content height, with no dimming behind it.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

public class SecretaryFragmentHalf extends SecretaryFragmentBase {

    public static SecretaryFragmentHalf newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        SecretaryFragmentHalf fragment = new SecretaryFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_secretary_fragment_half;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and as tall as
        // its content.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created in order to take effect, and here it
        // runs after the base onCreate has read the arguments.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_GuardList);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returns the default dialog unchanged.
        return super.onCreateDialog(savedInstanceState);
    }
}
