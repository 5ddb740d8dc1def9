/*
 * A vertical picker wheel: the items of a WheelAdapter drawn one under another, the selected one
 * in the middle between two lines, with the label (for example "年") after it. Dragging scrolls
 * the wheel, a fling keeps it turning, and it always settles on a whole item. A cyclic wheel wraps
 * around at both ends. Every change of the selected item is reported to the changing listeners
 * with the old and the new index. TEXT_SIZE is the item text size in px.
 */
package os.imlive.main.ui.widget.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter;

/**
 * The position is currentItem plus scrollOffset; scrollBy keeps scrollOffset within half an item
 * of zero by moving currentItem whenever the offset passes that mark.
 */
public class WheelView extends View {

    /** Told whenever the selected item changes. */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    /**
     * Sets the measured height (five item heights). onDraw paints one more row on each side, which
     * shows up while the wheel is pulled.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_LINE = Color.parseColor("#E5E5E5");

    /** Item text size in px. */
    public int TEXT_SIZE;

    @Nullable
    private WheelAdapter adapter;
    /**
     * Stays in 0..count-1 while there are items and is 0 when there are none; setAdapter restores
     * this when the item list shrinks.
     */
    private int currentItem;
    private boolean isCyclic;
    @Nullable
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs flings, tap scrolls and snaps from y 0; computeScroll passes only each change of its y
     * on to scrollBy.
     */
    private final Scroller scroller;
    /**
     * Moves shorter than this since ACTION_DOWN are not drags, so ACTION_UP treats them as taps.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    @Nullable
    private VelocityTracker velocityTracker;
    /** Offset of the wheel from the selected item's rest position, in px (positive = pulled down). */
    private float scrollOffset;
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * Scroller y seen on the previous frame; reset to 0 before every scroll starts, because each
     * one starts at y 0.
     */
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 16sp in px, truncated; with scaledDensity 3 this is 48 px, giving 115 px items.
        TEXT_SIZE = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        // Line width is one density-independent pixel, never under 1 px.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** New items; the selection is kept when still in range, else moved to the last item. */
    public void setAdapter(@Nullable WheelAdapter adapter) {
        this.adapter = adapter;
        // Example: currentItem 5 and a new adapter of 3 items goes to setCurrentItem(2), and
        // listeners get 5 then 2. An empty adapter resets to 0 without telling them.
        int count = getCount();
        if (count == 0) {
            currentItem = 0;
        } else if (currentItem >= count) {
            setCurrentItem(count - 1);
        }
        // A partial drag left over from the old items would otherwise shift the new ones.
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    /** Text drawn after the selected item. */
    public void setLabel(@Nullable String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects index (wrapped on a cyclic wheel, ignored when out of range otherwise). */
    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Java's % keeps the sign, hence the second modulo: with 5 items, -1 gives 4 and 7
            // gives 2.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only real changes; the redraw happens in any case.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null && !changingListeners.contains(listener)) {
            changingListeners.add(listener);
        }
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /** Text of the item at index (wrapped on a cyclic wheel); "" when there is none. */
    public String getTextItem(int index) {
        int count = getCount();
        if (adapter == null || count == 0) {
            return "";
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return "";
            }
            index = ((index % count) + count) % count;
        }
        String text = adapter.getItem(index);
        return text == null ? "" : text;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Iterates over a copy, so a listener may add or remove listeners during the call without
        // breaking the loop.
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemHeight() {
        // Example: TEXT_SIZE 48 gives 115 (115.2 truncated).
        return (int) (TEXT_SIZE * 2.4f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wantedHeight, heightMeasureSpec);
        // A measured width is used as given, in AT_MOST mode too; only UNSPECIFIED falls back to
        // six text sizes.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? TEXT_SIZE * 6 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;

        // The two lines frame the middle row and are drawn even when there are no items.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);

        if (getCount() == 0) {
            return;
        }
        // half is 3, so rows -3..3 are drawn: seven rows for five visible ones, so a row moving in
        // from an edge is already painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // A non-cyclic wheel leaves empty space beyond its first and last items; a cyclic one
            // wraps through getTextItem.
            if (!isCyclic && (index < 0 || index >= getCount())) {
                continue;
            }
            String text = getTextItem(index);
            float y = centerY + i * itemHeight + scrollOffset;
            // Distance from the centre, measured in items. Since scrollOffset stays within half an
            // item, normally only the row at i = 0 counts as selected.
            float distance = Math.abs(y - centerY) / itemHeight;
            boolean selected = distance < 0.5f;
            textPaint.setTextSize(selected ? TEXT_SIZE * 1.1f : TEXT_SIZE);
            textPaint.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // Fades by a quarter of full opacity per item of distance, down to a floor of 0.2: at
            // distance 2 this is 0.5, alpha 127.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (half + 1))));
            if (selected && label != null && !label.isEmpty()) {
                text = text + label;
            }
            // ascent is negative, so this puts the middle of the glyphs on y rather than their
            // baseline.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the touch go to other views.
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling or snap so the finger catches the wheel where it is.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                downY = lastY = event.getY();
                dragging = false;
                // Keeps scrolling parents from taking the vertical drag away while the finger is
                // down.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                // lastY follows every move, even before the slop is passed, so the slop distance
                // itself never scrolls the wheel.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(y - lastY);
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                // Velocity in px per second; it is read before the tracker is recycled.
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                recycleVelocity();
                if (!dragging) {
                    // A tap above or below the middle moves one item that way.
                    float centerY = getHeight() / 2f;
                    // Uses half the view height as the centre. Example: a 575 px view with 115 px
                    // items, tapped at y 500, gives round(212.5 / 115) = 2 steps down.
                    int steps = Math.round((event.getY() - centerY) / getItemHeight());
                    if (steps != 0) {
                        smoothScrollItems(steps);
                    }
                    performClick();
                } else if (Math.abs(vy) > minFlingVelocity) {
                    // Scroller y grows with a downward fling; scrollBy turns that into earlier
                    // items. The bounds allow at most one full turn of item heights either way.
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, (int) vy, 0, 0, -getItemHeight() * getCount(), getItemHeight() * getCount());
                    postInvalidateOnAnimation();
                } else {
                    // A slow release only brings the wheel back onto the nearest whole item.
                    snap();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocity();
                snap();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the wheel by dy px, changing the selection every whole item passed. */
    private void scrollBy(float dy) {
        int itemHeight = getItemHeight();
        scrollOffset += dy;
        int count = getCount();
        // Each loop passes one item. Example: with 115 px items, an offset of 40 plus dy 30 gives
        // 70, at least 57.5, so the offset becomes -45 and the previous item is selected.
        while (scrollOffset >= itemHeight / 2f) {
            // At the first item of a non-cyclic wheel the pull stops at half an item; snap later
            // brings it back.
            if (!isCyclic && currentItem <= 0) {
                scrollOffset = Math.min(scrollOffset, itemHeight / 2f);
                break;
            }
            scrollOffset -= itemHeight;
            moveSelection(-1, count);
        }
        while (scrollOffset <= -itemHeight / 2f) {
            // Likewise, past the last item the wheel moves at most half an item up.
            if (!isCyclic && currentItem >= count - 1) {
                scrollOffset = Math.max(scrollOffset, -itemHeight / 2f);
                break;
            }
            scrollOffset += itemHeight;
            moveSelection(1, count);
        }
        invalidate();
    }

    private void moveSelection(int step, int count) {
        int old = currentItem;
        int next = currentItem + step;
        if (isCyclic) {
            // Cyclic wheels wrap; others are clamped, and listeners hear only a real change.
            next = ((next % count) + count) % count;
        } else {
            next = Math.max(0, Math.min(count - 1, next));
        }
        if (next != old) {
            currentItem = next;
            notifyChanged(old, next);
        }
    }

    private void smoothScrollItems(int steps) {
        lastScrollerY = 0;
        // Subtracting scrollOffset makes the scroll end on a whole item: positive steps give a
        // negative dy, which scrollBy turns into later items.
        scroller.startScroll(0, 0, 0, -steps * getItemHeight() - (int) scrollOffset, 300);
        postInvalidateOnAnimation();
    }

    /** Brings the wheel back onto a whole item. */
    private void snap() {
        // Under 1 px, (int) -scrollOffset would be 0, so the offset is cleared at once; this also
        // ends the snap chain.
        if (Math.abs(scrollOffset) < 1f) {
            scrollOffset = 0;
            invalidate();
            return;
        }
        lastScrollerY = 0;
        // The int cast leaves under 1 px. Example: 30.7 scrolls back 30, and the next snap clears
        // the remaining 0.7.
        scroller.startScroll(0, 0, 0, (int) -scrollOffset, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Runs on every draw while the scroller is active. A finished fling or tap scroll is
        // followed by snap, which starts the last short scroll.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void recycleVelocity() {
        // The tracker goes back to its pool and is set to null, so the next ACTION_DOWN obtains a
        // fresh one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
