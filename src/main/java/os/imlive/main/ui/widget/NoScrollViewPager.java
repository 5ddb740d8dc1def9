/*
 * A ViewPager whose swiping can be switched off with setNoScroll while pages can still be changed
 * in code, and which hands window insets to every page instead of letting one page use them up.
 * Both constructors install the insets listener, and both touch hooks read the noScroll flag on
 * each event.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            private final Rect mTempRect = new Rect();

            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // The pager's own default handling runs first, and its result is what every child
                // receives.
                WindowInsetsCompat defaultInsets = ViewCompat.onApplyWindowInsets(view, insets);

                if (defaultInsets.isConsumed()) {
                    // If the default implementation has consumed all of the insets, return
                    return defaultInsets;
                }

                final Rect temp = mTempRect;
                temp.left = defaultInsets.getSystemWindowInsetLeft();
                temp.top = defaultInsets.getSystemWindowInsetTop();
                temp.right = defaultInsets.getSystemWindowInsetRight();
                temp.bottom = defaultInsets.getSystemWindowInsetBottom();

                // Each child gets the same defaultInsets, so a page that consumes them does not
                // leave its sibling pages with less; the pager then keeps, per side, the smallest
                // value any child returned.
                final int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);
                    final WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(child, defaultInsets);
                    // For example, a top inset of 48 where one child returns 0 and another returns
                    // 48 leaves temp.top at 0; with no children, temp keeps the default values.
                    temp.left = Math.min(childInsets.getSystemWindowInsetLeft(), temp.left);
                    temp.top = Math.min(childInsets.getSystemWindowInsetTop(), temp.top);
                    temp.right = Math.min(childInsets.getSystemWindowInsetRight(), temp.right);
                    temp.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), temp.bottom);
                }

                // The result is marked consumed, so the pager's parent sees the insets as already
                // handled.
                return defaultInsets.replaceSystemWindowInsets(temp.left, temp.top, temp.right, temp.bottom).consumeSystemWindowInsets();
            }
        });
    }

    /**
     * 是否禁止滑动
     */
    private boolean noScroll = false;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means drags never move pages; because interception
        // is also off, child views still receive the touches.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

}
