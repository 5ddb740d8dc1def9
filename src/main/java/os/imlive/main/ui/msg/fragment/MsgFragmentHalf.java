/*
 * Shows the message list as an undimmed dialog anchored bottom-end. Tablets get a fixed width,
 * right and bottom padding and a rounded background, while phones get full width, no padding and a
 * plain background. newInstance passes only fromLive.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.R;

/**
 * 消息列表
 */
public class MsgFragmentHalf extends MsgFragmentBase {

    public static MsgFragmentHalf newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        MsgFragmentHalf fragment = new MsgFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // With no window the sizing is skipped and the dialog keeps its default layout.
        if (window != null) {
            if (DeviceUtil.isTablet(getContext())) {
                //是平板
                window.setLayout(getResources().getDimensionPixelSize(R.dimen.dimen_341), ViewGroup.LayoutParams.WRAP_CONTENT);
                int padding = getResources().getDimensionPixelSize(R.dimen.dimen_20);
                window.getDecorView().setPadding(0, 0, padding, padding);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Padding is set to zero on phones so the full-width window touches the edges.
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            // END with BOTTOM puts a tablet window in the bottom corner on the layout's end side;
            // at full width only BOTTOM matters.
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            window.setDimAmount(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same tablet test picks the background so it matches the window shape; the layout
        // must contain layout_container.
        if (DeviceUtil.isTablet(getContext())) {
            //平板
            view.findViewById(R.id.layout_container).setBackgroundResource(R.drawable.shape_bg_msg_half_round);
        } else {
            view.findViewById(R.id.layout_container).setBackgroundResource(R.drawable.shape_bg_msg_half);
        }
    }

    @Override
    public int getLayoutID() {
        // This layout also has to contain every view MsgFragmentBase_ViewBinding requires.
        return R.layout.fragment_msg_half;
    }
}
