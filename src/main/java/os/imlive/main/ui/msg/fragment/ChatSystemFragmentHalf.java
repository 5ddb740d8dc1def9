/*
 * A bottom-anchored, full-width, undimmed dialog version of the notice list with its own layout.
 * newInstance passes fromLive and msgType but never hideTitle, so the title always shows.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

/**
 * 系统通知-半屏
 */
public class ChatSystemFragmentHalf extends ChatSystemFragmentBase {

    /**
     * msgType should be 0, 1 or 2; any other value behaves as the system list.
     */
    public static ChatSystemFragmentHalf newInstance(boolean fromLive, int msgType) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putInt("msgType", msgType);
        ChatSystemFragmentHalf fragment = new ChatSystemFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window sizing waits for onActivityCreated, when the dialog and its window exist.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set before onCreateDialog builds the dialog, so it takes effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_chat_system_half;
    }
}
