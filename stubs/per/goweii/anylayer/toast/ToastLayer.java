// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// A short text bubble near the bottom of the window that goes away by itself; it never blocks
// touches.
package per.goweii.anylayer.toast;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import per.goweii.anylayer.FrameLayer;

public class ToastLayer extends FrameLayer {

    private CharSequence mMessage = "";
    private long mDuration = 2500L;
    @Nullable
    private TextView mTextView;
    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public ToastLayer(@Nullable Context context) {
        super(context);
    }

    /** Sets the message text. */
    @NonNull
    public ToastLayer v(@Nullable CharSequence message) {
        mMessage = message == null ? "" : message;
        if (mTextView != null) {
            mTextView.setText(mMessage);
        }
        return this;
    }

    @NonNull
    public ToastLayer duration(long durationMs) {
        mDuration = durationMs;
        return this;
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Context c = parent.getContext();
        FrameLayout root = new FrameLayout(c);
        TextView text = new TextView(c);
        int pad = dp(c, 12);
        text.setPadding(pad, pad / 2 + 2, pad, pad / 2 + 2);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(c, 8));
        text.setBackground(bg);
        text.setText(mMessage);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(c, 96);
        lp.leftMargin = lp.rightMargin = dp(c, 32);
        root.addView(text, lp);
        mTextView = text;
        return root;
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        if (mTextView != null) {
            mTextView.setAlpha(1f);
            mTextView.removeCallbacks(mDismissTask);
            mTextView.postDelayed(mDismissTask, mDuration);
        }
    }

    @Override
    protected void onDestroy() {
        if (mTextView != null) {
            mTextView.removeCallbacks(mDismissTask);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    protected Animator onCreateInAnimator(@NonNull View view) {
        return mTextView == null ? null : ObjectAnimator.ofFloat(mTextView, View.ALPHA, 0f, 1f).setDuration(200L);
    }

    @Nullable
    @Override
    protected Animator onCreateOutAnimator(@NonNull View view) {
        return mTextView == null ? null : ObjectAnimator.ofFloat(mTextView, View.ALPHA, mTextView.getAlpha(), 0f).setDuration(200L);
    }

    private static int dp(Context c, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }
}
