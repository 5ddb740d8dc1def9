/*
 * Shows a countdown of whole seconds in a text view, recoloring the text and its shadow as time
 * runs low and hiding the view when the count ends.
 */
package os.imlive.main.ui.widget;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;

public class Num30sCountTimer extends CountDownTimer {

    private AppCompatTextView tv;
    private long millisUntilFinished;

    public Num30sCountTimer(long millisInFuture, long countDownInterval, AppCompatTextView v) {
        super(millisInFuture, countDownInterval);
        tv = v;
    }

    @Override
    public void onFinish() {
        if (tv == null)
            return;
        // Hiding happens only when the timer runs out, not on cancel, since CountDownTimer.cancel
        // does not call onFinish.
        tv.setVisibility(View.GONE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        // Integer division truncates, so 10999 ms shows 10 and takes the middle color pair, while
        // 3999 ms shows 3 and takes the red pair.
        int seconds = (int) Math.floor(millisUntilFinished / 1000);
        // The font is loaded from assets again on every tick.
        tv.setTypeface(Typeface.createFromAsset(FloatingApplication.getInstance().getAssets(), "fonts/Roboto-Black.ttf"));
        // Thresholds are tested from the lowest up, so 3 matches only this branch; each branch
        // sets a text color and a matching shadow color resource.
        if (seconds <= 3) {//剩余3s以内变红色
            tv.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_glass_magic_red));
            tv.setShadowLayer(3.f, 1.f, 3.f, FloatingApplication.getInstance().getResources().getColor(R.color.color_glass_magic_red_60));
        } else if (seconds <= 10) {//剩余10s以内变黄色
            tv.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_f8f826));
            tv.setShadowLayer(3.f, 1.f, 3.f, FloatingApplication.getInstance().getResources().getColor(R.color.color_f8f826_60));
        } else {
            tv.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_ffc107));
            tv.setShadowLayer(3.f, 1.f, 3.f, FloatingApplication.getInstance().getResources().getColor(R.color.color_ffc107_60));
        }
        tv.setText(seconds + "");
    }
}
