/*
 * Animator listener that swaps seat views: both views are made visible at the start, so both show
 * while animating, and the outgoing view is hidden at the end.
 */
package os.imlive.main.ui.live.widget.voice

import android.animation.Animator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import os.imlive.main.R

class SeatAppearsAnimListener(
    private val viewIn: View?,
    private val viewOut: View?,
    private val owner: LiveVoiceLinkerView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val layout = owner.findViewById<ConstraintLayout>(R.id.seat_list_layout)
        // The seat list layout only becomes INVISIBLE and keeps its space; any other outgoing
        // view, or any view when the layout is absent, becomes GONE.
        if (layout != null && layout == viewOut)  {
            viewOut?.visibility = View.INVISIBLE
        } else {
            viewOut?.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        viewIn?.visibility = View.VISIBLE
        viewOut?.visibility = View.VISIBLE
    }
}
