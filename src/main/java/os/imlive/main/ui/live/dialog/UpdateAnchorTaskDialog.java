/*
 * Builds a dialog from the dialog_update_anchor_task layout: the cancel button only closes it,
 * while the start button first notifies a listener and then closes it. The constructor only
 * prepares the view; judgeShow supplies the listener, attaches the view to the window at full
 * width and shows the dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import os.imlive.main.R;

public class UpdateAnchorTaskDialog extends Dialog {

    private ViewGroup mViewGroup;
    private Activity activity;
    /**
     * Null until judgeShow sets it, and judgeShow may itself be passed null, so the start button
     * checks before calling it.
     */
    private OnStartTaskListener onStartTaskListener;

    public interface OnStartTaskListener{
        void clickStartTask();
    }

    public UpdateAnchorTaskDialog(Activity activity) {
        super(activity, R.style.dialogStyle);
        this.activity = activity;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_update_anchor_task, null);
        mViewGroup.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        mViewGroup.findViewById(R.id.btn_start_task).setOnClickListener(v -> {
            if (onStartTaskListener != null){
                onStartTaskListener.clickStartTask();
            }
            dismiss();
        });
        setCanceledOnTouchOutside(true);
    }

    public void judgeShow(OnStartTaskListener onStartTaskListener) {
        this.onStartTaskListener = onStartTaskListener;
        Window window = getWindow();
        // Without a window nothing is set up or shown, though the listener stays stored.
        if (window!=null){
            window.setContentView(mViewGroup);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams mWindowParams = window.getAttributes();
            mWindowParams.windowAnimations = R.style.DialogAnimation2;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(mWindowParams);
            show();
        }
    }
}
