/*
 * A vertical RecyclerView whose rows can be swiped left to uncover the row's menu (for example a
 * delete button). A row is a horizontal layout whose first child is as wide as the list and whose
 * other children are the menu; the swipe scrolls the row by up to the menu's width. Only one row
 * is open at a time; a tap elsewhere, a vertical scroll or closeMenu() closes it.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    /**
     * Horizontal speed in px per second beyond which a release opens or closes the menu by
     * direction alone.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    @Nullable
    private VelocityTracker velocityTracker;
    @Nullable
    private ViewGroup flingView;
    /**
     * Menu width of flingView, measured at ACTION_DOWN; 0 means the row has nothing to uncover and
     * cannot be swiped.
     */
    private int menuWidth;
    private float firstX;
    private float firstY;
    private float lastX;
    /**
     * True once onInterceptTouchEvent has claimed a horizontal swipe; cleared on release in
     * onTouchEvent.
     */
    private boolean sliding;
    private final Rect touchFrame = new Rect();

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        obtainVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops a running open or close animation where it is, so the row can
                // be grabbed mid-animation.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                ViewGroup touched = findRowAt((int) x, (int) y);
                // Another row is open, so this touch closes it and is claimed; returning true
                // keeps the row under the finger from receiving it.
                if (flingView != null && touched != flingView && flingView.getScrollX() != 0) {
                    // A touch outside the open row only closes it.
                    closeMenu();
                    return true;
                }
                flingView = touched;
                // Uses the children's laid-out widths, so the row must have been laid out; a null
                // row gives 0.
                menuWidth = measureMenuWidth(flingView);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(x - firstX);
                float dy = Math.abs(y - firstY);
                // A swipe needs a menu, more than touchSlop of horizontal travel, and more
                // horizontal than vertical travel; otherwise RecyclerView may take the move as a
                // vertical scroll.
                if (menuWidth > 0 && dx > touchSlop && dx > dy) {
                    sliding = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || flingView == null || menuWidth <= 0) {
            // When the list handles the move itself, as in a vertical scroll, an open row is
            // closed.
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE && flingView != null && flingView.getScrollX() != 0) {
                closeMenu();
            }
            return super.onTouchEvent(e);
        }
        obtainVelocity(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger left gives a positive dx and raises scrollX, which uncovers
                // the menu on the row's right. Example with menuWidth 160: scrollX 100 and an 80px
                // move left give 180, clamped to 160.
                int dx = (int) (lastX - x);
                int target = Math.max(0, Math.min(menuWidth, flingView.getScrollX() + dx));
                flingView.scrollTo(target, 0);
                lastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int scrollX = flingView.getScrollX();
                float vx = 0;
                if (velocityTracker != null) {
                    // Velocity in px per second; a negative value means the finger moved left.
                    velocityTracker.computeCurrentVelocity(1000);
                    vx = velocityTracker.getXVelocity();
                }
                boolean open;
                if (vx < -SNAP_VELOCITY) {
                    open = true;
                } else if (vx > SNAP_VELOCITY) {
                    open = false;
                } else {
                    // At low speed the nearer end wins. With menuWidth 160, a release at scrollX
                    // 90 opens (90 >= 80) and the row scrolls the remaining 70px in 200 ms; a
                    // release at 70 closes.
                    open = scrollX >= menuWidth / 2;
                }
                scroller.startScroll(scrollX, 0, (open ? menuWidth : 0) - scrollX, 0, 200);
                invalidate();
                sliding = false;
                releaseVelocity();
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Called during drawing: each frame moves flingView to the Scroller's position, and
        // invalidate asks for the next frame until the Scroller is finished.
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /** Closes the open row's menu, if any. */
    public void closeMenu() {
        // Animates back to 0 through computeScroll instead of jumping, so the menu slides shut.
        if (flingView != null && flingView.getScrollX() != 0) {
            scroller.startScroll(flingView.getScrollX(), 0, -flingView.getScrollX(), 0, 200);
            invalidate();
        }
    }

    @Nullable
    private ViewGroup findRowAt(int x, int y) {
        // Children are searched from the last one, which is drawn on top. getHitRect gives bounds
        // in this list's coordinates, matching the event's getX and getY. A hit child that is not
        // a ViewGroup counts as no row.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(touchFrame);
            if (touchFrame.contains(x, y)) {
                return child instanceof ViewGroup ? (ViewGroup) child : null;
            }
        }
        return null;
    }

    /** Width of everything after the row's first child: the menu uncovered by the swipe. */
    private static int measureMenuWidth(@Nullable ViewGroup row) {
        if (row == null || row.getChildCount() < 2) {
            return 0;
        }
        int width = 0;
        for (int i = 1; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // GONE children take no space and are skipped, but INVISIBLE ones still count.
            // Example: a row with content, an 80px edit button and an 80px delete button has a
            // 160px menu, or 80px with edit GONE.
            if (child.getVisibility() != GONE) {
                width += child.getWidth();
            }
        }
        return width;
    }

    private void obtainVelocity(MotionEvent e) {
        // The tracker is created lazily for each gesture and fed every event of it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            // Recycled and nulled on release, so the next gesture starts with an empty tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
