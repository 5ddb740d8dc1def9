// Stand-in for FloatingX (not served here): only the members this app calls. The minified names are kept:
// FxScopeHelper.J (builder factory) with a() = builder(); Builder e = setLayoutView, d = setGravity,
// f = setOffsetXY, c = setEnableEdgeAdsorption, a = build(); FxScopeHelper.j = toControl(activity).
package com.petterp.floatingx.assist.helper

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.listener.control.IFxScopeControl
import kotlin.math.abs

/** Settings for a floating view that lives inside one activity's content. */
class FxScopeHelper private constructor(
    internal val layoutView: View?,
    internal val gravity: FxGravity,
    internal val offsetX: Float,
    internal val offsetY: Float,
    internal val edgeAdsorption: Boolean
) {

    /** Makes a control that places the view in [activity]'s content view. */
    fun j(activity: Activity): IFxScopeControl = ScopeControl(activity, this)

    class Builder internal constructor() {
        private var layoutView: View? = null
        private var gravity: FxGravity = FxGravity.DEFAULT
        private var offsetX = 0f
        private var offsetY = 0f
        private var edgeAdsorption = true

        /** The view to float. */
        fun e(view: View): Builder = apply { layoutView = view }

        fun d(gravity: FxGravity): Builder = apply { this.gravity = gravity }

        /** Offsets in px added to the gravity's start position (negative moves left/up). */
        fun f(x: Float, y: Float): Builder = apply { offsetX = x; offsetY = y }

        fun f(x: Int, y: Int): Builder = f(x.toFloat(), y.toFloat())

        /** Whether a dragged view snaps to the nearer side edge when released. */
        fun c(enable: Boolean): Builder = apply { edgeAdsorption = enable }

        fun a(): FxScopeHelper = FxScopeHelper(layoutView, gravity, offsetX, offsetY, edgeAdsorption)
    }

    companion object J {
        @JvmStatic
        fun a(): Builder = Builder()
    }

    private class ScopeControl(activity: Activity, private val helper: FxScopeHelper) : IFxScopeControl {
        private var activity: Activity? = activity
        private var container: FxContainer? = null

        override fun show() {
            val act = activity ?: return
            val view = helper.layoutView ?: return
            var box = container
            if (box == null || box.parent == null) {
                val content = act.findViewById<ViewGroup>(android.R.id.content) ?: return
                box = FxContainer(act, helper)
                (view.parent as? ViewGroup)?.removeView(view)
                box.addView(view)
                content.addView(box, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                container = box
            }
            box.visibility = View.VISIBLE
        }

        override fun hide() {
            container?.visibility = View.GONE
        }

        override fun cancel() {
            val box = container ?: return
            box.removeAllViews()
            (box.parent as? ViewGroup)?.removeView(box)
            container = null
            activity = null
        }

        override fun a(): Boolean {
            val box = container ?: return false
            return box.parent != null && box.visibility == View.VISIBLE
        }
    }

    /** Holds the floating view, puts it at the start position and lets the user drag it. */
    @SuppressLint("ViewConstructor")
    private class FxContainer(context: Context, private val helper: FxScopeHelper) : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var placed = false
        private var downRawX = 0f
        private var downRawY = 0f
        private var startX = 0f
        private var startY = 0f
        private var dragging = false

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            if (!placed && width > 0 && height > 0) {
                val parentView = parent as? View ?: return
                placed = true
                val maxX = (parentView.width - width).toFloat()
                val maxY = (parentView.height - height).toFloat()
                val g = helper.gravity
                val baseX = when {
                    g.isRight -> maxX
                    g.isHorizontalCenter -> maxX / 2f
                    else -> 0f
                }
                val baseY = when {
                    g.isBottom -> maxY
                    g.isVerticalCenter -> maxY / 2f
                    else -> 0f
                }
                x = clamp(baseX + helper.offsetX, maxX)
                y = clamp(baseY + helper.offsetY, maxY)
            }
        }

        private fun clamp(value: Float, max: Float): Float = value.coerceIn(0f, max.coerceAtLeast(0f))

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = ev.rawX
                    downRawY = ev.rawY
                    startX = x
                    startY = y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (abs(ev.rawX - downRawX) > touchSlop || abs(ev.rawY - downRawY) > touchSlop) {
                        dragging = true
                    }
                }
            }
            return dragging
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(ev: MotionEvent): Boolean {
            val parentView = parent as? View ?: return false
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> return true
                MotionEvent.ACTION_MOVE -> {
                    x = clamp(startX + ev.rawX - downRawX, (parentView.width - width).toFloat())
                    y = clamp(startY + ev.rawY - downRawY, (parentView.height - height).toFloat())
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging && helper.edgeAdsorption) {
                        val maxX = (parentView.width - width).toFloat().coerceAtLeast(0f)
                        val target = if (x + width / 2f < parentView.width / 2f) 0f else maxX
                        ValueAnimator.ofFloat(x, target).apply {
                            duration = 200
                            addUpdateListener { x = it.animatedValue as Float }
                            start()
                        }
                    }
                    dragging = false
                }
            }
            return true
        }
    }
}
