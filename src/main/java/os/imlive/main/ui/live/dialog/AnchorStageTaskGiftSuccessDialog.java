/*
 * Full-screen dialog confirming a completed anchor stage task. The constructor inflates the layout
 * and wires the next button. `judgeShow` stores the `LiveTaskStatus`, attaches the content as a
 * bottom sheet, fills the text and shows the dialog. Text is only filled there, because
 * `taskStatus` is still null when the constructor calls `initData`.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveTaskStatus;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.CommonUtils;

/**
 * 主播领取任务成功弹框
 */
public class AnchorStageTaskGiftSuccessDialog extends Dialog {

    private FragmentActivity activity;
    private ViewGroup mViewGroup;
    private TextView tvContent, tvNext;
    private LiveTaskStatus taskStatus;
    /**
     * Value 3 blocks dismissal both by an outside touch and by the back key.
     */
    private int type;

    public AnchorStageTaskGiftSuccessDialog(FragmentActivity context, int type) {
        super(context, R.style.fullScreenDialog);
        this.activity = context;
        this.type = type;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_anchor_stage_task_gift_success, null);
        tvContent = mViewGroup.findViewById(R.id.tv_content);
        tvNext = mViewGroup.findViewById(R.id.tv_next);
        mViewGroup.findViewById(R.id.tv_next).setOnClickListener(view -> {
            // Taps that CommonUtils counts as repeated are ignored.
            if (CommonUtils.isMultipleClicks()) return;
            // The app jumps only when a next-task URL exists; the dialog closes either way.
            if (taskStatus != null && !TextUtils.isEmpty(taskStatus.getNextTaskUrl())) {
                PageRouter.jump(context, taskStatus.getNextTaskUrl());
            }
            dismiss();
        });
        setCanceledOnTouchOutside(type != 3);
        initData();
    }

    //初始化界面数据
    private void initData() {
        if (taskStatus != null && tvContent != null) {
            // The content is HTML and is rendered through Html.fromHtml.
            tvContent.setText(Html.fromHtml(taskStatus.getContent()));
            // No URL gives the "好的" label and a URL gives "完成更多任务", matching what the button will
            // do.
            if (TextUtils.isEmpty(taskStatus.getNextTaskUrl())) {
                tvNext.setText("好的");
            } else {
                tvNext.setText("完成更多任务");
            }
        }
    }

    /**
     * Use this instead of show(): it sets the content view, full width (-1) and wrap-content
     * height (-2), the bottom-in animation and zero decor padding, then fills the text before
     * showing.
     */
    public void judgeShow(LiveTaskStatus status) {
        taskStatus = status;
        Window mWindow = getWindow();
        if (null != mWindow) {
            mWindow.setContentView(mViewGroup);
            getWindow().setLayout(-1, -2);
            WindowManager.LayoutParams attr = mWindow.getAttributes();
            attr.windowAnimations = R.style.PopupWindowAnimationBottomIn;
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            mWindow.setAttributes(attr);
            initData();
            show();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored when type is 3.
        if (type != 3) {
            super.onBackPressed();
        }
    }
}
