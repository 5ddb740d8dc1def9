/*
 * Shows an anchor's level badge: level icon, level name with star count, a stream progress bar and
 * a current/total text. The view starts hidden and becomes visible only when one of the first two
 * updateUI overloads supplies data. The uid overload fetches the level through the activity-scoped
 * LiveViewModel, while the AnchorLevel overload binds directly. Both funnel into updateData and
 * record the shown uid in tid.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.AnchorLevel
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.getString
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.vm.LiveViewModel

class AnchorLevelProgressView : ConstraintLayout {

    /**
     * Child views are looked up lazily, after the constructor has inflated the layout into this
     * view.
     */
    private val pbAnchorLevel by lazy { findViewById<ProgressBar>(R.id.pb_anchor_level) }
    private val acivLvLabel by lazy { findViewById<AppCompatImageView>(R.id.aciv_lvLabel) }
    private val actvProgressTotal by lazy {
        findViewById<AppCompatTextView>(R.id.actv_progressTotal)
    }
    private val actvLevel by lazy { findViewById<AppCompatTextView>(R.id.actv_level) }
    /**
     * The cast fails for any context that is not a BaseActivity; only the uid overload touches it,
     * through the view model and the observer's lifecycle owner.
     */
    private val mContext by lazy { context as BaseActivity }
    private val liveViewModel by lazy {
        ViewModelProvider(mContext).get(LiveViewModel::class.java)
    }
    /**
     * Uid of the anchor last shown by the uid or AnchorLevel overload; the string-based overload
     * leaves it unchanged.
     */
    var tid : Long = 0
    private set

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_anchor_level_progress_view, this)
        setBackgroundResource(R.drawable.logo_glyph_tag_background)
        val paddingS = 6.dp
        setPadding(paddingS, 0, paddingS, 0)
        visibility = View.GONE
    }

    /**
     * Each call registers an observer tied to the activity's lifecycle, and a failed or empty
     * result hides the whole view. Unless isHidden is true, the total text is shown, and both it
     * and the progress bar are hidden when the countdown started with 3 finishes.
     */
    @JvmOverloads
    fun updateUI(uid: Long, isHidden: Boolean = false) {
        this.tid = uid
        liveViewModel.liveLevelGetDetail(uid).observe(mContext) {
            if (it.succeed().not() || it.data == null) {
                visibility = View.GONE
                return@observe
            }
            visibility = View.VISIBLE
            if (isHidden.not()) {
                //展示，倒计时结束后隐藏
                actvProgressTotal.visibility = View.VISIBLE
                pbAnchorLevel.visibility = View.VISIBLE
                3.countDownCoroutines {
                    pbAnchorLevel.visibility = View.GONE
                    actvProgressTotal.visibility = View.GONE
                }
            }
            updateData(it.data!!)
        }
    }

    fun updateUI(anchorLevel: AnchorLevel) {
        visibility = View.VISIBLE
        tid = anchorLevel.uid
        updateData(anchorLevel)
    }

    /**
     * Updates only the name and icon, skipping null or empty values, and leaves visibility, tid
     * and the progress parts untouched.
     */
    fun updateUI(levelName: String?, starNum: Int, levelIcon: String?, tid: Long) {
        if (levelName.isNullOrEmpty().not()) {
            actvLevel.text = levelName
            if (starNum > 0) {
                actvLevel.text = "$levelName$starNum"
            }
        }

        if (levelIcon.isNullOrEmpty().not()) {
            GlideLoader.loadBitmapScaledHeight(FloatingApplication.getInstance(), levelIcon, 16.dp, 16.dp, acivLvLabel, false)
        }
    }

    private fun updateData(it: AnchorLevel) {
        GlideLoader.loadBitmapScaledHeight(FloatingApplication.getInstance(), it.entryIcon ?: "", 16.dp, 16.dp, acivLvLabel, false)
        // A zero or negative total keeps the previous progress and avoids dividing by zero;
        // currStream 30 of totalStream 120 gives 25.
        if (it.totalStream > 0) {
            val progress = ((it.currStream.toFloat() / it.totalStream) * 100).toInt()
            pbAnchorLevel.progress = progress
        }
        val str = String.format(getString(R.string.progress_total), it.currStream.toString(), it.totalStream.toString())
        actvProgressTotal.text = str
        if (it.levelName.isNullOrEmpty().not()) {
            actvLevel.text = it.levelName
            // A star count of zero or less shows the name alone; otherwise the count is appended
            // directly, so name Lv with 3 stars reads Lv3.
            if (it.starNum > 0) {
                actvLevel.text = "${it.levelName}${it.starNum}"
            }
        }
    }
}
