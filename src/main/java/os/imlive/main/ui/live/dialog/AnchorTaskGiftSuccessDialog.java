/*
 * Full-screen dialog announcing an anchor task reward, built from the `LiveTaskStatus` passed to
 * `judgeShow`. It shows a title, HTML content and an image, plus a next button that may open the
 * next task URL and always closes the dialog. The views are filled only in `judgeShow`, because
 * the status is null during construction. Type 1 removes dismissal by outside touch and by the
 * back key.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveTaskStatus;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.CommonUtils;

/**
 * 主播领取任务成功弹框
 */
public class AnchorTaskGiftSuccessDialog extends Dialog {

    private FragmentActivity activity;
    private ViewGroup mViewGroup;
    private TextView tvTitle, tvNumber, tvNext;
    private AppCompatImageView ivImg;
    private LiveTaskStatus taskStatus;
    /**
     * Value 1 locks the dialog so only the next button closes it.
     */
    private int type;

    public AnchorTaskGiftSuccessDialog(FragmentActivity context, int type) {
        super(context, R.style.fullScreenDialog);
        this.activity = context;
        this.type = type;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_anchor_task_gift_success, null);
        tvTitle = mViewGroup.findViewById(R.id.tv_title);
        ivImg = mViewGroup.findViewById(R.id.iv_img);
        tvNumber = mViewGroup.findViewById(R.id.tv_number);
        tvNext = mViewGroup.findViewById(R.id.tv_next);
        mViewGroup.findViewById(R.id.tv_next).setOnClickListener(view -> {
            // Taps that CommonUtils counts as repeated are ignored.
            if (CommonUtils.isMultipleClicks()) return;
            // The button's action depends on the URL, not on the task type that chooses its label.
            if (taskStatus != null && !TextUtils.isEmpty(taskStatus.getNextTaskUrl())) {
                PageRouter.jump(context, taskStatus.getNextTaskUrl());
            }
            dismiss();
        });
        setCanceledOnTouchOutside(type != 1);
        initData();
    }

    //初始化界面数据
    private void initData() {
        // Needs a status and bound views; the tvTitle check stands for all the views found in the
        // constructor.
        if (taskStatus != null && tvTitle != null) {
            tvTitle.setText(taskStatus.getName());
            tvNumber.setText(Html.fromHtml(taskStatus.getContent()));
            tvTitle.setText(taskStatus.getName());
            // The image is loaded with the host activity as the context.
            GlideLoader.loadLiveImage(activity, taskStatus.getUrl(), ivImg);
            // The label follows the task type: 2 gives "好的", 1 gives "完成更多任务", and any other type
            // keeps the label already on the button.
            if (taskStatus.getType() == 2) {
                tvNext.setText("好的");
            } else if (taskStatus.getType() == 1) {
                tvNext.setText("完成更多任务");
            }
        }
    }

    /**
     * Use this instead of show(): it sets the content view, full width (-1) and wrap-content
     * height (-2), the bottom-in animation and zero decor padding, then fills the views and shows
     * the dialog.
     */
    public void judgeShow(LiveTaskStatus status) {
        taskStatus = status;
        Window mWindow = getWindow();
        if (null != mWindow) {
            mWindow.setContentView(mViewGroup);
            getWindow().setLayout(-1, -2);
            WindowManager.LayoutParams attr =  mWindow.getAttributes();
            attr.windowAnimations = R.style.PopupWindowAnimationBottomIn;
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            mWindow.setAttributes(attr);
            initData();
            show();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored when type is 1.
        if (type != 1) {
            super.onBackPressed();
        }
    }
}
