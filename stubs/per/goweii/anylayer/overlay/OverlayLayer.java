// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// A floating view over the activity window: it starts at a percentage position, can be dragged,
// snaps to the nearest allowed edge on release, reports taps, and after an idle delay fades into a
// "low profile" state. Touches outside the floating view reach the views below.
package per.goweii.anylayer.overlay;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import per.goweii.anylayer.FrameLayer;
import per.goweii.anylayer.Layer;

public class OverlayLayer extends FrameLayer {

    /** Edge bits for setSnapEdge. */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_TOP = 2;
    public static final int EDGE_RIGHT = 4;
    public static final int EDGE_BOTTOM = 8;

    public interface OnOverlayClickListener {
        void onClick(@NonNull Layer layer, @NonNull View view);
    }

    @Nullable
    private View mOverlayView;
    @Nullable
    private DragFrame mFrame;
    @Nullable
    private OnOverlayClickListener mClickListener;
    private int mSnapEdge = EDGE_LEFT | EDGE_RIGHT;
    private boolean mOutside = true;
    private float mPercentX = 1f;
    private float mPercentY = 0.6f;
    private float mDefAlpha = 0f;
    private float mDefScale = 0f;
    private float mNormalAlpha = 1f;
    private float mNormalScale = 1f;
    private long mLowProfileDelay = 3000L;
    private float mLowProfileAlpha = 0.8f;
    private float mLowProfileScale = 1f;
    private float mLowProfileIndent = 0f;
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    private int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    private boolean mPositioned = false;
    private int mSnappedEdge = 0;
    @Nullable
    private Animator mStateAnimator;
    private final Runnable mLowProfileTask = new Runnable() {
        @Override
        public void run() {
            goLowProfile();
        }
    };

    public OverlayLayer(@Nullable Context context) {
        super(context);
    }

    @NonNull
    public OverlayLayer setOverlayView(@NonNull View overlayView) {
        mOverlayView = overlayView;
        if (mFrame != null) {
            mFrame.removeAllViews();
            attachOverlay(mFrame);
        }
        return this;
    }

    @NonNull
    public OverlayLayer setSnapEdge(int edges) {
        mSnapEdge = edges;
        return this;
    }

    /** With true the view may be dragged past its resting area while the finger is down. */
    @NonNull
    public OverlayLayer setOutside(boolean outside) {
        mOutside = outside;
        return this;
    }

    @NonNull
    public OverlayLayer setDefPercentX(float percent) {
        mPercentX = percent;
        return this;
    }

    @NonNull
    public OverlayLayer setDefPercentY(float percent) {
        mPercentY = percent;
        return this;
    }

    @NonNull
    public OverlayLayer setDefAlpha(float alpha) {
        mDefAlpha = alpha;
        return this;
    }

    @NonNull
    public OverlayLayer setDefScale(float scale) {
        mDefScale = scale;
        return this;
    }

    @NonNull
    public OverlayLayer setNormalAlpha(float alpha) {
        mNormalAlpha = alpha;
        return this;
    }

    @NonNull
    public OverlayLayer setNormalScale(float scale) {
        mNormalScale = scale;
        return this;
    }

    /** Idle time before the low-profile state; 0 or less turns it off. */
    @NonNull
    public OverlayLayer setLowProfileDelay(long delayMs) {
        mLowProfileDelay = delayMs;
        return this;
    }

    @NonNull
    public OverlayLayer setLowProfileAlpha(float alpha) {
        mLowProfileAlpha = alpha;
        return this;
    }

    @NonNull
    public OverlayLayer setLowProfileScale(float scale) {
        mLowProfileScale = scale;
        return this;
    }

    /** Fraction of the view's width pushed toward the side edge it snapped to when idle, into its padding, not past the screen's edge. */
    @NonNull
    public OverlayLayer setLowProfileIndent(float indent) {
        mLowProfileIndent = indent;
        return this;
    }

    @NonNull
    public OverlayLayer setPaddingLeft(int px) {
        mPaddingLeft = px;
        return this;
    }

    @NonNull
    public OverlayLayer setPaddingTop(int px) {
        mPaddingTop = px;
        return this;
    }

    @NonNull
    public OverlayLayer setPaddingRight(int px) {
        mPaddingRight = px;
        return this;
    }

    @NonNull
    public OverlayLayer setPaddingBottom(int px) {
        mPaddingBottom = px;
        return this;
    }

    @NonNull
    public OverlayLayer setMarginLeft(int px) {
        mMarginLeft = px;
        return this;
    }

    @NonNull
    public OverlayLayer setMarginTop(int px) {
        mMarginTop = px;
        return this;
    }

    @NonNull
    public OverlayLayer setMarginRight(int px) {
        mMarginRight = px;
        return this;
    }

    @NonNull
    public OverlayLayer setMarginBottom(int px) {
        mMarginBottom = px;
        return this;
    }

    @NonNull
    public OverlayLayer addOnOverlayClickListener(@NonNull OnOverlayClickListener listener) {
        // This stub keeps a single listener, so a later call replaces the earlier one, unlike
        // AnyLayer, where every added listener is called.
        mClickListener = listener;
        return this;
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // a plain frame: it is not clickable, so touches beside the floating view pass through
        FrameLayout root = new FrameLayout(parent.getContext());
        DragFrame frame = new DragFrame(parent.getContext());
        attachOverlay(frame);
        root.addView(frame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (!mPositioned && frame.getWidth() > 0) {
                mPositioned = true;
                moveToPercent(frame);
            }
        });
        mFrame = frame;
        return root;
    }

    private void attachOverlay(@NonNull FrameLayout frame) {
        View overlay = mOverlayView;
        if (overlay == null) {
            return;
        }
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        ViewGroup.LayoutParams lp = overlay.getLayoutParams();
        frame.addView(overlay, lp == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(lp));
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        DragFrame frame = mFrame;
        if (frame == null) {
            return;
        }
        mPositioned = frame.getWidth() > 0;
        if (mPositioned) {
            moveToPercent(frame);
        }
        frame.setAlpha(mNormalAlpha);
        frame.setScaleX(mNormalScale);
        frame.setScaleY(mNormalScale);
        scheduleLowProfile();
    }

    @Override
    protected void onDestroy() {
        if (mFrame != null) {
            mFrame.removeCallbacks(mLowProfileTask);
        }
        cancelStateAnimator();
        super.onDestroy();
    }

    @Nullable
    @Override
    protected Animator onCreateInAnimator(@NonNull View view) {
        return mFrame == null ? null : stateAnimator(mFrame, mDefAlpha, mNormalAlpha, mDefScale, mNormalScale, null);
    }

    @Nullable
    @Override
    protected Animator onCreateOutAnimator(@NonNull View view) {
        return mFrame == null ? null
                : stateAnimator(mFrame, mFrame.getAlpha(), mDefAlpha, mFrame.getScaleX(), mDefScale, null);
    }

    private static Animator stateAnimator(View v, float a0, float a1, float s0, float s1, @Nullable Float x1) {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder b = set.play(ObjectAnimator.ofFloat(v, View.ALPHA, a0, a1));
        b.with(ObjectAnimator.ofFloat(v, View.SCALE_X, s0, s1));
        b.with(ObjectAnimator.ofFloat(v, View.SCALE_Y, s0, s1));
        if (x1 != null) {
            b.with(ObjectAnimator.ofFloat(v, View.X, v.getX(), x1));
        }
        set.setDuration(200L);
        return set;
    }

    private void cancelStateAnimator() {
        if (mStateAnimator != null) {
            mStateAnimator.cancel();
            mStateAnimator = null;
        }
    }

    private float minX() {
        return mMarginLeft + mPaddingLeft;
    }

    private float maxX(View frame) {
        View root = (View) frame.getParent();
        return root.getWidth() - mMarginRight - mPaddingRight - frame.getWidth();
    }

    private float minY() {
        return mMarginTop + mPaddingTop;
    }

    private float maxY(View frame) {
        View root = (View) frame.getParent();
        return root.getHeight() - mMarginBottom - mPaddingBottom - frame.getHeight();
    }

    private static float clamp(float v, float min, float max) {
        return max < min ? min : Math.max(min, Math.min(max, v));
    }

    private void moveToPercent(@NonNull View frame) {
        float px = clamp(mPercentX, 0f, 1f);
        float py = clamp(mPercentY, 0f, 1f);
        frame.setX(minX() + px * Math.max(0f, maxX(frame) - minX()));
        frame.setY(minY() + py * Math.max(0f, maxY(frame) - minY()));
        snap(frame, false);
    }

    /** Moves the frame to the nearest allowed edge (or just back inside the area). */
    private void snap(@NonNull View frame, boolean animate) {
        float x = clamp(frame.getX(), minX(), maxX(frame));
        float y = clamp(frame.getY(), minY(), maxY(frame));
        float best = Float.MAX_VALUE;
        int edge = 0;
        if ((mSnapEdge & EDGE_LEFT) != 0 && x - minX() < best) {
            best = x - minX();
            edge = EDGE_LEFT;
        }
        if ((mSnapEdge & EDGE_RIGHT) != 0 && maxX(frame) - x < best) {
            best = maxX(frame) - x;
            edge = EDGE_RIGHT;
        }
        if ((mSnapEdge & EDGE_TOP) != 0 && y - minY() < best) {
            best = y - minY();
            edge = EDGE_TOP;
        }
        if ((mSnapEdge & EDGE_BOTTOM) != 0 && maxY(frame) - y < best) {
            edge = EDGE_BOTTOM;
        }
        if (edge == EDGE_LEFT) {
            x = minX();
        } else if (edge == EDGE_RIGHT) {
            x = Math.max(minX(), maxX(frame));
        } else if (edge == EDGE_TOP) {
            y = minY();
        } else if (edge == EDGE_BOTTOM) {
            y = Math.max(minY(), maxY(frame));
        }
        mSnappedEdge = edge;
        float rangeX = maxX(frame) - minX();
        float rangeY = maxY(frame) - minY();
        mPercentX = rangeX > 0 ? (x - minX()) / rangeX : 0f;
        mPercentY = rangeY > 0 ? (y - minY()) / rangeY : 0f;
        if (animate) {
            frame.animate().x(x).y(y).setDuration(200L).start();
        } else {
            frame.setX(x);
            frame.setY(y);
        }
    }

    private void scheduleLowProfile() {
        if (mFrame == null) {
            return;
        }
        mFrame.removeCallbacks(mLowProfileTask);
        if (mLowProfileDelay > 0) {
            mFrame.postDelayed(mLowProfileTask, mLowProfileDelay);
        }
    }

    private void goLowProfile() {
        DragFrame frame = mFrame;
        if (frame == null || !isShown()) {
            return;
        }
        cancelStateAnimator();
        Float x = null;
        float indent = mLowProfileIndent * frame.getWidth();
        View root = (View) frame.getParent();
        if (indent != 0f && mSnappedEdge == EDGE_LEFT) {
            x = Math.max(mMarginLeft, frame.getX() - indent);
        } else if (indent != 0f && mSnappedEdge == EDGE_RIGHT) {
            x = Math.min(root.getWidth() - mMarginRight - frame.getWidth(), frame.getX() + indent);
        }
        mStateAnimator = stateAnimator(frame, frame.getAlpha(), mLowProfileAlpha, frame.getScaleX(), mLowProfileScale, x);
        mStateAnimator.start();
    }

    private void goNormal(@NonNull View frame) {
        cancelStateAnimator();
        frame.removeCallbacks(mLowProfileTask);
        frame.setAlpha(mNormalAlpha);
        frame.setScaleX(mNormalScale);
        frame.setScaleY(mNormalScale);
        frame.setX(clamp(frame.getX(), minX(), maxX(frame)));
    }

    /** Holds the floating view; takes over a touch once it moves past the touch slop. */
    private final class DragFrame extends FrameLayout {
        private final int mSlop;
        private float mDownRawX, mDownRawY, mStartX, mStartY;
        private boolean mDragging;

        DragFrame(@NonNull Context context) {
            super(context);
            mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            boolean handled = super.dispatchTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // also when a child of the floating view consumed the tap
                scheduleLowProfile();
            }
            return handled;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    start(ev);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return pastSlop(ev);
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    start(ev);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (mDragging || pastSlop(ev)) {
                        mDragging = true;
                        float x = mStartX + ev.getRawX() - mDownRawX;
                        float y = mStartY + ev.getRawY() - mDownRawY;
                        if (!mOutside) {
                            x = clamp(x, minX(), maxX(this));
                            y = clamp(y, minY(), maxY(this));
                        }
                        setX(x);
                        setY(y);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!mDragging && mClickListener != null && mOverlayView != null) {
                        mClickListener.onClick(OverlayLayer.this, mOverlayView);
                    }
                    finish();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    finish();
                    return true;
                default:
                    return true;
            }
        }

        private void start(MotionEvent ev) {
            goNormal(this);
            mDownRawX = ev.getRawX();
            mDownRawY = ev.getRawY();
            mStartX = getX();
            mStartY = getY();
            mDragging = false;
        }

        private boolean pastSlop(MotionEvent ev) {
            return Math.abs(ev.getRawX() - mDownRawX) > mSlop || Math.abs(ev.getRawY() - mDownRawY) > mSlop;
        }

        private void finish() {
            mDragging = false;
            if (OverlayLayer.this.isShown()) {
                snap(this, true);
            }
        }
    }
}
