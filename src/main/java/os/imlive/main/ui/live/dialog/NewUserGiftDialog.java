/*
 * Shows a full-screen offer for a first-time gift item and runs its purchase. On every resume,
 * LiveViewModel.listBeauty is queried and the first entry is shown with its image, its title and
 * either a bought button or a buy button. Tapping buy records payId and opens a BuyVipDialog. The
 * Alipay or WeChat choice goes to rechargePay, which guards with loading, shows a LoadingDialog
 * and requests an order. handleCharge then opens an H5 page or calls a native pay SDK.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.BeautyListInfo;
import os.imlive.main.data.model.ChargeOrderInfo;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.MobTrackExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.me.info.dialog.BuyVipDialog;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayUtils;
import os.imlive.main.util.Rotate3DAnimation;
import os.imlive.main.util.StringUtils;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.WalletViewModel;

public class NewUserGiftDialog extends BaseDialog {
    @BindView(R.id.iv_img)
    AppCompatImageView ivImg;
    @BindView(R.id.tv_msg)
    AppCompatTextView tvMsg;
    @BindView(R.id.lly_view)
    LinearLayout llyView;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_recharge_buy)
    SimpleDraweeView btnRechargeBuy;

    /**
     * The item on screen; null until the first non-empty list arrives. Status 1 renders the bought
     * state, and only status 0 allows a purchase.
     */
    private BeautyListInfo info;
    private LoadingDialog mDialog;
    private Unbinder mUnbinder;
    private LiveViewModel mLiveViewModel;
    private FragmentActivity context;
    private WalletViewModel walletViewModel;
    /**
     * Id of the item whose purchase was last started; it stays 0 until the buy button is tapped,
     * and isExistId treats 0 or less as no pending purchase.
     */
    private long payId;
    private BuyVipDialog buyVipDialog;
    /**
     * True from sending an order request until handleCharge runs; it blocks a second order while
     * one is pending.
     */
    private boolean loading;
    private List<BeautyListInfo> mData = new ArrayList<>();
    private View view;
    private Window mWindow;

    private OnNewUserGiftListener onNewUserGiftListener;

    public interface OnNewUserGiftListener {
        /**
         * 美颜礼物为空
         */
        void onGiftEmpty();

        void onAliPay(String info);

        void onWxPay(WeChatPayBean weChatPayBean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here because onCreateDialog and initView need it before any
        // view exists.
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.dialog_newuser_recharge_gift, null);
        // The root stays hidden until the first list response; both the success and failure
        // branches make it visible.
        view.setVisibility(View.GONE);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.CenterDialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        mWindow.setLayout(-1, -1);
        mWindow.setGravity(Gravity.CENTER);
        // initView must run here because the fetch in onResume uses mLiveViewModel, which is
        // created there.
        initView();
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is fetched again on every resume, so returning from a payment page re-renders
        // the item and can switch it to the bought state.
        getRechargeGiftData();
    }

    private boolean checkNormally() {
        // True only when the loading dialog exists, is attached and the activity is not finishing;
        // cancelDialog dismisses only then.
        return (mDialog != null && mDialog.isAdded() && !context.isFinishing());
    }

    private View.OnClickListener getAliClickListener(String aliCode) {
        return v -> {
            // Closes the picker, then starts an Alipay H5 charge with the item's ali code.
            buyVipDialog.dismiss();
            rechargePay("ALIPAYH5", aliCode);
        };
    }

    private void getRechargeGiftData() {
        // 獲取禮物列表
        mLiveViewModel.listBeauty().observe(this, response -> {//禮物數據
            if (response.succeed()) {
                List<BeautyListInfo> rechargeGiftData = response.getData();
                view.setVisibility(View.VISIBLE);
                // Only the first entry is shown; a list of three shows entry 0.
                if (rechargeGiftData != null && rechargeGiftData.size() > 0) {
                    setRechargeGiftData(rechargeGiftData.get(0));
                }else {
                    // On an empty list the listener is told first. Then, if nothing has been shown
                    // yet, the server message is toasted and the dialog closes. Otherwise the
                    // shown item is marked bought (status 1) and rendered again.
                    if(null!=onNewUserGiftListener){
                        onNewUserGiftListener.onGiftEmpty();
                    }
                    if(null==info){
                        FloatingApplication.getInstance().showToast(response.getMsg());
                        dismiss();
                    }else {
                        info.setStatus(1);
                        FloatingApplication.getInstance().showToast(getString(R.string.text_recharge_success));
                        setRechargeGiftData(info);
                    }
                }
            } else {
                // A failed response keeps the dialog open and only toasts the server message.
                view.setVisibility(View.VISIBLE);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private View.OnClickListener getWxClickListener(String wxCode) {
        return v -> {
            rechargePay("WEIXINH5", wxCode);
            buyVipDialog.dismiss();
        };
    }


    /**
     * A static entry point used from the flip animation's end callback; it calls setAnimation on
     * the given dialog.
     */
    public static void playAnimation(NewUserGiftDialog newUserGiftDialog) {
        newUserGiftDialog.setAnimation();
    }
    private RotateYAnimation animation;
    private AnimatorSet animationSet;
    private AnimatorSet switchAnimatorSet;

    /**
     * Starts a 200 ms Y-axis Rotate3DAnimation on view from start to end degrees, and returns it
     * so the caller can attach a listener.
     */
    private Rotate3DAnimation rotateOnYCoordinate2(View view, int start, int end) {
        float centerX = ScreenUtils.getScreenWidth() / 2f;
        float centerY = ScreenUtils.getScreenHeight();
        // 角度旋转
        Rotate3DAnimation rotate3DAnimation = new Rotate3DAnimation(start, end, centerX, centerY, 0.0f, Rotate3DAnimation.ROTATE_Y_AXIS, true);
        rotate3DAnimation.setDuration(200);//动画时长
        view.startAnimation(rotate3DAnimation);
        return rotate3DAnimation;
    }

    /**
     * Same rotation over 300 ms; when it ends, playAnimation is queued to run afterwards.
     */
    private void rotateOnYCoordinate(final View view, int start, final int end) {
        float centerX = ScreenUtils.getScreenWidth() / 2f;
        float centerY = ScreenUtils.getScreenHeight();
        Rotate3DAnimation rotate3DAnimation = new Rotate3DAnimation(start, end, centerX, centerY, 0.0f, Rotate3DAnimation.ROTATE_Y_AXIS, true);
        rotate3DAnimation.setDuration(300);
        view.startAnimation(rotate3DAnimation);
        rotate3DAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A zero delay still posts to the current thread's looper, so playAnimation runs
                // after this end callback returns, not inside it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //设置动画 播放玩翻转动画开始放大缩小动画
                        playAnimation(NewUserGiftDialog.this);
                    }
                }, 0);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setAnimation() {
        Animation setLargeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_new_user_gift_set_large);//放大动画
        Animation setSmallAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_new_user_gift_set_small);//缩小动画
        LinearInterpolator li = new LinearInterpolator();
        setLargeAnimation.setInterpolator(li);
        setSmallAnimation.setInterpolator(li);
    }

    /**
     * If nothing is shown yet, the response is taken as is. If the response id equals payId, it
     * replaces info, which picks up its new status. Any other id keeps the old info and marks it
     * bought. For example, with item 5 shown and payId 5, a response for id 5 with status 1
     * replaces info and shows the bought button. A response for id 7 keeps item 5 and sets its
     * status to 1.
     */
    private void setRechargeGiftData(BeautyListInfo response) {
        if (null != info) {
            if (response.getId() == payId) {
                info = response;
            } else {
                info.setStatus(1);
                FloatingApplication.getInstance().showToast(getString(R.string.text_recharge_success));
            }
        } else {
            info = response;
        }
        ImageLoader.loadRect(context, info.getUrl(), ivImg);
        if (info != null) {
            // Status 1 shows btnRecharge and hides the buy image; any other status shows the buy
            // image instead.
            if (info.getStatus() == 1) {
                btnRecharge.setVisibility(View.VISIBLE);
                btnRechargeBuy.setVisibility(View.GONE);
            } else {
                btnRecharge.setVisibility(View.GONE);
                btnRechargeBuy.setVisibility(View.VISIBLE);
            }
            // The title is set as HTML only when content is non-empty; otherwise tvMsg keeps its
            // earlier text.
            if (!TextUtils.isEmpty(info.getContent())) {
                tvMsg.setText(Html.fromHtml(info.getTitle()));
            }
        }
    }

    private void initView() {
        // Both ViewModels are scoped to the activity, so they are shared with other fragments of
        // that activity.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        walletViewModel = new ViewModelProvider(context).get(WalletViewModel.class);
        setAnimation();

        initBuyButton();
    }

    private void initBuyButton() {
        Uri uri = Uri.parse("asset:///btn_recharge.webp");

        ExtKt.loadLocal(btnRechargeBuy, uri);
    }

    /**
     * Returns true when no purchase is pending or when the product is the pending one; it returns
     * false only for a different id. For example, payId 0 gives true; payId 5 with product 5 at
     * status 1 toasts and gives true; payId 5 with product 7 gives false.
     */
    private boolean isExistId(BeautyListInfo product) {
        if (payId <= 0) {
            return true;
        }
        if (payId == product.getId()) {
            if (product.getStatus() == 1) {//已经购买
                FloatingApplication.getInstance().showToast(getString(R.string.text_recharge_success));
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean isPaySuccess(BeautyListInfo product) {
        if (isExistId(product)) {
            return false;
        } else {
            if (payId == product.getId()) {
                info.setStatus(1);
                FloatingApplication.getInstance().showToast(getString(R.string.text_recharge_success));
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * May stay null; getRechargeGiftData checks for null before calling onGiftEmpty.
     */
    public void setOnNewUserGiftListener(OnNewUserGiftListener onNewUserGiftListener) {
        this.onNewUserGiftListener = onNewUserGiftListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }

    @OnClick({R.id.iv_close, R.id.btn_recharge_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                dismiss();
                break;
            case R.id.btn_recharge_buy:
                // Only a status-0 item can start a purchase. payId is set before the picker opens,
                // so later list responses can be matched against it.
                if (null != info && info.getStatus() == 0) {
                    payId = info.getId();
                    showBuyVipDialog(StringUtils.getMoney(info.getActivityPrice()), info.getWxCode(), info.getAliCode());
                    MobAgent.pushClickRoomNoviceGiftRecharge(getActivity());
                }
                break;
        }
    }

    private void showBuyVipDialog(String price, String wxCode, String aliCode) {
        // The picker is created once and reused; each call to judgeShow gets fresh listeners built
        // from the current item's codes.
        if (buyVipDialog == null) {
            buyVipDialog = new BuyVipDialog(getActivity());
        }
        buyVipDialog.judgeShow(getAliClickListener(aliCode), getWxClickListener(wxCode), price);
    }

    /**
     * Creates the LoadingDialog once. It is shown only when not already added, so repeated calls
     * never stack it, and its arguments are replaced with the new tip before each show.
     */
    public void showDialogWith(String tip){
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(tip));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }


    public void cancelDialog() {
        if (checkNormally()) {
            // dismissAllowingStateLoss lets the spinner close even if the result arrives after the
            // activity has saved its state.
            mDialog.dismissAllowingStateLoss();
        }
    }

    private void rechargePay(String payType, String code) {
        // A second tap while an order is pending is ignored; handleCharge resets the flag.
        if (loading) {
            return;
        }
        loading = true;
        showDialogWith(context.getString(R.string.payloading));
        // The order result is observed with the activity, not this fragment, as the lifecycle
        // owner.
        walletViewModel.createCharge(code, FloatingApplication.getInstance().anchorUid).observe(context, res -> {
            handleCharge(res, payType);
        });
    }

    private void handleCharge(
            BaseResponse<ChargeOrderInfo> response,
            String payType
    ) {
        // The spinner and the loading flag are cleared before any branch, so every outcome,
        // including failure, allows a new attempt.
        cancelDialog();
        loading = false;

        MobTrackExtKt.chargeResultTrack(context, response.getCode(), payType);

        if (response.succeed()) {
            ChargeOrderInfo order = response.getData();
            String url = order.getUrl();
            LogUtil.logDebug(url);
            // With an empty url, the native SDK pays: WeChat uses the order's wxpay parameters,
            // and anything else goes to Alipay with the order's sign. A non-empty url goes to
            // JsAndroid.gopay with "wx" or "ali" taken from payType.
            if (TextUtils.isEmpty(url)) {
                if (payType.equals("WEIXINH5")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                    PayUtils.weiChatPayData(api, order.getWxpayParam());
                } else {
                    PayUtils.aliPayData(context, order.getSign(), new PayUtils.OnPaySuccessListener() {
                        @Override
                        public void onPaySuccess() {

                        }

                        @Override
                        public void onPayError() {

                        }
                    });
                }
            } else {
                new JsAndroid(context).gopay(url, order.getRefererUrl(), payType.equals("WEIXINH5") ? "wx" : "ali", order.getSkipWay());
            }
        } else {
            // A failed order closes the whole gift dialog.
            dismiss();
        }
    }

    /**
     * An Animation that turns the view about the Y axis from 0 to 90 degrees as interpolatedTime
     * goes from 0 to 1, so it is at 45 degrees halfway. The camera is placed at z 180.
     */
    public  class RotateYAnimation1 extends Animation {

        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.centerX = width / 2;
            this.centerY = width / 2;
            // OvershootInterpolator carries interpolatedTime past 1 near the end, so the angle
            // briefly goes past its target before settling.
            setInterpolator(new OvershootInterpolator());
        }
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            //保存摄像机状态
            camera.save();
            //移动Z轴
            camera.setLocation(0, 0, 180);
            // 绕Y轴旋转
            camera.rotateY(90 * interpolatedTime);
            //将camera的变换写入矩阵
            camera.getMatrix(matrix);
            //修复矩阵的坐标
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }

    /**
     * The mirror of RotateYAnimation1: it turns from 90 degrees back to 0, so at interpolatedTime
     * 0.25 the angle is 67.5 degrees.
     */
    public  class  RotateYAnimation extends Animation {

        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.centerX = width / 2;
            this.centerY = width / 2;
            setInterpolator(new OvershootInterpolator());
        }
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            //保存摄像机状态
            camera.save();
            //移动Z轴
            camera.setLocation(0, 0, 180);
            // 绕Y轴旋转
            camera.rotateY(90 - 90 * interpolatedTime);
            //将camera的变换写入矩阵
            camera.getMatrix(matrix);
            //修复矩阵的坐标
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }
}
