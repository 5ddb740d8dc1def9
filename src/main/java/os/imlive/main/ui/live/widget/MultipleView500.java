/*
 * Plays a larger multiplier badge in stages, driven by two animators and a main-thread handler.
 * startAnimation runs init once, which inflates the layout and creates the handler. It then flies
 * the view in while shrinking it from 3x to 0.9x. When the fly-in ends, the light image starts
 * rotate_anim and a bounce back to 1x begins; the bounce's end posts message 4 with a delay. The
 * handler answers message 4 by stopping the rotation and hiding the view. clearAnimation and
 * onDetachedFromWindow can cut this chain short.
 */
package os.imlive.main.ui.live.widget;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.R;
import os.imlive.main.util.DensityUtil;

public class MultipleView500 extends ConstraintLayout {

    @BindView(R.id.multiple_light_img)
    ImageView multipleLightImg;
    @BindView(R.id.multiple_new_tv)
    TextView multipleNewTv;

    private boolean isInit;
    private AnimatorSet as;
    private Handler handler;
    /**
     * Holds the fly-in animator. The bounce set in as is only created inside its end listener.
     */
    private ObjectAnimator objectAnimator;

    public MultipleView500(Context context) {
        super(context);
    }

    public MultipleView500(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 4 ends the sequence: the rotation started after the fly-in is cleared,
                // and then the view is hidden.
                if (msg.what == 4) {
                    multipleLightImg.clearAnimation();
                    setVisibility(GONE);
                }
            }
        };
    }

    @Override
    public void clearAnimation() {
        try {
            if (handler != null) {
                handler.removeMessages(4);
            }
            if (as != null) {
                as.cancel();
            }
            // multipleLightImg is only bound once init has run, so it can still be null here.
            if(multipleLightImg!=null){
                multipleLightImg.clearAnimation();
            }

            setVisibility(GONE);
        } catch (Exception e) {

        }
    }

    public void init(FragmentActivity fragmentActivity) {
        if (isInit) {
            return;
        }
        isInit = true;
        LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
        View view = inflater.inflate(R.layout.view_multiple_500, this);
        //绑定初始化
        ButterKnife.bind(view);

        initHandler();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (handler != null) {
            // A null token removes every pending message and callback, including a delayed message
            // 4, so no hide runs after detach.
            handler.removeCallbacksAndMessages(null);
        }
        if (objectAnimator != null) {
            // Listeners are removed before cancel because cancelling an Animator also reports
            // onAnimationEnd. Without this step, the cancel would start the rotation and bounce,
            // or post message 4, after the view has left the window.
            objectAnimator.removeAllListeners();
            if (objectAnimator.isRunning()) {
                objectAnimator.cancel();
            }
        }
        objectAnimator = null;
        if (as != null) {
            as.removeAllListeners();
            if (as.isRunning()) {
                as.cancel();
            }
        }
        as = null;
    }

    public void startAnimation(int multiple, FragmentActivity fragmentActivity) {
        init(fragmentActivity);
        setVisibility(VISIBLE);
        multipleNewTv.setText(multiple + "倍");
        // handler is non-null here because init, called just above, runs initHandler on its first
        // call and onDetachedFromWindow never nulls it.
        handler.removeMessages(4);
        if (objectAnimator != null) {
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
        if (as != null) {
            as.removeAllListeners();
            as.cancel();
        }

        //设置动画时间

        objectAnimator = ObjectAnimator.ofPropertyValuesHolder
                (this, PropertyValuesHolder.ofFloat("translationX", ScreenUtils.getScreenWidth() / 1f, 0),
                        PropertyValuesHolder.ofFloat("translationY", -DensityUtil.dp2px(160), 0),
                        PropertyValuesHolder.ofFloat("scaleX", 3.0f, 0.9f),
                        PropertyValuesHolder.ofFloat("scaleY", 3.0f, 0.9f));
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                multipleLightImg.setVisibility(VISIBLE);
                // The rotation is loaded from the activity passed to startAnimation, and its
                // linear interpolator makes it turn at a constant rate.
                Animation operatingAnim = AnimationUtils.loadAnimation(fragmentActivity, R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                multipleLightImg.startAnimation(operatingAnim);

                //缩放动画 
                as = new AnimatorSet();
                ObjectAnimator scalex = ObjectAnimator.ofFloat(MultipleView500.this, "scaleX", 0.9f, 1.1f, 1f);
                ObjectAnimator scaley = ObjectAnimator.ofFloat(MultipleView500.this, "scaleY", 0.9f, 1.1f, 1f);
                as.playTogether(scalex, scaley);
                as.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Timeline: a 300 ms fly-in, a 250 ms bounce, then a 1200 ms hold, so the
                        // view hides about 1750 ms after startAnimation.
                        getHandler(MultipleView500.this).sendEmptyMessageDelayed(4, 1200);
                    }
                });
                as.setDuration(250);
                as.start();
            }
        });
        objectAnimator.start();
    }

    /**
     * Reads or replaces the bounce set in as, the same field that startAnimation, clearAnimation
     * and onDetachedFromWindow cancel.
     */
    public static AnimatorSet getAs(MultipleView500 view) {
        return view.as;
    }

    public static void setAs(MultipleView500 view, AnimatorSet as) {
        view.as = as;
    }


    public static Handler getHandler(MultipleView500 view) {
        return view.handler;
    }

}
