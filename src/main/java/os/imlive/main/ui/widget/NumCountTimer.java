/*
 * Counts down whole seconds into a text view with a unit suffix, then hides the view and notifies
 * a callback when time runs out.
 */
package os.imlive.main.ui.widget;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.IPKUserInfoCallback;

public class NumCountTimer extends CountDownTimer {

    private AppCompatTextView tv;
    private long millisUntilFinished;
    private String unit;

    private IPKUserInfoCallback mIPKUserInfoCallback;

    public NumCountTimer(long millisInFuture, long countDownInterval, AppCompatTextView v, String unit, IPKUserInfoCallback pkUserInfoCallback) {
        super(millisInFuture, countDownInterval);
        tv = v;
        this.unit = unit;
        this.mIPKUserInfoCallback = pkUserInfoCallback;
        // The color is set once here, because onTick only changes the text.
        tv.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_0693E3));
    }

    @Override
    public void onFinish() {
        if (tv == null)
            return;
        tv.setVisibility(View.GONE);
        cancel();
        // Runs after hiding; when the view is null, neither step happens.
        mIPKUserInfoCallback.pkUserInfo();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        int seconds = (int) Math.floor(millisUntilFinished / 1000);
        // For example, 15999 ms with unit "s" shows "15s".
        tv.setText(seconds + unit);
    }
}
