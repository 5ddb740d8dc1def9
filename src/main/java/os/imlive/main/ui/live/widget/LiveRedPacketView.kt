/*
 * A compound view that inflates a red packet layout into itself and drives its progress and count
 * labels through setters. An empty or null count hides the count label, and the visibility setters
 * can override that state afterward.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import os.imlive.main.R

class LiveRedPacketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val rlyRedImageView: AppCompatImageView
    private val tvProgress: TextView
    private val tvRedNum: TextView

    init {
        // Attaching to this view lets the lookups below find the children, so inflation must come
        // first.
        LayoutInflater.from(context).inflate(R.layout.broadcast_red_packet_view, this, true)
        rlyRedImageView = findViewById(R.id.rlyRedImageView)
        tvProgress = findViewById(R.id.tvProgress)
        tvRedNum = findViewById(R.id.tvRedNum)
    }

    fun setProgress(progress: String?) {
        tvProgress.text = progress
    }

    fun setProgressVisibility(visibility: Int) {
        tvProgress.visibility = visibility
    }

    /**
     * TextView.textSize takes the value in scaled pixels.
     */
    fun setRedNumTextSize(sp: Float) {
        tvRedNum.textSize = sp
    }

    fun setRedPacketCount(redNum: String?) {
        // For example, null or "" hides the label rather than showing an empty badge.
        if (redNum.isNullOrEmpty()) {
            tvRedNum.visibility = GONE
            return
        }

        tvRedNum.text = redNum
        tvRedNum.visibility = VISIBLE
    }

    fun setRedPacketCountVisibility(visibility: Int) {
        tvRedNum.visibility = visibility
    }
}
