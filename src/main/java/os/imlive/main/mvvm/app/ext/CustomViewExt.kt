/*
 * Extension helpers wire up common widgets: gesture and touch handling for views, setup of lists,
 * pagers and pull-to-refresh, theme colouring, and keyboard and font tweaks. Each helper is
 * standalone and works on the receiver it is given. The one shared state is the top-level
 * timestamp that throttles scroll-direction callbacks across every list that uses
 * initScrollDirectionListener. The list helpers return the receiver through apply, so calls can be
 * chained.
 */
package os.imlive.main.mvvm.app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.ArrayList

import me.hgj.jetpackmvvm.base.KtxKt

import org.greenrobot.eventbus.EventBus

import os.imlive.main.mvvm.app.util.SettingUtil
import os.imlive.main.ui.dynamic.widget.DynamicPublishVisibilityEvent

/**
 * Time in milliseconds of the last scroll-direction callback, shared by every list. 0 means no
 * callback has been sent yet, so the first scroll is never throttled.
 */
var sendEventTime = 0L

/**
 * Routes all touches through a gesture detector. A double tap runs block, and a completed single
 * tap is replayed as performClick so normal click listeners still fire.
 */
@SuppressLint("ClickableViewAccessibility")
fun <T : View> T.doubleClick(block: T.() -> Unit) {
    val doubleClickListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            block()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            performClick()
            return true
        }

    }

    val gestureDetectorCompat = GestureDetectorCompat(context, doubleClickListener)
    // The touch listener always returns true, so the view's own touch handling never sees the
    // events. Clicks reach it only through the detector callbacks above.
    setOnTouchListener { v, event ->
        gestureDetectorCompat.onTouchEvent(event)
        true
    }
}

/**
 * Does nothing for a null receiver. The font is loaded from assets again on every call.
 */
fun TextView?.fontDIN() {
    this?.let {
        if (it.context != null) {
            val typeFace = Typeface.createFromAsset(it.context.assets, "fonts/DIN-AlternateBold.ttf")
            it.typeface = typeFace
        }
    }
}

/**
 * Requires a LinearLayoutManager, because the cast fails for any other manager. When the last
 * visible position is 40 or more it jumps straight to the top; otherwise it animates there.
 */
private fun goTop(view: RecyclerView) {
    if ((view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= 40) {
        view.scrollToPosition(0)
    } else {
        view.smoothScrollToPosition(0)
    }
}

/**
 * Hides the keyboard only when some view in the activity has focus, since the focused view's
 * window token is needed for the call.
 */
fun Activity?.hideSoftKeyboard() {
    if (this != null) {
        this.currentFocus?.let {
            val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            val token = it.windowToken
            inputMethodManager.hideSoftInputFromWindow(token, 2)
        }
    }
}

/**
 * setHasFixedSize(true) assumes adapter changes never resize the RecyclerView itself. Passing
 * isScroll = false turns off nested scrolling, for a list placed inside another scrolling parent.
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
) = apply {
    this.layoutManager = layoutManger
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
}

/**
 * Shows the button only while the list scrolls toward its start. Clicking it runs action, which by
 * default returns the list to the top through goTop.
 */
fun RecyclerView.initFloatBtn(floatbtn: FloatingActionButton, action: RecyclerView.() -> Unit = { goTop(this) }) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        @SuppressLint("RestrictedApi")
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            /**
             * dy<0 向上滑动，显示 floatbtn
             * dy>0 向下滑动，隐藏 floatbtn
             * dy=0 不动
             */
            floatbtn.visibility = if (dy < 0) View.VISIBLE else View.GONE
        }
    })
    floatbtn.backgroundTintList = SettingUtil.getOneColorStateList(KtxKt.a())
    floatbtn.setOnClickListener { action() }
}

/**
 * Calls action(true) when scrolling settles and action(false) while the list moves. The default
 * action posts the flag as an event.
 */
fun RecyclerView.initScrollDirectionListener(action: RecyclerView.(Boolean) -> Unit = { EventBus.getDefault().post(DynamicPublishVisibilityEvent(it)) }) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                action(true)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Throttles the moving callback to at most one per 200 ms. For example, scroll frames
            // at 0, 150 and 250 ms after a send fire only at 250. The idle callback is never
            // throttled.
            if (sendEventTime != 0L && System.currentTimeMillis() - sendEventTime <= 200) {
                return
            }
            sendEventTime = System.currentTimeMillis()
            action(false)
        }
    })
}

/**
 * Stops the user from dragging the thumb below limit, and mirrors the blocked zone for
 * right-to-left locales.
 */
@SuppressLint("ClickableViewAccessibility")
fun SeekBar.seekbarTouchMinLimit(limit: Int, activity: Activity) {
    setOnTouchListener { _, event ->
        val width = width
        val max = max
        // If limit is at or above max, the bar keeps its normal behaviour.
        if (limit >= max) {
            return@setOnTouchListener false
        }
        if (limit > 0) {
            if (TextUtilsCompat.getLayoutDirectionFromLocale(activity.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {
                // In right-to-left layouts the blocked zone is at the right edge. For example,
                // width 300, max 100 and limit 20 give mx = 300 - 60 = 240, so touches beyond x
                // 240 are swallowed.
                val mx = width - width.toFloat() / max * limit
                if (event.x > mx) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val downTime = SystemClock.uptimeMillis()
                        // On release inside the blocked zone, a synthetic ACTION_UP at mx snaps
                        // the progress to the limit rather than leaving it wherever it was.
                        onTouchEvent(
                            MotionEvent.obtain(
                                downTime,
                                downTime,
                                MotionEvent.ACTION_UP,
                                mx,
                                event.y,
                                0
                            )
                        )
                    }
                    return@setOnTouchListener true
                }
            } else {
                // Left-to-right: with the same numbers, mx = 60, so touches left of x 60 are
                // swallowed.
                val mx = width.toFloat() / max * limit
                if (event.x < mx) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val downTime = SystemClock.uptimeMillis()
                        onTouchEvent(
                            MotionEvent.obtain(
                                downTime,
                                downTime,
                                MotionEvent.ACTION_UP,
                                mx,
                                event.y,
                                0
                            )
                        )
                    }
                    return@setOnTouchListener true
                }
            }
        }
        return@setOnTouchListener false
    }
}

/**
 * animationId 0 turns animation off.
 */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(animationId: Int) {
    if (animationId == 0) {
        animationEnable = false
    } else {
        animationEnable = true
        // Ids map one-based onto the enum's declaration order, so 1 selects the first
        // AnimationType.
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[animationId - 1])
    }
}

/**
 * Ids of 0 or below leave that side empty, so calling with all defaults clears every compound
 * drawable.
 */
fun TextView?.setCompoundDrawable(
    @DrawableRes left: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0,
    @DrawableRes bottom: Int = 0
) {
    this?.let {
        val leftDrawable = if (left > 0) {
            ContextCompat.getDrawable(it.context, left)?.apply {
                // setCompoundDrawables draws each drawable within its own bounds, so a drawable
                // without bounds set would not appear. Minimum width and height are used as the
                // size.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
        } else {
            null
        }
        val topDrawable = if (top > 0) {
            ContextCompat.getDrawable(it.context, top)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
        } else {
            null
        }
        val rightDrawable = if (right > 0) {
            ContextCompat.getDrawable(it.context, right)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
        } else {
            null
        }
        val bottomDrawable = if (bottom > 0) {
            ContextCompat.getDrawable(it.context, bottom)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
        } else {
            null
        }
        it.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
    }
}

/**
 * theme is a colour int applied to each non-null argument according to its type. The first
 * matching branch wins, and arguments of any other type are skipped.
 */
fun setUiTheme(theme: Int, vararg anyList: Any?) {
    for (view in anyList) {
        if (view != null) {
            when (view) {
                is FloatingActionButton -> {
                    // 设置fab
                    view.backgroundTintList = SettingUtil.getOneColorStateList(theme)
                }
                is SwipeRefreshLayout -> {
                    // 设置下拉进度的主题颜色
                    view.setColorSchemeColors(theme)
                }
                is Toolbar -> {
                    // 设置toolbar
                    view.setBackgroundColor(theme)
                }
                is TextView -> {
                    // 设置文本颜色
                    view.setTextColor(theme)
                }
                is LinearLayout -> {
                    // 设置布局背景色
                    view.setBackgroundColor(theme)
                }
                is ConstraintLayout -> {
                    // 设置布局背景色
                    view.setBackgroundColor(theme)
                }
                is FrameLayout -> {
                    // 设置布局背景色
                    view.setBackgroundColor(theme)
                }
            }
        }
    }
}

/**
 * Uses the same colour source as the floating button tint for the spinner.
 */
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setOnRefreshListener { onRefreshListener() }
    setColorSchemeColors(SettingUtil.getColor(KtxKt.a()))
}

/**
 * 设置 ViewPage2（初始化）
 * @param fragment 指定的Fragment
 * @param fragments 要添加的Fragment集合
 * @param scrollble 是否可滑动（默认为true 可滑动）
 */
fun ViewPager2.init(
    fragment: Fragment,
    fragments: ArrayList<Fragment>,
    scrollble: Boolean = true
) = apply {
    isUserInputEnabled = scrollble
    adapter = object : FragmentStateAdapter(fragment) {
        // createFragment hands back the instance stored in the list, and getItemCount reads the
        // list live, so any change to the list must be followed by an adapter notification.
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
}
