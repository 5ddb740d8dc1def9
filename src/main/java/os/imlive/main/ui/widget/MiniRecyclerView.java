/*
 * The RecyclerView of the union-room video tiles. While the room is shrunk to its mini window
 * (mini = true) the list takes no touches, so they reach the mini window that is dragged around.
 */
package os.imlive.main.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MiniRecyclerView extends RecyclerView {
    private boolean mini;

    public MiniRecyclerView(Context context) {
        super(context);
    }

    public MiniRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** True while the room is shown as a mini window. */
    public boolean getMini() {
        return mini;
    }

    public void setMini(boolean mini) {
        this.mini = mini;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !mini && super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !mini && super.onTouchEvent(e);
    }
}
