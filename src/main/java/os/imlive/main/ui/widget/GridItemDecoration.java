/*
 * Even gaps between the cells of a grid RecyclerView: space px between columns and between rows,
 * none along the outer edges, every column keeping the same width.
 */
package os.imlive.main.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridItemDecoration(int space, int spanCount) {
        this.space = space;
        // Clamped to at least one, so the divisions below never divide by zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column;
        int row;
        int spanSize = 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Span data comes from the GridLayoutManager only when its span count matches the one
        // given here. Otherwise each item is taken to fill one cell, row by row.
        if (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).getSpanCount() == spanCount) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            // The span size is cut to the columns left in the row, so a wide item never claims
            // offsets past the last column.
            spanSize = Math.min(Math.max(1, lookup.getSpanSize(position)), spanCount - column);
            row = lookup.getSpanGroupIndex(position, spanCount);
        } else {
            column = position % spanCount;
            row = position / spanCount;
        }
        // Each cell gives up about space*(spanCount-1)/spanCount px in all, so the columns stay
        // equal in width. Example: space 30 and 3 columns give left/right insets of 0/20, 10/10
        // and 20/0, which makes 30 px between neighbours.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + spanSize) * space / spanCount;
        outRect.top = row > 0 ? space : 0;
        outRect.bottom = 0;
    }
}
