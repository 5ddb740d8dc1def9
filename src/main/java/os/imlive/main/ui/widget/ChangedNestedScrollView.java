/*
 * A NestedScrollView that reports every scroll change (x, y, old x, old y) to one listener, so a
 * profile page can pin its tab bar once the content scrolls under it.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class ChangedNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    @Nullable
    private OnScrollListener listener;

    public ChangedNestedScrollView(Context context) {
        super(context);
    }

    public ChangedNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangedNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(@Nullable OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
