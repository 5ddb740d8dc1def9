/*
 * A ViewPager placed inside a scroll view: it takes the height of the page shown, not the tallest
 * one. Each page registers its root view with setObjectForPosition; resetHeight(position) is
 * called on page changes to measure that page again.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerForScrollView extends ViewPager {
    private final Map<Integer, View> pages = new HashMap<>();
    private int current;
    private int height;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = page.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Makes the pager take the height of the page at position. */
    public void resetHeight(int position) {
        current = position;
        View page = pages.get(position);
        if (page == null) {
            return;
        }
        page.measure(MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        height = page.getMeasuredHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        setLayoutParams(lp);
    }

    /** Registers the root view of the page at position. */
    public void setObjectForPosition(@Nullable View view, int position) {
        if (view == null) {
            pages.remove(position);
        } else {
            pages.put(position, view);
        }
    }
}
