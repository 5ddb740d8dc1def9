// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

/** The animators played on a row view when it enters the screen. */
interface BaseAnimation {
    fun animators(view: View): Array<Animator>
}

class AlphaInAnimation @JvmOverloads constructor(private val mFrom: Float = 0f) : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
        animator.duration = 300L
        animator.interpolator = LinearInterpolator()
        return arrayOf(animator)
    }
}

class ScaleInAnimation @JvmOverloads constructor(private val mFrom: Float = 0.5f) : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)
        for (a in arrayOf(scaleX, scaleY)) {
            a.duration = 300L
            a.interpolator = DecelerateInterpolator()
        }
        return arrayOf(scaleX, scaleY)
    }
}

class SlideInBottomAnimation : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
        animator.duration = 400L
        animator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(animator)
    }
}

class SlideInLeftAnimation : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val width = (view.rootView?.width ?: view.width).toFloat()
        val animator = ObjectAnimator.ofFloat(view, "translationX", -width, 0f)
        animator.duration = 400L
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }
}

class SlideInRightAnimation : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val width = (view.rootView?.width ?: view.width).toFloat()
        val animator = ObjectAnimator.ofFloat(view, "translationX", width, 0f)
        animator.duration = 400L
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }
}
