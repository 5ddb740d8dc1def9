/*
 * Shows a centred multiplier win banner with the winner's avatar, name and gift icon, animates it
 * in three chained stages, and hides it later. startAnimation calls init once to inflate and bind
 * the layout and create a main-thread handler. It then fills the views, cancels animators left
 * from an earlier call, and starts a 500 ms slide. Each stage's end listener starts the next one,
 * and the last stage posts message 4, which the handler turns into hiding the view. clearAnimation
 * removes that pending message and hides the view at once, and all of these calls share the
 * animator fields and the handler.
 */
package os.imlive.main.ui.live.widget;

import os.imlive.main.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.FontsUtils;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.DensityUtil;

public class CenterMultipleView500 extends RelativeLayout {
    /**
     * These fields are set by ButterKnife.bind in init and stay null until init has run.
     */
    @BindView(R.id.multiple_light_img)
    AppCompatImageView multipleLightImg;
    @BindView(R.id.mMultiple)
    AppCompatTextView mMultiple;
    @BindView(R.id.mWinPrizeUserName)
    AppCompatTextView mWinPrizeUserName;
    @BindView(R.id.mUserPhoto)
    CircleImageView mUserPhoto;
    @BindView(R.id.mGift)
    AppCompatImageView mGift;
    @BindView(R.id.mWinPrizeLayout)
    FrameLayout mWinPrizeLayout;

    public CenterMultipleView500(Context context) {
        super(context);
    }

    public CenterMultipleView500(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AnimatorSet animationSet;
    private AnimatorSet bounceSet;

    /**
     * 动画移动
     */
    private ObjectAnimator objectAnimator;

    /**
     * Guards init so the layout is inflated and bound only once per view, however many times
     * startAnimation is called.
     */
    private boolean isInit;

    public void init(FragmentActivity fragmentActivity){
        if (isInit){
            return;
        }
        isInit = true;
        // Inflating with this as the root attaches the layout's views to this RelativeLayout, so
        // ButterKnife.bind on the next line can find them.
        LayoutInflater.from(fragmentActivity).inflate(R.layout.layout_center_multiple_view_500,this);
        ButterKnife.bind(this);

        initHandler();
    }

    private Handler handler;

    private void initHandler(){
        // Bound to the main looper so the delayed hide runs on the UI thread, where visibility may
        // be changed.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 退出
                if(msg.what == 4){
                    multipleLightImg.clearAnimation();
                    setVisibility(GONE);
                }
            }
        };
    }

    /**
     * Besides clearing the view animation, drops the pending hide message, cancels the last scale
     * stage and hides the banner; each field is null-checked, so this can run before init.
     */
    @Override
    public void clearAnimation() {
        try {
            if(null != handler){
                handler.removeMessages(4);
            }
            if(null != animationSet){
                animationSet.cancel();
            }
            if(null != multipleLightImg){
                multipleLightImg.clearAnimation();
            }
            setVisibility(GONE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startAnimation(FragmentActivity fragmentActivity,int millis, LiveGiftWorld rewardResult){

        init(fragmentActivity);

        setVisibility(VISIBLE);

        // The int is shown as the multiplier, so 500 is displayed as "500倍".
        mMultiple.setText(millis + "倍");
        FontsUtils.setFontFromAsset(fragmentActivity, mMultiple,"fonts/DIN-BoldItalic.otf");
        GlideLoader.loadCircleAvatar(FloatingApplication.getInstance().getApplicationContext(), rewardResult.getUser().getAvatar(), mUserPhoto);
        mWinPrizeUserName.setText(rewardResult.getUser().getName());
        GlideLoader.loadLiveImage(FloatingApplication.getInstance().getApplicationContext(), rewardResult.getIconUrl(), mGift);

        // Tapping the win layout jumps to the reward's popo URL through PageRouter, using the
        // activity passed to this call.
        mWinPrizeLayout.setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity,rewardResult.getPopoUrl());
        });

        // Drops a hide scheduled by an earlier banner, so a banner restarted during its 3.7 s wait
        // is not hidden early by the old message.
        handler.removeMessages(4);

        // Stops whatever an earlier call left running before new animators replace these fields.
        if(null != objectAnimator){
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
        if(null != bounceSet){
            bounceSet.removeAllListeners();
            bounceSet.cancel();
        }
        if(null != animationSet){
            animationSet.removeAllListeners();
            animationSet.cancel();
        }

        // Slides the view from ScreenUtils.b() on X and from 160 dp above on Y to its resting
        // place, with both scales held at 0 for the whole slide.
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationX",
                        ScreenUtils.getScreenWidth(), 0),
                PropertyValuesHolder.ofFloat("translationY",
                        -DensityUtil.dp2px(160), 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 0f));
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            // 回弹动画：先由0经1.5变到0.7，用0.5秒；再由0.7变到1.0，用0.1秒
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Shows the light image and runs a view animation from a resource on it; the
                // linear interpolator keeps its rate steady for the whole run.
                multipleLightImg.setVisibility(View.VISIBLE);
                Animation animation1 = AnimationUtils.loadAnimation(fragmentActivity, R.anim.anim_center_multiple_view_500_animation_1);
                LinearInterpolator lin = new LinearInterpolator();
                animation1.setInterpolator(lin);
                multipleLightImg.startAnimation(animation1);

                //缩放从大缩小到正常
                bounceSet = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(CenterMultipleView500.this, "scaleX", new float[]{0f, 1.5f, 0.7f}); //横向放大，天梯式，先放大到最大1.5倍,再缩小到0.7倍，
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(CenterMultipleView500.this, "scaleY", new float[]{0f, 1.5f, 0.7f}); //竖向放大
                bounceSet.playTogether(scaleX, scaleY);
                bounceSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // Last stage: both scales go from 0.7 to 1 in 100 ms, leaving the banner
                        // at normal size before the wait.
                        animationSet = new AnimatorSet();
                        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(CenterMultipleView500.this, "scaleX", new float[]{0.7f, 1f});//横向由0.7倍放大到1倍
                        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(CenterMultipleView500.this, "scaleY", new float[]{0.7f, 1f});//竖向放大
                        animationSet.playTogether(scaleX1, scaleY1);
                        animationSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // 3.7秒后退出
                                handler.sendEmptyMessageDelayed(4, 3700);
                            }
                        });
                        animationSet.setDuration(100);
                        animationSet.start();
                    }
                });
                bounceSet.setDuration(500);
                bounceSet.start();
            }
        });

        // Starts the chain: a 500 ms slide, a 500 ms bounce, a 100 ms settle, then a 3700 ms wait,
        // so the banner hides about 4800 ms after this call unless something interrupts it.
        objectAnimator.start();
    }
}
