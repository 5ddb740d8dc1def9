/*
 * Drives the PK overlay of a live room: it inflates one layout and coordinates a timer, a score
 * progress bar, a start animation, a follow view and a mute icon. startPK hides the main group and
 * plays the start animation, and the animation's end callback shows the group again and posts
 * LivePkStartAnimateEnd on the default EventBus. Two flags connect the timer listener to that
 * callback, so the rush background never appears while the start animation is running. hideFollow
 * stays set and keeps the follow view hidden after later animations.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.PKMatch
import os.imlive.main.kt.getResColor
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.manager.LiveLinkerManager

class LivePKView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val livePKProgressView by lazy { findViewById<LivePKProgressView>(R.id.livePKProgressView) }
    private val livePKTimerView by lazy { findViewById<LivePKTimerView>(R.id.livePKTimerView) }
    private val actv30Seconds by lazy { findViewById<AppCompatTextView>(R.id.actv30Seconds) }
    private val pkStartAnimation by lazy { findViewById<LivePKStartView>(R.id.pkStartAnimation) }
    private val groupPKMainView by lazy { findViewById<Group>(R.id.groupPKMainView) }
    private val sdvPKTimerRushBg by lazy { findViewById<AppCompatImageView>(R.id.sdvPKTimerRushBg) }
    private val acivMuteTarget by lazy { findViewById<AppCompatImageView>(R.id.acivMuteTarget) }
    private val livePKFollowView by lazy { findViewById<LivePKFollowView>(R.id.livePKFollowView) }
    /**
     * False only between startPK and onEndAnimation. While it is false, the rush background is
     * held back.
     */
    private var pkStartViewAnimEnd = false
    /**
     * Stores the timer's latest rush-background request, so onEndAnimation can apply a request
     * that arrived during the animation.
     */
    private var pkTimerRushBgNeedVisible = false
    /**
     * Nothing here clears this flag, so once hideFollow is called the follow view stays hidden for
     * the life of this view.
     */
    private var hideFollow = false

    init {
        // Starts true so that timer updates can show the rush background before any startPK call.
        pkStartViewAnimEnd = true
        inflate(context, R.layout.live_activity_pk_view, this)

        // The lazy findViewById lookups only resolve after the inflate call above, so this order
        // must be kept.
        actv30Seconds.typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Black.ttf")
        GlideLoader.loadWebpFrames(context, "file:///android_asset/pk_timer_rush_bg.webp", sdvPKTimerRushBg)
        sdvPKTimerRushBg.visibility = GONE

        livePKTimerView.setPKSecondListener(object : LivePKTimerView.PKTimerListener {
            override fun pk30Seconds(pk30Seconds: Int) {
                updatePK30Second(pk30Seconds)
            }

            override fun pkTimerRushBgVisibility(isVisibility: Boolean) {
                pkTimerRushBgNeedVisible = isVisibility
                // During the start animation the request is only stored and the view stays GONE.
                sdvPKTimerRushBg.visibility = if (pkStartViewAnimEnd && isVisibility) VISIBLE else GONE
            }

        })
    }

    fun hideFollow() {
        this.hideFollow = true
        acivMuteTarget.visibility = GONE
        livePKFollowView.visibility = GONE
    }

    private fun updatePK30Second(pk30Seconds: Int) {
        // At 0 or below, the label is hidden and reset to "0". It still gets the purple styling
        // from the branch below.
        if (pk30Seconds > 0) {
            actv30Seconds.visibility = VISIBLE
            actv30Seconds.text = "$pk30Seconds"
        } else {
            actv30Seconds.visibility = GONE
            actv30Seconds.text = "0"
        }

        // Colour bands: 25 is white, 15 is yellow, and 10 or less (for example 5) is purple.
        if (pk30Seconds > 20) {
            actv30Seconds.setTextColor(getResColor(R.color.white_fffffff))
            actv30Seconds.setShadowLayer(3F, 1F, 3F, getResColor(R.color.white_ffffff66))
        } else if (pk30Seconds > 10) {
            actv30Seconds.setTextColor(getResColor(R.color.yellow_FFEC73))
            actv30Seconds.setShadowLayer(3F, 1F, 3F, getResColor(R.color.yellow_FFB355))
        } else {
            actv30Seconds.setTextColor(getResColor(R.color.purple_FB45EE))
            actv30Seconds.setShadowLayer(3F, 1F, 3F, getResColor(R.color.purple_D06CE2))
        }
    }

    fun initLeft(match: PKMatch) {
        // Returns without changes if the name or avatar is empty, so the start animation keeps
        // whatever this side held before.
        if (match.user.name == "" || match.user.avatar == "") return
        pkStartAnimation.initLeftPK(match.user.avatar, match.user.name, match.streakAppText)
    }

    fun initLeft(avatar: String?, name: String?, streakAppText: String?) {
        // orEmpty makes a null name or avatar count as empty, so null input is ignored.
        if(name.orEmpty() == "" || avatar.orEmpty() == "") return
        pkStartAnimation.initLeftPK(avatar, name, streakAppText)
    }

    fun initRight(match: PKMatch) {
        if (match.user.name == "" || match.user.avatar == "") return
        pkStartAnimation.initRightPK(match.user.avatar, match.user.name, match.streakAppText)
    }

    fun initRight(avatar: String?, name: String?, streakAppText: String?) {
        if(name.orEmpty() == "" || avatar.orEmpty() == "") return
        pkStartAnimation.initRightPK(avatar, name, streakAppText)
    }

    /**
     * Puts both flags back to their idle values but leaves the rush background's current
     * visibility as it is.
     */
    fun resetTimer() {
        livePKTimerView.resetTimer()
        pkStartViewAnimEnd = true
        pkTimerRushBgNeedVisible = false
    }

    fun startPK() {
        livePKFollowView.visibility = GONE
        groupPKMainView.visibility = GONE
        sdvPKTimerRushBg.visibility = GONE
        pkStartAnimation.listener = listener
        pkStartAnimation.animation()
        // Cleared after animation() starts. The flag turns true again only when the listener's
        // onEndAnimation runs.
        pkStartViewAnimEnd = false
    }

    fun updateScore(leftScore: Long = 0, rightScore: Long = 0) {
        livePKProgressView.updateUI(leftScore, rightScore)
    }

    fun updateTimer(value: Int = 0, total: Int = 0) {
        // Same as the three-argument form with empty text.
        updateTimer(value, total, "")
    }

    fun updateTimer(value: Int = 0, total: Int = 0, text: String? = "") {
        livePKTimerView.updateUI(value, total, text)
    }

    /** Stops the PK timer for good; see LivePKTimerView.stop. */
    fun stop() {
        livePKTimerView.stop()
    }

    /** Freezes the PK timer at its current value; update() lets it run on. */
    fun pause() {
        livePKTimerView.pause()
    }

    /** Lets a paused PK timer run on toward its deadline. */
    fun update() {
        livePKTimerView.update()
    }

    fun updateSilence(isSilence: Boolean) {
        acivMuteTarget.visibility = if (isSilence) VISIBLE else GONE
        // The mute icon and the remote audio mute always change together, for the uid that
        // LiveLinkerManager reports as the PK match.
        AgoraAgentDelegate.muteRemoteAudioStreamEx(LiveLinkerManager.instance.pkMatchUid, isSilence)
    }

    val listener: LivePKStartView.OnCallbackListener
        get() = object : LivePKStartView.OnCallbackListener {
            override fun onEndAnimation() {
                pkStartViewAnimEnd = true
                groupPKMainView.visibility = VISIBLE
                // Applies any rush-background request the timer made while the animation was
                // playing.
                if (pkTimerRushBgNeedVisible) sdvPKTimerRushBg.visibility = VISIBLE

                if (!hideFollow) livePKFollowView.visibility = VISIBLE
                // Other components subscribed on the default EventBus receive this once per
                // finished start animation.
                EventBus.getDefault().post(LivePkStartAnimateEnd(true))
            }
        }

    data class LivePkStartAnimateEnd(val show: Boolean)
}
