/*
 * An on/off switch drawn in code: a rounded track with a round knob that slides to the right
 * when on. A tap (or a horizontal drag past the middle) flips it and tells the SlideListener
 * open() or close(); setState only changes what is shown and tells nobody.
 */
package os.imlive.main.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

/**
 * Drawing reads only progress, while isOpen holds the logical state. The two agree except during a
 * drag or an animation, when progress runs between 0 and 1 and both the knob position and the
 * track colour follow it.
 */
public class SlideSwitch extends View {

    /** Told when the user flips the switch. */
    public interface SlideListener {
        void open();

        void close();
    }

    private static final int COLOR_ON = Color.parseColor("#FF5E8C");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");
    private static final int DEFAULT_WIDTH_DP = 44;
    private static final int DEFAULT_HEIGHT_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Read once so that a movement must exceed the platform's scaled slop before it counts as a
     * drag rather than a tap.
     */
    private final int touchSlop;

    private boolean isOpen;
    /** 0 = knob at the left (off), 1 = at the right (on). */
    private float progress;
    private float downX;
    /**
     * Set on the first move beyond touchSlop and cleared only on the next ACTION_DOWN. At
     * ACTION_UP it decides whether the gesture ends as a drag or as a click.
     */
    private boolean dragging;
    @Nullable
    private SlideListener listener;
    @Nullable
    private ValueAnimator animator;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setSlideListener(@Nullable SlideListener listener) {
        this.listener = listener;
    }

    /** Shows the switch on or off at once, without telling the listener. */
    public void setState(boolean open) {
        // A running animation would keep writing progress through its update listener and undo the
        // state set here.
        if (animator != null) {
            animator.cancel();
        }
        isOpen = open;
        progress = open ? 1f : 0f;
        invalidate();
    }

    public boolean isOpen() {
        return isOpen;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 44 dp at density 2.625 is 115.5, plus 0.5, cast to 116.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 44x24 dp default plus padding unless the parent forces a size. An
        // exact spec wins, and an at-most spec smaller than the default caps it.
        int w = resolveSize(dp(DEFAULT_WIDTH_DP) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(dp(DEFAULT_HEIGHT_DP) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        track.set(left, top, right, bottom);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, progress));
        canvas.drawRoundRect(track, height / 2f, height / 2f, paint);

        // At a 48 px high track, inset = max(1, 4.8) = 4.8 and radius = 19.2, so cx runs from left
        // + 24 to right - 24. On an 88 px wide track with no padding, progress 0.5 puts the knob
        // centre at 44.
        float inset = Math.max(1f, height * 0.1f);
        float radius = height / 2f - inset;
        float cxMin = left + inset + radius;
        float cxMax = right - inset - radius;
        float cx = cxMin + (cxMax - cxMin) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + height / 2f, radius, paint);
    }

    /**
     * Interpolates each ARGB channel linearly and truncates. Halfway from the off to the on
     * colour, red is 229 + (255 - 229) * 0.5 = 242 and green is 229 + (94 - 229) * 0.5 = 161.5,
     * cast to 161.
     */
    private static int blend(int from, int to, float t) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Keeps a scrolling parent from taking over the horizontal drag; the request is
                // released again on UP and CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Width minus height is the knob's travel, floored at 1 so the division never
                    // divides by zero. With width 88 and height 48 the span is 40, so from off a
                    // drag of dx = 25 gives progress 0.625, then clamped to 0..1.
                    float span = Math.max(1f, getWidth() - getHeight());
                    progress = Math.max(0f, Math.min(1f, (isOpen ? 1f : 0f) + dx / span));
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    // The knob settles on whichever side it is nearer; a drag that stays below 0.5
                    // animates back without telling the listener.
                    changeTo(progress >= 0.5f);
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // A cancelled gesture changes no state; the knob only animates back to where
                // isOpen puts it.
                animateTo(isOpen ? 1f : 0f);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so a View.OnClickListener already sees the
        // new isOpen; accessibility clicks take this path too.
        changeTo(!isOpen);
        return super.performClick();
    }

    /** A user change: animates to the new state and tells the listener if the state changed. */
    private void changeTo(boolean open) {
        boolean changed = open != isOpen;
        isOpen = open;
        animateTo(open ? 1f : 0f);
        if (changed && listener != null) {
            if (open) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current progress lets a release or a quick second tap continue from
        // wherever the knob is, over 150 ms.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the update listener from invalidating a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
