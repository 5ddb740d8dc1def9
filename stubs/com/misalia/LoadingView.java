// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** Shown over a game while it loads: the game icon and a progress bar. */
public class LoadingView extends FrameLayout {
    public final ImageView iconView;
    public final ProgressBar progressBar;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        column.addView(iconView, new LinearLayout.LayoutParams(Math.round(72 * d), Math.round(72 * d)));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.round(200 * d), Math.round(8 * d));
        lp.topMargin = Math.round(16 * d);
        column.addView(progressBar, lp);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Progress 0..100; may be called from any thread. */
    public void setProgress(final int progress) {
        post(() -> progressBar.setProgress(Math.max(0, Math.min(100, progress))));
    }
}
