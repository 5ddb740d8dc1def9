/*
 * Shows a full-screen reward popup from a notice passed in the fragment arguments, with a still
 * image loaded by Glide and an animated WebP loaded by Fresco. onCreate reads the arguments and
 * the fly-to target point. onCreateDialog then binds the views and fills them, so it depends on
 * that state being set first. Tapping confirm makes the image box fly to the target point and
 * shrink away, then dismisses the dialog and may route to a page URL. Every close path goes
 * through dismiss, which calls the listener only after a type-1 confirm tap.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

public class VipRewardDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_msg)
    AppCompatTextView tvContent;
    @BindView(R.id.tv_sure)
    AppCompatTextView tvSure;
    @BindView(R.id.rl_parent_2)
    RelativeLayout rlParent;
    @BindView(R.id.iv_close)
    AppCompatImageView ivClose;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;

    private FragmentActivity context;
    private LoadingDialog mDialog;
    private Window mWindow;
    private Unbinder mUnbinder;
    @BindView(R.id.rly_img)
    RelativeLayout rlyImg;
    @BindView(R.id.iv_img2)
    AppCompatImageView ivImg2;
    private LiveVipDailyNotice.VipDailyNotice mVipDailyNotice = null;
    /**
     * Window coordinates of the point the image box flies to. Zero means unset and is replaced in
     * onCreate.
     */
    private int mAnimEndX = 0;
    private int mAnimEndY = 0;
    private String title = "";
    /**
     * Set only by a confirm tap when type is 1, so closing, a load failure or a missing notice
     * never fires the dismiss listener.
     */
    private boolean openTurntable = false;
    private int  type= 0;//1转盘

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVipDailyNotice = (LiveVipDailyNotice.VipDailyNotice) bundle.getSerializable("data");
            title = bundle.getString("title");
            mAnimEndX = bundle.getInt("animEndX", 0);
            mAnimEndY = bundle.getInt("animEndY", 0);
            type = bundle.getInt("type", 0);
        }
        Log.d("VipRewardDialog","onCreate:animEndX"+mAnimEndX+" animEndY"+mAnimEndY);
        // A zero from the arguments falls back to 33dp in from the right and bottom edges. For
        // example, a 1080px-wide screen with dp2px(33) returning 99 gives 981, so a caller cannot
        // target exactly x=0.
        if (mAnimEndX==0){
            mAnimEndX = DensityUtil.getScreenWidth()- DensityUtil.dp2px(33);
        }
        if (mAnimEndY==0){
            mAnimEndY = DensityUtil.getScreenHeight()- DensityUtil.dp2px(33);
        }
        Log.d("VipRewardDialog","onCreate2:animEndX"+mAnimEndX+" animEndY"+mAnimEndY);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Binding must come before initViewData, which writes into the bound fields.
        View inflate = View.inflate(getActivity(), R.layout.dialog_vip_reward, null);
        mUnbinder = ButterKnife.bind(this, inflate);
        Dialog dialog = new Dialog(context, R.style.Dialog_VipReward);// 设置style
        dialog.setContentView(inflate);
        dialog.setCancelable(true);// 按返回键是否取消
        dialog.setCanceledOnTouchOutside(true);// 点击外部是否取消
        mWindow = dialog.getWindow();// 得到dialog的窗体，从而来设置dialog弹出的位置及对话框的宽度
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        mWindow.setLayout(-1, -1);
        mWindow.setGravity(Gravity.CENTER);
        // Runs inside onCreateDialog, so a null notice calls dismiss before the dialog is ever
        // shown.
        initViewData();
        return dialog;
    }

    @OnClick({R.id.iv_close, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing never sets openTurntable, so the dismiss listener stays silent on this path.
            case R.id.iv_close:
                if (sdvImg!=null){
                    sdvImg.clearAnimation();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                //领取之后播放飞的动画，等动画结束之后关闭，调转
                view.setEnabled(false);
                if (type==1){
                    openTurntable = true;
                }
                // The still image is revealed only now, so it travels with the box during the
                // fly-away.
                ivImg2.setVisibility(View.VISIBLE);
                showAssignView(rlyImg);
                break;
        }
    }

    private void initViewData() {
        // Without a notice there is nothing to display, so the dialog closes at once.
        if (mVipDailyNotice != null) {
            rlParent.setVisibility(View.VISIBLE);
            GlideLoader.loadLiveImage(context, mVipDailyNotice.getImgUrl(), ivImg2);
            tvContent.setText(mVipDailyNotice.getText());
            tvTitle.setText(title);
            tvSure.setText(mVipDailyNotice.getButton());
            startNetWebpAnim(mVipDailyNotice.getWebpUrl());
        } else {
            dismiss();
        }
    }

    public void showDialogWith(String msg) {
        // The loading dialog is created once and reused. The isAdded check keeps the same fragment
        // from being shown twice.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.show(context.getSupportFragmentManager(), "vipRewardDialog");
        }
    }

    public void cancelDialog() {
        // Dismisses only when the loading dialog is attached and the activity is not finishing.
        // dismissAllowingStateLoss tolerates state already being saved.
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    private boolean checkNormally() {
        if (mDialog != null && mDialog.isAdded() && !context.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran. Unbinding nulls every view field, which
        // is why other methods null-check sdvImg.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showAssignView(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Subtracting half the size moves the box's centre, not its corner, onto the target. For
        // example, a left of 200, a width of 400 and a target of 981 give 981 - 200 - 200 = 581.
        int movex = mAnimEndX - location[0] - rlyImg.getWidth()/2;
        int movey = mAnimEndY - location[1] - rlyImg.getHeight()/2;
        Log.d("VipRewardDialog","movex"+movex+" "+"movey"+movey+" "+"animEndX"+mAnimEndX+" "+"animEndY"+mAnimEndY);
        ObjectAnimator moveXAnim = ObjectAnimator.ofFloat(view, "translationX", 0, movex);
        moveXAnim.setDuration(600);
        ObjectAnimator moveYAnim = ObjectAnimator.ofFloat(view, "translationY", 0, movey);
        moveYAnim.setDuration(600);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "ScaleY",1f, 0.5f, 0f);
        scaleAnimY.setDuration(600);
        ObjectAnimator scaleAnimX= ObjectAnimator.ofFloat(view, "scaleX", 1f,0.5f, 0f);
        scaleAnimX.setDuration(600);
        AnimatorSet animatorSet=new AnimatorSet();
        // Moving and scaling to zero all share 600ms and run together, so the box vanishes as it
        // arrives.
        animatorSet.playTogether(moveXAnim,moveYAnim,scaleAnimY,scaleAnimX);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissing comes first, so the turntable listener fires before the route jump.
                // The jump happens only for a non-empty popo URL.
                if (sdvImg!=null){
                    sdvImg.clearAnimation();
                }
                dismiss();
                if (mVipDailyNotice!=null&& !TextUtils.isEmpty(mVipDailyNotice.getPopoUrl())){
                    PageRouter.jump(context,mVipDailyNotice.getPopoUrl());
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

    private void startNetWebpAnim(String url){
        // With unbound views or an empty URL, sdvImg is simply left empty.
        if(sdvImg==null||TextUtils.isEmpty(url)){
            return;
        }
        Uri netWebpUri=Uri.parse(url);
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setUri(netWebpUri)
                .setAutoPlayAnimations(true);
        AbstractDraweeController mDraweeControllerNet2 = controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                if (sdvImg!=null){
                    sdvImg.clearAnimation();
                }
                dismiss();
            }
        }).build();
        sdvImg.setController(mDraweeControllerNet2);
    }

    private VipRewardDismissListener mVipRewardDismissListener=null;

    public void setVipRewardDismissListener(VipRewardDismissListener l){
        mVipRewardDismissListener=l;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.e("VipRewardDialog","dismiss"+openTurntable+"mVipRewardDismissListener"+mVipRewardDismissListener);
        if (mVipRewardDismissListener!=null&&openTurntable){
            Log.e("VipRewardDialog","onDismiss");
            mVipRewardDismissListener.onDismiss();
        }
    }

    private void startWebpAnim(){
        // Returns early once the views are unbound. Otherwise it loads a bundled asset WebP into
        // sdvImg through ExtKt.loadLocal.
        if (sdvImg==null){
            return;
        }
        Uri desWebpUri = Uri.parse("asset:///vip_receive_reward.webp");
        ExtKt.loadLocal(sdvImg,desWebpUri);
    }

    /**
     * Implemented by the caller. It is called from dismiss only after a confirm tap on a type-1
     * dialog.
     */
    public interface  VipRewardDismissListener {
        void onDismiss();
    }
}
