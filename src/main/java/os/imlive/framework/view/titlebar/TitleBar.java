/*
 * Page title bar: a back button at the start, the title centred and an optional text at the end,
 * all configured by the tb_* attributes. A tap on the back button goes to the OnClickLeftListener
 * with type = tb_leftFinish (true by default), which pages read as "finish me"; without a listener
 * the tap finishes the hosting activity when type is true.
 */
package os.imlive.framework.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import os.imlive.framework.R;

/**
 * Builds its three children in code inside the constructor, and the tb_* attributes only set their
 * starting state. Colours, sizes and texts are fixed once construction ends, and the only setter
 * is the one for the back listener. The click handler reads leftListener and leftFinish at tap
 * time, so a listener set after construction applies from the next tap on.
 */
public class TitleBar extends FrameLayout {

    public interface OnClickLeftListener {
        /**
         * type carries tb_leftFinish; once a listener is set, the bar no longer finishes the
         * activity itself, whatever type is.
         */
        void leftOnClick(View view, boolean type);
    }

    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    /**
     * Defaults to true, so a bar with no attributes finishes its activity on back.
     */
    private boolean leftFinish = true;
    private OnClickLeftListener leftListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence title = null;
        CharSequence right = null;
        int titleColor = Color.parseColor("#222222");
        int rightColor = Color.parseColor("#666666");
        // getDimension returns pixels and sp() converts to pixels, so the size is always in px;
        // that is why setTextSize later uses COMPLEX_UNIT_PX.
        float titleSize = sp(17);
        Drawable leftIcon = null;
        boolean showLeft = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
            title = a.getText(R.styleable.TitleBar_tb_title);
            titleColor = a.getColor(R.styleable.TitleBar_tb_titleColor, titleColor);
            titleSize = a.getDimension(R.styleable.TitleBar_tb_titleSize, titleSize);
            leftIcon = a.getDrawable(R.styleable.TitleBar_tb_leftIcon);
            showLeft = a.getBoolean(R.styleable.TitleBar_tb_showLeft, true);
            leftFinish = a.getBoolean(R.styleable.TitleBar_tb_leftFinish, true);
            right = a.getText(R.styleable.TitleBar_tb_rightText);
            rightColor = a.getColor(R.styleable.TitleBar_tb_rightTextColor, rightColor);
            a.recycle();
        }
        // Without tb_leftIcon, the AppCompat back arrow is used and tinted to the title colour.
        if (leftIcon == null) {
            leftIcon = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            if (leftIcon != null) {
                // mutate gives this bar its own drawable state, so the tint does not spread to
                // other users of the same resource drawable.
                leftIcon = leftIcon.mutate();
                leftIcon.setTint(titleColor);
            }
        }
        // 12dp padding on each side of the 48dp-wide back button leaves a 24dp area for the icon.
        int pad = (int) dp(12);

        leftView = new ImageView(context);
        leftView.setImageDrawable(leftIcon);
        leftView.setPadding(pad, pad, pad, pad);
        leftView.setVisibility(showLeft ? VISIBLE : GONE);
        leftView.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.leftOnClick(v, leftFinish);
            } else if (leftFinish) {
                // getContext may be a wrapper such as a themed context, so the activity is found
                // by unwrapping it; with no activity in the chain, the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        addView(leftView, new LayoutParams((int) dp(48), LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal margins keep the title centred in the whole bar, and 56dp is wider than the 48dp
        // back button, so a long title ellipsizes before reaching it.
        titleLp.leftMargin = (int) dp(56);
        titleLp.rightMargin = (int) dp(56);
        addView(titleView, titleLp);

        rightView = new TextView(context);
        rightView.setText(right);
        rightView.setTextColor(rightColor);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(pad, 0, pad, 0);
        // The right text is hidden when tb_rightText is missing or empty.
        rightView.setVisibility(TextUtils.isEmpty(right) ? GONE : VISIBLE);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Walks the ContextWrapper chain down to the first Activity; returns null for a context that
     * is not a wrapper, or when the chain ends without an activity.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Passing null restores the default behaviour: the activity is finished when tb_leftFinish is
     * true.
     */
    public void setOnClickLeftListener(OnClickLeftListener listener) {
        this.leftListener = listener;
    }
}
