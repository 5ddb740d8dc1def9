/*
 * Dialog variant of the chat fragment that docks at the bottom of the screen. onCreate sets the
 * dialog style and the base flags isHalf and fromMessage. onActivityCreated sizes and places the
 * dialog window once it exists. onResume stops taps outside the dialog from dismissing it.
 */
package os.imlive.main.ui.msg.fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.ChatUser;

public class ChatFragmentHalf extends ChatFragmentBase {

    /**
     * Sets only fromLive and chatUser; the keys the full variant adds stay absent here.
     */
    public static ChatFragmentHalf newInstance(boolean mHadLogin, ChatUser mChatUser) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", mHadLogin);
        args.putParcelable("chatUser", mChatUser);
        ChatFragmentHalf fragment = new ChatFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // On tablets the window is ui_360 wide and wraps its content in height (-2 is
            // LayoutParams.WRAP_CONTENT), with ui_12 of padding on the right and bottom so it sits
            // off the corner. On phones it spans the full width with no padding.
            if (DeviceUtil.isTablet(getContext())) {
                window.setLayout(getResources().getDimensionPixelSize(R.dimen.ui_360), -2);
                int px12 = getResources().getDimensionPixelSize(R.dimen.ui_12);
                window.getDecorView().setPadding(0, 0, px12, px12);
            } else {
                window.setLayout(MATCH_PARENT, -2);
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            // BOTTOM with END places the window in the bottom corner on the end side, and a dim
            // amount of 0 leaves whatever is behind the dialog undimmed.
            window.setGravity(Gravity.BOTTOM | Gravity.END);
            window.setDimAmount(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog13050);
        // The flags are set after super.onCreate, so base code that runs inside super.onCreate
        // still sees their previous values.
        isHalf = true;
        fromMessage = false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.main_include_title_chat_list_half;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog can be null when the fragment is not shown as a dialog, hence the check.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
