/*
 * Shows a red-packet popup. Tapping the open button swaps the open layout for the closed one,
 * slides the result panel upward, and then reveals the amount and notifies the listener. The
 * amount must be given through setData before the dialog is built, because initView reads it once
 * inside onCreateDialog. The class also owns a separate loading dialog that showDialogWith adds to
 * the host activity's fragment manager and cancelDialog removes. The host activity is captured in
 * onCreate, and both onCreateDialog and the loading-dialog methods rely on that having run first.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.jetbrains.annotations.NotNull;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;

public class SuperRedPacketDialog extends BaseDialog {

    @BindView(R.id.rlyOpen)
    RelativeLayout rlyOpen;
    @BindView(R.id.rlyClose)
    RelativeLayout rlyClose;
    @BindView(R.id.llyResult)
    LinearLayout llyResult;
    @BindView(R.id.llyAmount)
    LinearLayout llyAmount;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    /**
     * Host activity taken in onCreate; it stays null until then, so onCreateDialog, showDialogWith
     * and checkNormally all depend on that call order.
     */
    private FragmentActivity context;
    private Window mWindow;
    private LoadingDialog mDialog;
    private OnGiftGivingListener onGiftGivingListener;

    /**
     * Read only once, by initView during onCreateDialog, so calling setData after the dialog is
     * built does not change the shown text.
     */
    private long mAmount;

    private Unbinder mUnbinder;

    /**
     * True only when the loading dialog exists, is currently added and the host is not finishing;
     * cancelDialog relies on it so it never dismisses a loading dialog that was never shown.
     */
    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_super_red_packet, null);
        // The binding fills the @BindView fields from this view, and initView at the end of this
        // method needs them, so binding must come first; the returned Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(view);
        // Neither back nor a touch outside closes the popup, so the ivGot button's dismiss is the
        // only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mWindow = dialog.getWindow();
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示位置
        mWindow.setGravity(Gravity.CENTER);
        // Zero dim leaves the content behind the popup fully visible.
        mWindow.setDimAmount(0.f);
        initView();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the same full-width, content-height, centred layout each time the dialog
        // starts, on top of what onCreateDialog set.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示位置
        mWindow.setGravity(Gravity.CENTER);
    }

    public interface OnGiftGivingListener {
        void follow();

        void onRefreshRedPacket();
    }

    private void initView() {
        // The number is joined directly to the super_money string, so an amount of 500 shows "500"
        // followed by that text.
        tvAmount.setText(mAmount + getResources().getString(R.string.super_money));
    }

    public void setData(long amount) {
        this.mAmount = amount;
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }

    @OnClick({R.id.ivGot,
            R.id.ivOpen,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGot:
                dismiss();
                break;
            // Switches to the closed state, records an analytics event, then runs the reveal
            // animation; the amount panel only appears once that animation ends.
            case R.id.ivOpen:
                rlyOpen.setVisibility(View.GONE);
                rlyClose.setVisibility(View.VISIBLE);
                MobAgent.pushRoomSuperPacketOpen(getActivity());
                startResultView();
                break;
        }
    }

    private void startResultView() {
        int[] position = new int[2];
        llyResult.getLocationInWindow(position);      // 获取控件在自身window中的位置
        // translationY is relative to the laid-out position, so llyResult ends 78 dp above where
        // the layout placed it, reached over the 400 ms set below.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llyResult, "translationY",
                0f, -DensityUtil.dp2px(78));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can finish after onDestroyView has unbound the views and nulled
                // this field, so the check avoids touching a cleared view.
                if (llyAmount != null) {
                    llyAmount.setVisibility(View.VISIBLE);
                }
                // The listener is optional; without one the reveal still happens but nothing is
                // refreshed.
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.onRefreshRedPacket();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    /**
     * 显示
     */
    public void showDialogWith(String msg) {
        // Created lazily on first use and reused afterwards, cancelable both through the fragment
        // flag and LoadingDialog's own switch.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        // Skipped while already added, so repeated calls never stack a second copy; the message is
        // only replaced when the dialog is not showing.
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    /**
     * 取消
     */
    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

}
