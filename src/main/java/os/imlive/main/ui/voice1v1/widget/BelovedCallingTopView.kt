/*
 * Shows the top bar of a one-to-one voice call: both participants' avatars and names, a
 * remaining-time countdown, an add-time button, a ripple animation and a follow button. Assigning
 * callAccept fills all of this through initView. updateTime drives the single countdown Job, which
 * updates tvCountDown on each tick, triggers the end-of-line reminder for non-anchor users and
 * calls countDownFinish when it ends. The add-time path runs from the button click to
 * belovedVoiceVM.addTimePrepare, then a confirm dialog, then belovedVoiceVM.addTime, and back into
 * updateTime with the new remaining seconds. The view must sit in an AppCompatActivity, whose
 * ViewModels it shares.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.AddTime
import os.imlive.main.data.model.AddTimePrepare
import os.imlive.main.data.model.CallAccept
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getString
import os.imlive.main.kt.toHHMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.widget.UserFollowView
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_DEFAULT
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_REMIND
import os.imlive.main.ui.voice1v1.evenbus.BelovedAddTimeEvent
import os.imlive.main.ui.voice1v1.evenbus.BelovedInsufficientEvent
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.RelationViewModel
import kotlin.math.abs

/**
 * @desc 恋人语音聊天页面顶部视图
 */
class BelovedCallingTopView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Each lookup runs once and is cached by lazy, so these must not be touched before the layout
     * is inflated in init, or a null would be cached for good.
     */
    private val ivHeadLeft: CircleImageView? by lazy { findViewById(R.id.iv_head_left) }
    private val ivHeadRight: CircleImageView? by lazy { findViewById(R.id.iv_head_right) }
    private val tvNameLeft: TextView? by lazy { findViewById(R.id.tv_name_left) }
    private val tvNameRight: TextView? by lazy { findViewById(R.id.tv_name_right) }
    private val tvCountDown: TextView? by lazy { findViewById(R.id.tv_count_down) }
    private val tvAddTime: HTextView? by lazy { findViewById(R.id.htv_add_time) }
    private val ivCountDown: SimpleDraweeView? by lazy { findViewById(R.id.img_count_down) }
    private val svgaIvHeart: SVGAImageView? by lazy { findViewById(R.id.svga_iv_heart) }
    private val followView: UserFollowView? by lazy { findViewById(R.id.follow_view) }

    /**
     * Throws ClassCastException on first use if the view is inflated with a non-AppCompatActivity
     * context; init already uses it, so this fails at construction.
     */
    private val activity by lazy { context as AppCompatActivity }
    /**
     * Scoped to the activity, so this view gets the same BelovedVoiceVM and RelationViewModel
     * instances as the rest of the activity.
     */
    private val belovedVoiceVM by lazy { ViewModelProvider(activity)[BelovedVoiceVM::class.java] }
    private val relationViewModel by lazy { ViewModelProvider(activity)[RelationViewModel::class.java] }

    private val svgaParser: SVGAParser by lazy { SVGAParser(activity) }

    /**
     * Only a non-null value rebuilds the views; setting null stores it but leaves the current
     * names, avatars and countdown untouched.
     */
    var callAccept: CallAccept? = null
        set(value) {
            field = value
            if (value != null) {
                initView(value)
            }
        }

    /**
     * Holds the countdown started by updateTime so it can be cancelled before a new one begins.
     */
    var job: Job? = null

    /**
     * 倒计时结束
     * */
    var countDownFinish: (() -> Unit)? = null


    init {
        // Must come before any lazy view is read, because the lazies cache their first
        // findViewById result.
        View.inflate(context, R.layout.beloved_voice_calling_top_view, this)

        tvAddTime?.clickNoRepeat {
            belovedVoiceVM.addTimePrepare {
                showAddTimePrepareDialog(this@BelovedCallingTopView, it)
            }
        }
        GlideLoader.loadResourceWebpCenterCrop(activity, R.mipmap.beloved_calling_count_down,ivCountDown)
    }

    /**
     * 显示续时弹窗
     */
    private fun showAddTimePrepareDialog(
        view: BelovedCallingTopView, timePrepare: AddTimePrepare
    ) {
        // Single-button dialog: popupTips is the title and buttonTips is embedded in the confirm
        // label; confirming leads to onAddTimeClick.
        CommDialog.Builder(view.activity).setTitle(timePrepare.popupTips)
            .setGravity(Gravity.CENTER).setShowMultiButton(false)
            .setConfirmBtnText("继续连线(${timePrepare.buttonTips})").setConfirmClickListener {
                onAddTimeClick(view, it)
            }.build()
    }

    private fun onAddTimeClick(view: BelovedCallingTopView, clickView: View) {
        view.belovedVoiceVM.addTime {
            onAddTimeResult(view, it)
        }
    }

    /**
     * Restarts the countdown from the server's remainSecond rather than adding to the current
     * value, then shows the server tips as a toast.
     */
    private fun onAddTimeResult(view: BelovedCallingTopView, time: AddTime) {
        view.updateTime(time.remainSecond)
        toast(time.tips)
    }

    /**
     * Skipped entirely for the anchor role. For the other side the reminder fires only when a tick
     * value equals lineEndNoticeSecond exactly; it then starts a separate countdown of
     * lineEndNoticeMissSecond whose finish sends the DEFAULT state.
     */
    private fun checkAndSendEvent(second: Int) {
        callAccept?.heartbeatLineInfo?.let {
            if (BelovedVoiceManager.instance.isAnchor(it.role)) {
                return
            }
            if (second == it.lineEndNoticeSecond) {
                EventBus.getDefault().post(BelovedInsufficientEvent(BELOVED_STATE_REMIND))
                it.lineEndNoticeMissSecond.countDownCoroutines(activity, onFinish = {
                    EventBus.getDefault().post(BelovedInsufficientEvent(BELOVED_STATE_DEFAULT))
                })
            }
        }
    }

    private fun initView(accept: CallAccept) {
        // role 1: 左侧显示主播；role 2: 左侧显示用户
        val anchorHead = accept.heartbeatLineInfo?.let {
            // Role 1 puts the anchor on the left and the user on the right; role 2 swaps them. The
            // Pair is (left head, right head).
            when (it.role) {
                1 -> {
                    tvNameLeft?.text = it.anchorName
                    tvNameRight?.text = it.userName
                    Pair(it.anchorHead, it.userHead)
                }
                2 -> {
                    tvNameLeft?.text = it.userName
                    tvNameRight?.text = it.anchorName
                    Pair(it.userHead, it.anchorHead)
                }
                else -> {
                    null
                }
            }
        } ?: run {
            tvNameLeft?.text = ""
            tvNameRight?.text = ""
            Pair("", "")
        }

        anchorHead.apply {
            GlideLoader.loadLiveImage(activity, this.first, ivHeadLeft)
            GlideLoader.loadLiveImage(activity, this.second, ivHeadRight)
        }
        accept.heartbeatLineInfo?.let {
            // A server time past finishTime gives 0. Example: finishTime -
            // serverTime = 90,500 ms gives 90 seconds, with the remainder truncated.
            val time = ((it.finishTime - it.serverTime).coerceAtLeast(0) / 1000).toInt()
            updateTime(time)
            // While shielding is true the add-time button is never scheduled. The same flag also
            // suppresses the reminder check in updateTime.
            if (!BelovedVoiceManager.instance.shielding) {
                showAddTime(it.showAddTimeButton)
            }
        }

        svgaIvHeart?.visibility = VISIBLE
        svgaIvHeart?.loops = 1
        svgaIvHeart?.run {
            val path = "svga/beloved_calling_water_ripple.svga"
            if (path.isNotEmpty()) {
                // Parses the bundled asset asynchronously; on success the parsed entity is wrapped
                // in an SVGADrawable and set on this SVGAImageView, while a parse failure is only
                // logged.
                svgaParser.y(path, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        this@run.setImageDrawable(drawable)
                        this@run.startAnimation()
                        LogUtil.logError("beloved_calling_water_ripple.svga" + " load success.")
                    }

                    override fun onError() {
                        LogUtil.logInfoTagged("svga", "parse onError , path=$path")
                    }

                })
            }
            // 动画的回调
            this.callback = object : SVGACallback {
                override fun onFinished() {}
                override fun onPause() {}
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
        }

        followView?.run {
            // The follow state is read from the field matching the current side: anchorFollowUser
            // for the anchor, userFollowUser otherwise, defaulting to false when the line info is
            // missing.
            val isFollow = if (BelovedVoiceManager.instance.isAnchor()) {
                accept.heartbeatLineInfo?.anchorFollowUser ?: false
            } else {
                accept.heartbeatLineInfo?.userFollowUser ?: false
            }
            this.isFollow = isFollow
            showTv = true
            clickNoRepeat {
                // Sends the inverse of the isFollow captured when initView ran. On success the
                // whole follow view is hidden, so no further click is expected.
                val data = relationViewModel.follow(
                    !isFollow, BelovedVoiceManager.instance.targetUid()
                )
                data.observe(activity) {
                    if (it.succeed()) {
                        visibility = GONE
                        toast("已关注成功")
                    } else {
                        toast(it.msg)
                    }
                }
            }
            htvFollow?.run {
                text = getString(R.string.something_want_to_follow)
                textSize = 12f
                setTextColor(ContextCompat.getColor(activity, R.color.le_color_ffffff))
                setBackgroundResource(R.drawable.shape_calling_bg)
            }
            // Already-following users never see the button.
            visibility = if (isFollow) View.GONE else View.VISIBLE
        }
    }

    private fun showAddTime(second: Int) {
        // The anchor never gets the button. For the other side it becomes visible only after
        // showAddTime's countdown of `second` reaches its finish callback.
        if (BelovedVoiceManager.instance.isAnchor()) {
            tvAddTime?.visibility = GONE
        } else {
            second.countDownCoroutines(activity, onFinish = {
                tvAddTime?.visibility = VISIBLE
            })
        }
    }

    fun onBelovedAddTimeEvent(e: BelovedAddTimeEvent) {
        updateTime(e.time)
    }

    fun updateTime(second: Int) {
        // Cancelling first keeps a single countdown writing tvCountDown; otherwise an older one
        // would keep ticking and could call countDownFinish as well.
        job?.cancel()
        job =
            second.countDownCoroutines(activity, onTick = { millisUntilFinished, i ->
                tvCountDown?.text = millisUntilFinished.toInt().toHHMMSS()
                if (!BelovedVoiceManager.instance.shielding) {
                    // The tick value is passed on as seconds and compared against
                    // lineEndNoticeSecond in checkAndSendEvent.
                    checkAndSendEvent(millisUntilFinished.toInt())
                }
            }, onFinish = {
                tvCountDown?.text = ""
                countDownFinish?.invoke()
            })
    }
}
