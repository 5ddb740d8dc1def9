/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns out to be mainly
 * horizontal, so a horizontally scrolling child such as a ViewPager keeps it. The down point is
 * recorded, moves are tested against the touch slop, and vertical gestures go to the parent class
 * for pull-to-refresh. mIsVpDrag holds the decision from the first horizontal move until the
 * finger lifts or the gesture is cancelled.
 */
package os.imlive.main.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 修改拦截时间,解决与viewPager的滑动冲突
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX;
    private float startY;
    private boolean mIsVpDrag;
    private final int mTouchSlop;
    /**
     * The only constructor takes an AttributeSet; mTouchSlop is fixed here from the device
     * configuration.
     */
    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        //表示手指摁下，则初始化数据
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if(mIsVpDrag){
                    //一旦确定是ViewPager拖动事件，直接返回false
                    return false;
                }
                float moveY = ev.getY();
                float moveX = ev.getX();
                float absMoveX = Math.abs(moveX - startX);
                float absMoveY = Math.abs(moveY - startY);
                // Horizontal when x travel beats both the slop and the y travel: with slop 16, dx
                // 30 and dy 10 count as horizontal, while dx 30 and dy 40 stay vertical.
                if(absMoveX > mTouchSlop && absMoveX > absMoveY){
                    mIsVpDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //手指松开或者拦截处理，那么恢复初始状态
                mIsVpDrag = false;
                break;
        }

        //如果不是ViewPager的拖动事件，则交给父类拦截
        return super.onInterceptTouchEvent(ev);
    }
}
