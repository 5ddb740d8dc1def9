/*
 * Drives a PK countdown display: each tick formats the remaining milliseconds as minutes:seconds
 * into the time view, and the type given at construction picks the label text and color. For type
 * 0, reaching 29 seconds shows the extra view and starts a separate 30-second counter on it.
 * initPKConfig loads begin and end hours from PKViewModel into fields.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.PkLimitTimeInfo;
import os.imlive.main.vm.PKViewModel;

/**
 * pk 计时器
 */
public class TimerCountPK extends CountDownTimer {

    private TextView mTvTime;

    private TextView mTvMark;

    private AppCompatTextView mTv30s;

    private Context mContext;

    private int mType;

    private long millisUntilFinished;

    private long mBeginTime;
    private long mEndTime;

    public TimerCountPK(Context context, long millisInFuture, long countDownInterval, TextView mTvTime, TextView mTvMark, int type, AppCompatTextView tv30s) {
        super(millisInFuture, countDownInterval);
        this.millisUntilFinished = millisInFuture;
        mContext = context;
        this.mTvTime = mTvTime;
        this.mTvMark = mTvMark;
        this.mTv30s = tv30s;
        this.mType = type;

    }

    /**
     * 毫秒转为 分:秒
     */
    private String formatTime(long ms) {
        // Integer division drops the sub-second part, e.g. 89,500 ms gives 89 s, so m=1, se=29 and
        // "01:29".
        long s = ms / 1000;
        int m = (int) (s / 60);// 剩余的分钟数
        int se = (int) (s % 60);// 剩余的秒数
        if (m < 10)// 如果分钟数小于10
        {
            if (se < 10)// 且秒数也小于10
                return "0" + m + ":" + "0" + se;
            else
                return "0" + m + ":" + se;
        }
        // From 10 minutes on, minutes are not padded, e.g. 605 s gives "10:05".
        if (se < 10)
            return m + ":" + "0" + se;

        return m + ":" + se;
    }

    @Override
    public void onFinish() {
        if (mTvTime == null)
            return;

        // Ticks stop at the last interval before zero, so the finished state is written here. A
        // null time view skips this and the cancel.
        mTvTime.setText("00:00");
        this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String string = formatTime(millisUntilFinished);
        mTvTime.setText(string);

        //当添加类型为 pk，设置颜色
        if (mType == 0) {
            mTvTime.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.blue_75DCFE));
            mTvMark.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.blue_75DCFE));
            mTvMark.setText("倒计时");

            //剩余29秒时开始30秒动画计时
            if ("0:29".equals(mTvTime.getText().toString()) || "00:29".equals(mTvTime.getText().toString())) {
                init30s();
            }
        } else if (mType == 1 || mType == 2) {
            mTvTime.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.fef632));
            mTvMark.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.fef632));
            mTvMark.setText("交流中");
        }

    }

    /**
     * 30秒动画计时
     */
    private void init30s() {
        mTv30s.setVisibility(View.VISIBLE);
        mTv30s.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Black.ttf"));
        // The new timer runs 30,000 ms in 1,000 ms steps and is not kept, so cancelling this timer
        // does not stop it.
        new Num30sCountTimer(30 * 1000, 1000, mTv30s).start();
    }

    /**
     * 获取PK限制时间
     */
    private void initPKConfig() {
        // Throws ClassCastException unless the context is a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) mContext;
        PKViewModel vm = new ViewModelProvider(activity).get(PKViewModel.class);
        vm.getPkLimitTime().observe(activity, response -> {
            // The hours change only on a successful response with data; otherwise they keep their
            // previous values, starting at 0.
            if (response.succeed()) {
                PkLimitTimeInfo data = response.getData();
                if (data != null) {
                    mBeginTime = data.getHourBegin();
                    mEndTime = data.getHourEnd();
                }
            }
        });
    }

}
