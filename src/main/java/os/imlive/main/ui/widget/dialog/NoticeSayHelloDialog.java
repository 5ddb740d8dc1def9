/*
 * Shows an incoming greeting as a transparent, full-screen dialog with the sender's circular
 * avatar, name and message text. onCreate reads a YoYoChatMsg from the "data" argument, and
 * onCreateDialog binds the views and then fills them through setData. onViewClicked closes the
 * dialog, first routing to the message's systemYoYoUrl when one of the jump targets is tapped. The
 * OnCloseDialogListener is notified after every close made through these buttons.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;



import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;

public class NoticeSayHelloDialog extends BaseDialog {

    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_msg)
    AppCompatTextView tvMsg;
    private Unbinder mUnbinder;
    /**
     * Null when no "data" argument was given. In that case the views keep their layout defaults
     * and every click only closes the dialog.
     */
    private YoYoChatMsg msg;

    private OnCloseDialogListener mOnCloseDialogListener;

    public interface OnCloseDialogListener {
        void clickCloseDialog();
    }

    public NoticeSayHelloDialog() {
    }

    /**
     * Must run after ButterKnife has bound the views, which is why onCreateDialog calls it last.
     */
    private void setData() {
        if (msg != null) {
            // Loads through the application context, with default_feed_cover as the placeholder.
            ImageLoader.loadCircle(FloatingApplication.getInstance(), msg.getHead(),
                    ivHead, R.drawable.default_feed_cover);
            tvMsg.setText(msg.getContent());
            tvName.setText(msg.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            msg = (YoYoChatMsg) bundle.getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_notice_say_hello, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.theme_dialog_background_transparent);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Fills the screen with no dim. The layout flags let the content draw under the status
        // bar, which is made transparent.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.START);
        window.setDimAmount(0f);
        int sdkInt = Build.VERSION.SDK_INT;
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The extra attribute change through c.a runs only from Android P on. On lower levels the
        // attributes are written back unchanged.
        if (sdkInt >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = 1;
        }
        window.setAttributes(lp);
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.close_bt, R.id.lly_all, R.id.home_chat_tv})
    public void onViewClicked(View view) {
        // The close button and the two jump targets share this handler. Every path dismisses first
        // and then notifies the listener.
        switch (view.getId()) {
            case R.id.close_bt:
                dismiss();
                if (mOnCloseDialogListener != null)
                    mOnCloseDialogListener.clickCloseDialog();
                break;
            case R.id.lly_all:
            case R.id.home_chat_tv:
                // Jumps only when a message with a non-empty URL is present. Otherwise the click
                // just closes the dialog.
                if (msg != null && !TextUtils.isEmpty(msg.getSystemYoYoUrl())) {
                    PageRouter.jump(getActivity(), msg.getSystemYoYoUrl());
                }
                dismiss();
                if (mOnCloseDialogListener != null)
                    mOnCloseDialogListener.clickCloseDialog();
                break;
        }
    }

    /**
     * Must be set before the dialog closes to receive the call. A null listener is allowed and is
     * skipped.
     */
    public void setOnCloseDialogListener(OnCloseDialogListener onCloseDialogListener) {
        this.mOnCloseDialogListener = onCloseDialogListener;
    }

}
