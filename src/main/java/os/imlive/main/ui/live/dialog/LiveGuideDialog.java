/*
 * Full-screen first-time guide for hosts that moves through a few steps. The right_up_down_rl step
 * is tapped twice, the first tap swapping its image and the second revealing guide page one.
 * next_tv moves from page one to page two, and end_tv closes the dialog and calls
 * OnLiveGuideListener.onEnd. Both guide images are scaled to a fixed aspect ratio when the dialog
 * is built.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * 主播新人指引
 */
public class LiveGuideDialog extends BaseDialog {

    @BindView(R.id.guide_fl_1)
    FrameLayout guideFl1;
    @BindView(R.id.guide_fl_2)
    FrameLayout guideFl2;
    @BindView(R.id.guide_img_1)
    AppCompatImageView guideImg1;
    @BindView(R.id.guide_img_2)
    AppCompatImageView guideImg2;
    @BindView(R.id.right_up_down_rl)
    RelativeLayout rightUpDownRl;
    @BindView(R.id.up_down_img)
    AppCompatImageView upDownImg;

    private Unbinder mUnbinder;
    private FragmentActivity fragmentActivity;
    /**
     * Tracks progress through the right_up_down_rl step: 0 before the first tap, 1 after it.
     */
    private int count;
    private OnLiveGuideListener mOnLiveGuideListener;

    public void setOnLiveGuideListener(OnLiveGuideListener listener) {
        mOnLiveGuideListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(fragmentActivity, R.layout.dialog_live_guide, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(fragmentActivity, R.style.Dialog_LiveGuide);
        dialog.setContentView(view);
        // Together with the back-key handler below, this makes end_tv and close_iv the dialog's
        // own ways to close itself.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0);
        int width = ScreenUtils.getScreenWidth();
        int widthT = 0, heightT = 0;
        FrameLayout.LayoutParams lp_frameLayout = (FrameLayout.LayoutParams) guideImg1.getLayoutParams();
        widthT = width;
        // Keeps a 375:217 ratio. For example, a width of 1080 gives 217*1080/375 = 624 after
        // integer division, and both guide images get this size.
        heightT = 217 * width / 375;
        lp_frameLayout.width = widthT;
        lp_frameLayout.height = heightT;
        guideImg1.setLayoutParams(lp_frameLayout);
        FrameLayout.LayoutParams lp_frameLayout2 = (FrameLayout.LayoutParams) guideImg2.getLayoutParams();
        lp_frameLayout2.width = widthT;
        lp_frameLayout2.height = heightT;
        guideImg2.setLayoutParams(lp_frameLayout2);
        //拦截返回键，不允许关闭
        dialog.setOnKeyListener((DialogInterface dialogInterface, int keyCode, KeyEvent event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @OnClick({R.id.next_tv, R.id.end_tv, R.id.close_iv, R.id.right_up_down_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Moves from guide page one to page two.
            case R.id.next_tv:
                guideFl1.setVisibility(View.GONE);
                guideFl2.setVisibility(View.VISIBLE);
                break;
            case R.id.close_iv:
            case R.id.end_tv:
                guideFl2.setVisibility(View.GONE);
                // dismissAllowingStateLoss avoids an exception if the state has already been
                // saved. onEnd is called after the dismiss is requested.
                dismissAllowingStateLoss();
                if (mOnLiveGuideListener != null) {
                    mOnLiveGuideListener.onEnd();
                }
                break;
            case R.id.right_up_down_rl:
                // The first tap only sets count and changes the image. Any later tap hides this
                // step and shows guide page one.
                if (count == 0) {
                    count = 1;
                    upDownImg.setImageResource(R.mipmap.ic_live_guide_up_down);
                } else {
                    rightUpDownRl.setVisibility(View.GONE);
                    guideFl1.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    public interface OnLiveGuideListener {
        void onEnd();
    }
}
