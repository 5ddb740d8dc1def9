/*
 * The shared "nothing here" placeholder of the lists: an icon, a tip line and an optional
 * refresh button, stacked in the middle of a vertical layout. Callers set the icon and texts, how
 * far from the top the group sits, the background and a click handler for the button. The views
 * are built in code, so the view needs no layout file.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class EmptyView extends LinearLayout {
    private static final int DEFAULT_TIPS_COLOR = Color.parseColor("#999999");
    private static final int DEFAULT_TOP_MARGIN_DP = 100;

    private final ImageView ivIcon;
    private final TextView tvTips;
    private final TextView tvRefresh;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ivIcon = new ImageView(context);
        ivIcon.setVisibility(GONE);
        addView(ivIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPadding(0, dp(DEFAULT_TOP_MARGIN_DP), 0, 0);

        tvTips = new TextView(context);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setTextColor(DEFAULT_TIPS_COLOR);
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams tipsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipsLp.topMargin = dp(12);
        tipsLp.leftMargin = dp(24);
        tipsLp.rightMargin = dp(24);
        addView(tvTips, tipsLp);

        tvRefresh = new TextView(context);
        tvRefresh.setGravity(Gravity.CENTER);
        tvRefresh.setTextColor(Color.WHITE);
        tvRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRefresh.setPadding(dp(24), dp(8), dp(24), dp(8));
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setCornerRadius(dp(18));
        buttonBg.setColor(Color.parseColor("#FF5E8C"));
        tvRefresh.setBackground(buttonBg);
        tvRefresh.setVisibility(GONE);
        LayoutParams refreshLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        refreshLp.topMargin = dp(20);
        addView(tvRefresh, refreshLp);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Icon above the tip; 0 hides it. */
    public void setIcon(@DrawableRes int resId) {
        if (resId == 0) {
            ivIcon.setImageDrawable(null);
            ivIcon.setVisibility(GONE);
        } else {
            ivIcon.setImageResource(resId);
            ivIcon.setVisibility(VISIBLE);
        }
    }

    public void setTips(@StringRes int resId) {
        tvTips.setText(resId);
    }

    public void setTips(@Nullable CharSequence tips) {
        tvTips.setText(tips);
    }

    public void setTipsColor(int color) {
        tvTips.setTextColor(color);
    }

    /** Tip text size, in sp. */
    public void setTipsSize(int sp) {
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Text of the refresh button. */
    public void setRefreshTips(@StringRes int resId) {
        tvRefresh.setText(resId);
    }

    public void setRefreshVisible(boolean visible) {
        tvRefresh.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Click handler of the refresh button. */
    public void setOnRefreshListener(@Nullable View.OnClickListener listener) {
        tvRefresh.setOnClickListener(listener);
    }

    /** Distance in px between the top of this view and its content. */
    public void setTopMartin(int px) {
        setPadding(getPaddingLeft(), px, getPaddingRight(), getPaddingBottom());
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /** Drops any background set before, so the list behind shows through. */
    public void reSetBg() {
        setBackground(null);
    }
}
