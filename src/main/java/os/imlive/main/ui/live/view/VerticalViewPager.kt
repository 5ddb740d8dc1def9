/*
 * Makes a ViewPager page vertically by swapping each touch event's x and y, scaled between the
 * view's width and height, before the horizontal paging logic sees them. When isSlide is false,
 * touches show a toast instead of turning pages.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import os.imlive.framework.utils.ToastUtils

// 自定义垂直滑动的ViewPager
class VerticalViewPager : ViewPager {
    var isSlide =
        true

    override fun onInterceptHoverEvent(
        event: MotionEvent?
    ): Boolean {
        return if (isSlide) super.onInterceptHoverEvent(
            event
        ) else {
            ToastUtils.show("当前禁止切换房间")
            false
        }
    }

    constructor(
        context: Context
    ) : super(context)

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs)
    private fun swapTouchEvent(
        event: MotionEvent
    ): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        // Maps y into x's range and x into y's range. In a 1080x1920 view, (270, 1440) becomes x =
        // 1440/1920*1080 = 810 and y = 270/1080*1920 = 480.
        event.setLocation(event.y / height * width, event.x / width * height)
        return event
    }

    override fun onInterceptTouchEvent(
        event: MotionEvent?
    ): Boolean {
        // Swaps a copy made by obtain, so children still receive the original event. onTouchEvent
        // swaps its event in place instead.
        val copy = MotionEvent.obtain(
            event
        )
        val intercepted = super.onInterceptTouchEvent(
            swapTouchEvent(
                copy
            )
        )
        copy.recycle()
        return intercepted
    }

    override fun onTouchEvent(
        ev: MotionEvent?
    ): Boolean {
        return if (isSlide) super.onTouchEvent(
            if (ev != null) swapTouchEvent(
                ev
            ) else ev
        ) else {
            ToastUtils.show(
                "当前禁止切换房间"
            )
            true
        }
    }

    override fun setOffscreenPageLimit(
        limit: Int
    ) {
        // Whatever limit is passed, 0 is forwarded.
        super.setOffscreenPageLimit(
            0
        )
    }
}
