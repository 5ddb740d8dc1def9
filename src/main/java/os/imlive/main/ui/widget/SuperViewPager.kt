/*
 * Wraps a ViewPager2 in a RelativeLayout and narrows the pager so neighbouring pages show at both
 * sides. Changing edgeRatio or visibleItem posts a resize that recomputes the pager width from
 * this container's width. Touches on the container are passed to the pager's first child, and
 * adapter, callbacks and transformers go straight to the pager.
 */
package os.imlive.main.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import os.imlive.main.R

class SuperViewPager : RelativeLayout {

    /**
     * Resolved on first use, so it needs the inflation done in every constructor; child 0 is the
     * pager's inner view.
     */
    private val mViewPager by lazy {
        findViewById<ViewPager2>(R.id.viewPager2).apply {
            val recyclerView = getChildAt(0)
            recyclerView.overScrollMode = OVER_SCROLL_NEVER
        }
    }
    var edgeRatio = 0.15
        set(value) {
            field = value
            refreshPageSize()
        }
    var visibleItem = 1
        set(value) {
            // Even counts drop to the odd number below, e.g. 4 becomes 3, keeping one centred
            // page.
            field = if (value % 2 == 0) value - 1 else value
            refreshPageSize()
        }

    val viewPager get() = mViewPager

    /**
     * 重新设置 尺寸 大小
     */
    private fun refreshPageSize() {
        mViewPager.apply viewPager@{
            // Posted so the container's width is read after layout rather than at the setter call.
            post {
                offscreenPageLimit = visibleItem
                // The page width is derived from this container's width, not the pager's
                val width =
                    if (visibleItem == 1) this@SuperViewPager.width else (this@SuperViewPager.width / (visibleItem - 2 + edgeRatio)).toInt()
                LayoutParams(
                    LayoutParams(width, LayoutParams.MATCH_PARENT).apply {
                        this@SuperViewPager.gravity = Gravity.CENTER
                    }
                ).let {
                    layoutParams = it
                }
            }
        }
    }

    constructor(context: Context?) : super(context) {
        // Lets pages beyond the narrowed pager bounds still draw.
        clipChildren = false
        LayoutInflater.from(context).inflate(R.layout.widget_super_viewpager, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        clipChildren = false
        LayoutInflater.from(context).inflate(R.layout.widget_super_viewpager, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        clipChildren = false
        LayoutInflater.from(context).inflate(R.layout.widget_super_viewpager, this, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Swipes landing on the side areas outside the pager still scroll it.
        return mViewPager.getChildAt(0).onTouchEvent(event)
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        mViewPager.registerOnPageChangeCallback(callback)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        mViewPager.adapter = adapter
    }

    fun setPageTransformer(pageTransformer: ViewPager2.PageTransformer) {
        mViewPager.setPageTransformer(pageTransformer)
    }

}
