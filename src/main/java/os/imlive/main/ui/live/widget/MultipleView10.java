/*
 * Shows a short multiplier badge that pops in with a bouncing scale and hides itself about a
 * second later. On the first startAnimation, init inflates the layout and creates the main-thread
 * handler. startAnimation then sets the text and runs a 400 ms scale set whose end posts message 3
 * with a 1000 ms delay, and the handler answers message 3 by setting the view GONE. clearAnimation
 * removes a pending message 3, cancels the set and hides the view at once.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.R;

public class MultipleView10 extends RelativeLayout {

    @BindView(R.id.multiple_tv)
    TextView multipleTv;

    /**
     * Set by the first init, so later calls skip inflating the layout again and keep the existing
     * handler.
     */
    private boolean isInit;
    private AnimatorSet as;
    private Handler handler;

    public MultipleView10(Context context) {
        super(context);
    }

    public MultipleView10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initHandler() {
        // Bound to the main looper, so the delayed hide always runs on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 3) {
                    setVisibility(GONE);
                }
            }
        };
    }

    @Override
    public void clearAnimation() {
        // handler stays null until init has run, so this guard lets clearAnimation be called
        // before any startAnimation.
        if (handler != null) {
            handler.removeMessages(3);
        }
        if (as != null) {
            as.cancel();
        }
        setVisibility(GONE);
    }

    public void init(FragmentActivity fragmentActivity) {
        if (isInit) {
            return;
        }
        isInit = true;
        LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
        View view = inflater.inflate(R.layout.view_multiple_10, this);
        //绑定初始化
        ButterKnife.bind(view);

        initHandler();
    }

    public void startAnimation(int multiple, FragmentActivity fragmentActivity) {
        init(fragmentActivity);
        setVisibility(VISIBLE);
        multipleTv.setText("中奖"+multiple+"倍");
        handler.removeMessages(3);
        if (as != null) {
            as.removeAllListeners();
            as.cancel();
        }

        as = new AnimatorSet();
        // Five keyframes spread over the 400 ms: the view starts at 1.4 times its size,
        // undershoots to 0.8, overshoots to 1.2, dips to 0.9 and settles at 1.
        ObjectAnimator scalex = ObjectAnimator.ofFloat(this, "scaleX", 1.4f, 0.8f, 1.2f, 0.9f, 1f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(this, "scaleY", 1.4f, 0.8f, 1.2f, 0.9f, 1f);
        as.playTogether(scalex, scaley);
        as.setDuration(400);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The hide comes 1000 ms after the scale ends, so the badge stays visible for
                // about 1400 ms from the start.
                getHandler(MultipleView10.this).sendEmptyMessageDelayed(3, 1000);
            }
        });
        as.start();
    }

    /**
     * Returns null until init has run.
     */
    public static Handler getHandler(MultipleView10 view) {
        return view.handler;
    }
}
