/*
 * LinearLayoutManager that survives the RecyclerView "Inconsistency detected" crash: when the
 * adapter's data changed without a matching notify call, layout and scroll passes throw
 * IndexOutOfBoundsException; this manager logs it and skips that pass, and the next notify
 * lays the list out again.
 */
package os.imlive.framework.widget.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.utils.LogUtil;

public class CatchLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "CatchLinearLayoutManager";

    public CatchLinearLayoutManager(Context context) {
        super(context);
    }

    public CatchLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CatchLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.logErrorThrowable(TAG, "onLayoutChildren", e);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.logErrorThrowable(TAG, "scrollVerticallyBy", e);
            return 0;
        }
    }
}
