/*
 * Divider for a linear RecyclerView drawn from a drawable (its intrinsic height, or width in a
 * horizontal list, is the gap). Unlike the AndroidX DividerItemDecoration nothing is drawn after
 * the last item, and with no drawable set the items get no gap at all.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * HORIZONTAL and VERTICAL mirror RecyclerView's constants, so either set of names works as the
     * orientation argument.
     */
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;
    @Nullable
    private Drawable mDivider;
    /**
     * Reused rectangle that getDecoratedBoundsWithMargins fills for each child in onDraw, so
     * drawing allocates nothing per item.
     */
    private final Rect mBounds = new Rect();

    public MyItemDecoration(Context context, int orientation) {
        // Any value other than the two orientations is rejected at construction, so later checks
        // only test for VERTICAL and treat anything else as horizontal.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation: " + orientation);
        }
        mOrientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
    }

    @Nullable
    public Drawable getDrawable() {
        return mDivider;
    }

    /**
     * True for the last adapter item, and also for a view with no adapter position (such as one
     * being removed) or a list without an adapter, so those never get a gap or a divider. With 3
     * items, positions 0 and 1 get a gap and position 2 (>= 3 - 1) does not.
     */
    private boolean isLast(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (mDivider == null || isLast(parent, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == VERTICAL) {
            // getIntrinsicHeight returns -1 for a drawable with no intrinsic size, such as a plain
            // colour; Math.max turns that into a zero gap instead of a negative offset.
            outRect.set(0, 0, 0, Math.max(0, mDivider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, Math.max(0, mDivider.getIntrinsicWidth()), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a drawable, getItemOffsets reserved no space, so there is nothing to draw
        // either.
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        c.save();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child)) {
                continue;
            }
            // The decorated bounds include the offset reserved in getItemOffsets, so the divider
            // fills the far end of that band: with a 2px drawable and a bounds bottom of 300, it
            // covers 298..300 in a vertical list.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == VERTICAL) {
                // Adding the child's translation keeps the divider moving with items that are
                // being animated.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                int top = bottom - Math.max(0, mDivider.getIntrinsicHeight());
                // The divider spans the list's width inside its padding, not the child's width.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                int left = right - Math.max(0, mDivider.getIntrinsicWidth());
                mDivider.setBounds(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
        c.restore();
    }
}
