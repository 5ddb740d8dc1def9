/*
 * Makes smooth scrolls to a position move at a speed set on this layout manager rather than the
 * default speed. The smooth-scroll override builds a LinearSmoothScroller whose per-pixel time
 * comes from the MILLISECONDS_PER_INCH field, read through the static getter, and whose direction
 * comes from this manager's own scroll vector, so setSpeedSlow must be called before
 * smoothScrollToPosition for the new speed to apply.
 */
package os.imlive.main.ui.live.widget.pub;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.widget.rv.CatchLinearLayoutManager;

public class ScrollSpeedLinearLayoutManger extends CatchLinearLayoutManager{
    private final Context mContext;
    //滑动速度系数，值越大滑动越慢
    private float MILLISECONDS_PER_INCH = 0.03f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        mContext=context;
    }

    /**
     * 设置慢速滑动
     * @param speed  手指滑动速度，值越大，速度就越慢
     */
    public void setSpeedSlow(float speed) {
        DisplayMetrics displayMetrics=mContext.getResources().getDisplayMetrics();
        // The speed is multiplied by density here and divided by density again in
        // calculateSpeedPerPixel, so each pixel takes speed milliseconds: speed 0.3 on density 3
        // stores 0.9, and 0.9 / 3 gives 0.3 ms per pixel.
        MILLISECONDS_PER_INCH = speed * displayMetrics.density;
    }

    public static float getMillisecondsPerInch(ScrollSpeedLinearLayoutManger linearLayoutManger){
        return linearLayoutManger.MILLISECONDS_PER_INCH;
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int
            position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView
                .getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Until setSpeedSlow runs, the default 0.03 is divided by density, so on density 3
                // each pixel takes 0.01 ms.
                return getMillisecondsPerInch(ScrollSpeedLinearLayoutManger.this) /
                        displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                 return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
