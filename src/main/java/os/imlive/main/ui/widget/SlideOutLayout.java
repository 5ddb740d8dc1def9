/*
 * Drag-down-to-close container of the full-screen photo and video viewers. A vertical drag moves
 * the content with the finger and fades mBackground (the screen's backdrop); onLayoutScroll gets
 * the dragged share of the height (0..1) on every move. Released past CLOSE_RATIO, onLayoutClose
 * is called; otherwise the content springs back and onLayoutScrollRevocer is called. Horizontal
 * swipes (a pager inside) are left alone.
 */
package os.imlive.main.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SlideOutLayout extends FrameLayout {
    /** Share of the height that closes the viewer when released. */
    private static final float CLOSE_RATIO = 0.2f;

    /**
     * Distance in px a finger must move before a drag is recognised, taken from the system's
     * ViewConfiguration.
     */
    private final int touchSlop;
    @Nullable
    private Drawable mBackground;
    @Nullable
    private Function0<Unit> onLayoutClose;
    @Nullable
    private Function1<? super Float, Unit> onLayoutScroll;
    @Nullable
    private Function0<Unit> onLayoutScrollRevocer;

    /**
     * Raw screen coordinates of the gesture's ACTION_DOWN; every later offset is measured from
     * them.
     */
    private float downX;
    private float downY;
    /**
     * Set once onInterceptTouchEvent takes over the gesture; from then on onTouchEvent handles it,
     * until ACTION_UP or ACTION_CANCEL clears it.
     */
    private boolean dragging;

    public SlideOutLayout(Context context) {
        this(context, null);
    }

    public SlideOutLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideOutLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Nullable
    public Drawable getMBackground() {
        return mBackground;
    }

    /** The backdrop faded while dragging. */
    public void setMBackground(@Nullable Drawable background) {
        mBackground = background;
    }

    @Nullable
    public Function0<Unit> getOnLayoutClose() {
        return onLayoutClose;
    }

    public void setOnLayoutClose(@Nullable Function0<Unit> onLayoutClose) {
        this.onLayoutClose = onLayoutClose;
    }

    @Nullable
    public Function1<? super Float, Unit> getOnLayoutScroll() {
        return onLayoutScroll;
    }

    public void setOnLayoutScroll(@Nullable Function1<? super Float, Unit> onLayoutScroll) {
        this.onLayoutScroll = onLayoutScroll;
    }

    @Nullable
    public Function0<Unit> getOnLayoutScrollRevocer() {
        return onLayoutScrollRevocer;
    }

    public void setOnLayoutScrollRevocer(@Nullable Function0<Unit> onLayoutScrollRevocer) {
        this.onLayoutScrollRevocer = onLayoutScrollRevocer;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // With a second finger down, the gesture is left to the children, so pinches are
                // not taken as drags.
                if (ev.getPointerCount() > 1) {
                    return false;
                }
                float dx = Math.abs(ev.getRawX() - downX);
                // dy keeps its sign, so only a downward drag is taken. Example with touchSlop 24:
                // dx 10 and dy 30 pass (30 > 24 and 30 > 15); dx 25 and dy 30 fail, since 30 is
                // not above 37.5, and the move stays with the children.
                float dy = ev.getRawY() - downY;
                if (dy > touchSlop && dy > dx * 1.5f) {
                    dragging = true;
                    // Returning true takes the rest of the gesture: the children get ACTION_CANCEL
                    // and later events arrive in onTouchEvent.
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events not taken as a drag, such as an ACTION_DOWN that no child consumed, get the
        // default handling.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // Kept at 1 or more so the ratios below never divide by zero before layout.
        float height = Math.max(1, getHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Dragging back above the start point clamps to 0, so the content never moves up.
                float dy = Math.max(0f, ev.getRawY() - downY);
                applyOffset(dy, height);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                float dy = Math.max(0f, ev.getRawY() - downY);
                // Only a real release closes the viewer; an ACTION_CANCEL always springs back,
                // however far the content was dragged. Example with height 1000: a release at dy
                // 250 gives 0.25 > 0.2 and closes, while one at dy 150 springs back. When closing,
                // the content is left at its offset.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / height > CLOSE_RATIO) {
                    if (onLayoutClose != null) {
                        onLayoutClose.invoke();
                    }
                } else {
                    springBack(dy, height);
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void applyOffset(float dy, float height) {
        // ratio is capped at 1 for onLayoutScroll; the offset itself is not capped.
        float ratio = Math.min(1f, dy / height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(dy);
        }
        if (mBackground != null) {
            // The backdrop fades twice as fast as the drag: dy 300 of 1000 gives ratio 0.3 and
            // alpha 255 * 0.4 = 102, and from half the height on it is fully transparent.
            mBackground.setAlpha((int) (255 * Math.max(0f, 1f - ratio * 2f)));
        }
        if (onLayoutScroll != null) {
            onLayoutScroll.invoke(ratio);
        }
    }

    private void springBack(float from, float height) {
        // Animates every child's translation from the release offset back to 0 in 200 ms,
        // restoring the backdrop's alpha with the same formula as applyOffset.
        ValueAnimator animator = ValueAnimator.ofFloat(from, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationY(value);
            }
            if (mBackground != null) {
                mBackground.setAlpha((int) (255 * Math.max(0f, 1f - value / height * 2f)));
            }
        });
        animator.start();
        // onLayoutScrollRevocer runs right away as the animation starts, not when it ends.
        if (onLayoutScrollRevocer != null) {
            onLayoutScrollRevocer.invoke();
        }
    }
}
