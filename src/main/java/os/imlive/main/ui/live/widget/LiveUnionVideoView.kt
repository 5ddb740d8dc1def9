/*
 * Hosts the live video area of a union room and resizes it for four layouts, each full size or as
 * a small floating window: a single stream in flRtc for queue mode, and one of three PK child
 * views for PK_MIX, PK_MIX_SCUFFLE and the remaining modes. Callers pass the stream size through
 * layout or layoutAfterRender. Mode changes arrive from the LiveUnionManager listener list into
 * setMode. Both paths end in a layout function that writes this view's RelativeLayout params and
 * returns a height. The mini property, the close and mute buttons and bus events drive the
 * floating window, and they ask the host through LiveUnionVideoViewListener to exit or hang up.
 * The shared state is the last topMargin and video size, the current mode, and the PK size that
 * resetPkWidthHeight stores; getWidthHeightMini reads that PK size, so resetPkWidthHeight must run
 * first.
 */
package os.imlive.main.ui.live.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.roundToInt
import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.getDp
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.live.dialog.LiveMiniCloseTipsDialog
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.UnionLiveViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveUnionVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Expects its first child to be a SurfaceView; the layout code casts child 0 to that type and
     * resizes it.
     */
    val flRtc: FrameLayout? by lazy {
        findViewById<FrameLayout>(R.id.fl_rtc)
    }

   private val viewPk by lazy {
        findViewById<LiveUnionVideoPkView>(R.id.view_pk)
    }

    private val viewCrossPk by lazy {
        findViewById<LiveUnionVideoCrossPkView>(R.id.view_cross_pk)
    }

    private val viewScufflePk by lazy {
        findViewById<LiveUnionVideoScufflePkView>(R.id.view_scuffle_pk)
    }

    private val gpMini by lazy {
        findViewById<Group>(R.id.gp_mini)
    }

    private val acivCloseMini by lazy {
        findViewById<AppCompatImageView>(R.id.aciv_close_mini)
    }

    private val acivMuteMini by lazy {
        findViewById<AppCompatImageView>(R.id.aciv_mute_mini)
    }

    private val gpFinishedMini by lazy {
        findViewById<Group>(R.id.gp_finished_mini)
    }

    private val acivFinishedMini by lazy {
        findViewById<AppCompatImageView>(R.id.aciv_finished_mini)
    }

    private val logTagRtc = "AgoraLiveUnionPlayerVideoView"
    /**
     * Mirrors the last value given to setAudioMute, so the mute button toggles from it.
     */
    private var audioMute = false
    /**
     * Set from outside by setStreamPulled; together with isManagerOnSeat it decides whether the
     * mini setter may shrink the view.
     */
    private var streamPulled = false
    /**
     * Last values passed to layout or layoutAfterRender; the mini setter and setMode reuse them to
     * rebuild the full layout.
     */
    private var topMargin: Int = 0
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Written only by resetPkWidthHeight from RtcConfig in non-queue modes; in those modes
     * getVideoWH returns them in place of the queue size.
     */
    private var videoWidthPk: Int = 0
    private var videoHeightPk: Int = 0

    /**
     * Init blocks and property initializers run in textual order, so this block runs before mode,
     * fullWidthMini and the PK heights are assigned. It only inflates, attaches click handlers
     * that read those values later, and hands this view to the event bus; onDetachedFromWindow
     * undoes that.
     */
    init {
        inflate(context, R.layout.agora_live_view_video, this)
        initViewData()
        EventBus.getDefault().register(this)
    }

    /**
     * Assumes the host context is a FragmentActivity; the cast runs on first use, when the close
     * tips dialog is shown.
     */
    private val fragmentActivity: FragmentActivity by lazy {
        context as FragmentActivity
    }

    private val vm: UnionLiveViewModel by lazy {
        ViewModelProvider(
            fragmentActivity
        ).get(UnionLiveViewModel::class.java)
    }

    /**
     * fullWidthMini is the width for portrait queue video, and notFullWidthMini is used for
     * landscape queue video and every PK mode. fullHeightMini only serves, with fullWidthMini, as
     * the fallback ratio when the video size is unknown.
     */
    private val fullWidthMini: Int = getDp(100)
    private val notFullWidthMini: Int = getDp(195)
    private val fullHeightMini: Int = getDp(145)

    /**
     * Kept as a single instance so that the same reference can be removed from the shared list in
     * onDetachedFromWindow.
     */
    private val liveUnionRoomModeListener: (UnionRoomMode) -> Unit by lazy {
        fun(mode: UnionRoomMode) {
            setMode(mode)
        }
    }
    /**
     * Starts as QUEUE; setMode ignores a repeat of the current mode.
     */
    private var mode: UnionRoomMode = UnionRoomMode.QUEUE

    init {
        initListener()
    }

    /**
     * Used only on tablets in resetPkWidthHeight. The timer strip is taken out of the height
     * available for PK video, and for team and round modes the progress bar is too.
     */
    private val pkTimeViewHeight: Int
    private val pkProgressViewHeight: Int

    init {
        val resource = context.resources
        pkTimeViewHeight =  resource.getDimensionPixelSize(R.dimen.v_live_pk_time_height)
        pkProgressViewHeight = resource.getDimensionPixelSize(R.dimen.v_live_pk_progress_height)
    }

    private fun initListener() {
        LiveUnionManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
    }

    /**
     * Exits at once when closeFloatWindowNotShow is stored as true; otherwise it only shows
     * LiveMiniCloseTipsDialog and does nothing more here.
     */
    private fun acivCloseClick() {
        val boolean = KV.getBoolean("closeFloatWindowNotShow", false)
        if (boolean) {
            liveUnionVideoViewListener?.onExitLive()
            return
        }
        val newInstance = LiveMiniCloseTipsDialog.newInstance()
        newInstance.show(
            fragmentActivity.supportFragmentManager, LiveMiniCloseTipsDialog::class.java
                .simpleName
        )
    }

    /**
     * Delivered on the main thread in posting order. Status 0 stores the skip-tips flag and exits,
     * so later closes skip the dialog. Status 1 exits without storing the flag, and 2 repeats the
     * close-button path; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(liveMiniViewStatusEvent: LiveMiniViewStatusEvent) {
        when (liveMiniViewStatusEvent.status) {
            0 -> {
                KV.setBoolean("closeFloatWindowNotShow", true)
                liveUnionVideoViewListener?.onExitLive()
            }
            1 -> {
                liveUnionVideoViewListener?.onExitLive()
            }
            2 -> {
                acivCloseClick()
            }
        }
    }

    private fun initViewData() {
        // In voice live the close button hangs up the mic link instead of closing the window.
        acivCloseMini?.setOnClickListener {
            val liveVoice = FloatingApplication.getInstance().isLiveVoice
            if (liveVoice) {
                liveUnionVideoViewListener?.onHangUpLianMai()
                return@setOnClickListener
            }
            acivCloseClick()
        }

        acivMuteMini?.setOnClickListener {
            setAudioMute(!audioMute)
        }
    }


    /**
     *  是否管理且在麦上
     */
    private fun isManagerOnSeat(): Boolean {
        // True when any entry of the manager's own list has a positive uid; an empty list gives
        // false.
        return LiveUnionLinkerManager.getInstance().linkVoiceSelfManagerList.any {
           it.uid > 0
        }
    }

    /**
     * 切换为小窗，上一个页面不是首页时退出直播
     */
    private fun miniOption() {
        // Runs when a layout function is called while mini is already true. It re-applies the
        // floating layout and the stored mute, or exits when the previous screen is not
        // MainActivity.
        if (previousActivityIsMain()) {
            liveUnionVideoViewListener?.onMiniChanged(true)
            layoutMini()
            LiveUnionLinkerManager.getInstance().isMini = true
            setAudioMute(KV.getBoolean("videoFloatWindowAudioMute", false))
        } else {
            liveUnionVideoViewListener?.onExitLive()
        }
    }

    /**
     * 上一个页面是否是首页
     */
    private fun previousActivityIsMain(): Boolean {
        // Returns false when the context is not an Activity, which makes the mini setter and
        // miniOption exit instead of shrinking.
        if (context is Activity) {
            val findPreviousActivity = FloatingApplication.getInstance().findPreviousActivity(
                (context as Activity).javaClass
            )
            return findPreviousActivity is MainActivity
        }
        return false
    }

    private fun getVideoWH():Pair<Int,Int>{
        // Queue mode uses the stream size from the last layout call; other modes use the PK size
        // written by resetPkWidthHeight.
        return if(mode.isQueue()){
            Pair(videoWidth,videoHeight)
        }else{
            Pair(videoWidthPk,videoHeightPk)
        }
    }
    /**
     * 获取小窗口的宽高
     *
     */
    fun getWidthHeightMini(): Pair<Int, Int> {
        val videoWH = getVideoWH()
        var videoWidth = videoWH.first
        var videoHeight = videoWH.second
        // An unknown size falls back to the fullWidthMini by fullHeightMini ratio. In queue mode
        // that picks fullWidthMini and a height equal to fullHeightMini, and it also keeps the
        // division below away from zero.
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = fullWidthMini
            videoHeight = fullHeightMini
            LogUtil.logInfoTagged(logTagRtc, "getWidthHeightMini:resetLayout- w:0-h:0 -> videoWidth=$videoWidth, videoHeight=$videoHeight")
        }

        // Example in queue mode with fullWidthMini at 300 px and notFullWidthMini at 585 px:
        // 720x1280 video picks 300 and height 300*1280/720 = 533. 1280x720 video picks 585 and
        // height 585*720/1280 = 329 after integer division. On a tablet 300x533 becomes 450x800,
        // because 799.5 rounds up.
        var width = if(mode.isNotQueue()) notFullWidthMini else{
            if (videoWidth > videoHeight) notFullWidthMini else fullWidthMini
        }
        var height = width * videoHeight / videoWidth
        if (DeviceUtil.isTablet(context)) {
            width = (width * 1.5).roundToInt()
            height = (height * 1.5).roundToInt()
        }
        LogUtil.logDebugTagged(logTagRtc, "getWidthHeightMini- mode=$mode, videoWidth=$videoWidth, videoHeight=$videoHeight, width=$width, height=$height")
        return Pair(width, height)
    }
    /**
     * 设置小窗口布局
     */
    private fun layoutMini() {
        gpMini?.visibility = VISIBLE
        gpFinishedMini?.visibility = GONE

        LogUtil.logInfoTagged(logTagRtc, "layoutMini:resetLayout-videoWidth=$videoWidth, videoHeight=$videoHeight")
        val pair: Pair<Int, Int> = getWidthHeightMini()
        // Only resizes when the parent gives RelativeLayout params; with other params the size and
        // margin stay as they were.
        val linearOrRLLp = layoutParams as? RelativeLayout.LayoutParams
        linearOrRLLp?.apply {
            width = pair.first
            height = pair.second
        }
        linearOrRLLp?.topMargin = 0
    }

    /**
     * 是否小窗
     */
    var mini: Boolean = false
        set(value) {// 拉到流或管理在麦上，且上一个页面是首页时才允许切换小窗
            // Setting true needs a pulled stream or a manager on a seat, plus MainActivity as the
            // previous screen. Otherwise the field keeps its old value and the host is asked to
            // hang up (voice live) or exit. Setting false rebuilds the full layout from the saved
            // topMargin and video size. It also re-enables remote audio without touching the
            // stored mute preference, so the next mini restores it.
            if (value) {
                val canHiddenMini = streamPulled || isManagerOnSeat()
                if (!canHiddenMini || !previousActivityIsMain()) {
                    val liveVoice = FloatingApplication.getInstance().isLiveVoice
                    if (liveVoice) {
                        liveUnionVideoViewListener?.onHangUpLianMai()
                    } else {
                        liveUnionVideoViewListener?.onExitLive()
                    }
                    return
                }
                // resetPkWidthHeight takes the flag as a parameter, so it can run before the field
                // is set; in queue mode it returns 0 and changes nothing.
                resetPkWidthHeight(true)
                field = true
                resetSingleLiveView(true)
                liveUnionVideoViewListener?.onMiniChanged(true)
                layoutMini()
                LiveUnionLinkerManager.getInstance().isMini = true
                setAudioMute(KV.getBoolean("videoFloatWindowAudioMute", false))
            } else {
                resetPkWidthHeight(false)
                field = false
                resetSingleLiveView(false)
                layoutAfterRender(topMargin, videoWidth, videoHeight)
                LiveUnionLinkerManager.getInstance().isMini = false
                LiveUnionLinkerManager.getInstance().setRemoteAudioPlayEnable(true)
            }
        }


    /**
     * Only handles portrait video; layout handles landscape video completely. Entering mini
     * stretches the surface to fill the small window. Leaving mini on a tablet sets the surface
     * width to screenHeight*videoWidth/videoHeight, centered. On a phone the params are written
     * back as they were.
     */
    private fun resetSingleLiveView(mini: Boolean) {
        if (videoWidth >= videoHeight) {
            return
        }
        if ((flRtc?.childCount ?: 0) > 0) {
            val childAt = flRtc?.get(0) as SurfaceView
            val flLp = childAt.layoutParams as FrameLayout.LayoutParams
            if (mini) {
                flLp.height = ViewGroup.LayoutParams.MATCH_PARENT
                flLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                flLp.gravity = Gravity.NO_GRAVITY
            } else {
                val screenWidth = DensityUtil.getScreenWidth()
                val screenHeight = DensityUtil.getScreenHeight()
                if (DeviceUtil.isTablet(context)) {
                    if (videoWidth != 0 && videoHeight != 0) {
                        flLp.height =
                            ViewGroup.LayoutParams.MATCH_PARENT
                        flLp.width =
                            (screenHeight * videoWidth / videoHeight)
                        flLp.gravity = Gravity.CENTER
                    }
                }
            }
            childAt.layoutParams = flLp
        }
    }

    /**
     * Muting works by disabling remote audio playback. The value is stored under
     * videoFloatWindowAudioMute, so entering mini later restores it.
     */
    private fun setAudioMute(muteStatus: Boolean) {
        LiveUnionLinkerManager.getInstance().setRemoteAudioPlayEnable(!muteStatus)
        acivMuteMini?.setImageResource(if (muteStatus) R.drawable.vector_drawable_mute else
            R.drawable.ic_live_mic_status_conn)
        KV.setBoolean("videoFloatWindowAudioMute", muteStatus)
        audioMute = muteStatus
    }

    /**
     * 非PK模式布局
     */
    fun layout(topMargin: Int, videoWidth: Int, videoHeight: Int): Int {
        // Queue layout: hides every PK view and shows the single stream. Returns the view height
        // for landscape video, and 0 otherwise, including when a dimension is zero.
        viewPk?.visibility = GONE
        viewCrossPk?.visibility = GONE
        viewScufflePk?.visibility = GONE
        flRtc?.visibility = VISIBLE
        var pkHeight = 0
        this.topMargin = topMargin
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        if (!mini) {
            gpMini?.visibility = GONE
            val linearOrRLLp = layoutParams as? RelativeLayout.LayoutParams
            if (linearOrRLLp != null) {
                // Example on a 1080 px wide phone with 1280x720 video: width is -1 (MATCH_PARENT)
                // and height is 1080*720/1280 = 607. On a tablet the height comes from
                // live_union_video_height and the width keeps the video's ratio.
                if (videoWidth > videoHeight) {
                    // With videoWidth already above videoHeight, this catches a zero height. The
                    // size params are then left as they were and 0 is returned.
                    if (videoWidth == 0 || videoHeight == 0) {
                        pkHeight = 0
                    } else {
                        if (DeviceUtil.isTablet(context)) {
                            pkHeight = resources.getDimensionPixelSize(R.dimen.live_union_video_height)
                            linearOrRLLp.width = (pkHeight * videoWidth / videoHeight)
                        } else {
                            linearOrRLLp.width = -1
                            pkHeight = (DensityUtil.getScreenWidth() * videoHeight / videoWidth)
                        }
                        linearOrRLLp.height = pkHeight
                    }
                    linearOrRLLp.topMargin = topMargin
                    if ((flRtc?.childCount ?: 0) > 0) {
                        val childAt = flRtc?.get(0) as SurfaceView
                        val flLp = childAt.layoutParams as FrameLayout.LayoutParams
                        flLp.height = -1
                        flLp.width = -1
                        flLp.gravity = Gravity.CENTER
                        childAt.layoutParams = flLp
                    }
                } else {
                    // Portrait, square and 0x0 video fill the parent with no top margin. On a
                    // tablet the surface is widened to screenHeight*videoWidth/videoHeight and
                    // centered, e.g. 2000*720/1280 = 1125 px.
                    linearOrRLLp.width = -1
                    linearOrRLLp.height = -1
                    linearOrRLLp.topMargin = 0
                    if ((flRtc?.childCount ?: 0) > 0) {
                        val screenWidth = DensityUtil.getScreenWidth()
                        val screenHeight = DensityUtil.getScreenHeight()
                        val childAt = flRtc?.get(0) as SurfaceView
                        val flLp = childAt.layoutParams as FrameLayout.LayoutParams
                        if (DeviceUtil.isTablet(context)) {
                            if (videoWidth != 0 && videoHeight != 0) {
                                flLp.height = -1
                                flLp.width = (screenHeight * videoWidth / videoHeight)
                                flLp.gravity = Gravity.CENTER
                                childAt.layoutParams = flLp
                            }
                        }
                    }
                }
            }
        } else {
            // While mini, the new size is stored above and the layout itself is left to
            // miniOption.
            miniOption()
        }
        LogUtil.logInfoTagged(logTagRtc, "layout:resetLayout-videoWidth=$videoWidth, videoHeight=$videoHeight, pkHeight:$pkHeight, topMargin=$topMargin, mini=$mini")
        return pkHeight
    }

    /**
     * public
     * 由外部调用
     */
    var distance = 0
    var moveFlag = false
    /**
     * moveUp and moveDown form a pair guarded by moveFlag. moveUp animates y up by distance over
     * 200 ms and remembers the distance; further calls are ignored until moveDown. moveDown adds
     * the distance back at once, without animation, and only when flagged with a positive value.
     * Example: moveUp(150) from y 400 ends at 250, and moveDown(150) returns it to 400.
     */
    fun moveDown(distance: Int) {
        LogUtil.logInfoTagged(logTagRtc, "moveDown:distance=$distance, moveFlag=$moveFlag")
        if (moveFlag && distance > 0) {
            y += distance
            this.distance = 0
            moveFlag = false
        }
    }

    fun moveUp(distance: Int) {
        LogUtil.logInfoTagged(logTagRtc, "moveUp:distance=$distance, moveFlag=$moveFlag")
        if (!moveFlag) {
            this.distance = distance
            ObjectAnimator.ofFloat(this, "y", y - distance)
                .setDuration(200).start()
            moveFlag = true
        }
    }

    /**
     * rtc渲染后回调重新布局
     */
    fun layoutAfterRender(topMargin: Int, videoWidth: Int, videoHeight: Int): Int {
        // Stores the new size first, so that the mode layouts, including the tablet ratio in
        // resetPkWidthHeight, use it. Outside queue mode any moveUp shift is undone before the PK
        // layout runs.
        this.topMargin = topMargin
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        LogUtil.logInfoTagged(logTagRtc, "layoutAfterRender:resetLayout-videoWidth=$videoWidth, videoHeight=$videoHeight, topMargin=$topMargin, mini=$mini, mode=${mode}")
        if(mode.isNotQueue()) {
            moveDown(distance)
        }
        // In queue mode returns the pkHeight from layout; in other modes returns the PK height,
        // which is also sent to measureChanged.
        return when(mode){
            UnionRoomMode.QUEUE -> layout(topMargin, videoWidth, videoHeight)
            UnionRoomMode.PK_MIX -> layoutCrossPK()
            UnionRoomMode.PK_MIX_SCUFFLE -> layoutScufflePK()
            else -> layoutPK()
        }
    }

    /**
     * The three PK layouts differ only in which child they show. In mini they first run
     * miniOption. resetPkWidthHeight then sizes this view and the PK child, the host receives the
     * height through measureChanged, and the chosen child is made visible last.
     */
    private fun layoutCrossPK():Int{
        if (mini) {
            miniOption()
        }
        flRtc?.visibility = View.GONE
        gpMini?.visibility  = if(mini) View.VISIBLE else View.GONE
        gpFinishedMini?.visibility = View.GONE
        viewPk?.visibility = View.GONE
        viewScufflePk?.visibility = View.GONE
        val resetPkWidthHeight = resetPkWidthHeight(mini)
        liveUnionVideoViewListener?.measureChanged(resetPkWidthHeight)
        viewCrossPk?.visibility = View.VISIBLE
        LogUtil.logInfoTagged(logTagRtc, "layoutCrossPK:resetLayout-videoWidth=$videoWidth, videoHeight=$videoHeight, pkHeight:$resetPkWidthHeight, topMargin=$topMargin, mini=$mini")
        return resetPkWidthHeight
    }

    /**
     * pk
     */
    private fun layoutPK(): Int {
        if (mini) {
            miniOption()
        }
        flRtc?.visibility = GONE
        gpMini?.visibility = if (mini) VISIBLE else GONE
        gpFinishedMini?.visibility = GONE
        viewCrossPk?.visibility = GONE
        viewScufflePk?.visibility = GONE
        val resetPkWidthHeight = resetPkWidthHeight(mini)
        liveUnionVideoViewListener?.measureChanged(resetPkWidthHeight)
        viewPk?.visibility = VISIBLE
        LogUtil.logInfoTagged(logTagRtc, "layoutPK:resetLayout-videoWidth=$videoWidth, videoHeight=$videoHeight, pkHeight:$resetPkWidthHeight, topMargin=$topMargin, mini=$mini")
        return resetPkWidthHeight
    }

    /**
     * pkMixScuffle
     */
    private fun layoutScufflePK():Int{
        if(mini){
            miniOption()
        }
        flRtc?.visibility = GONE
        gpMini?.visibility = if(mini) VISIBLE else GONE
        gpFinishedMini?.visibility = GONE
        viewPk?.visibility = GONE
        viewCrossPk?.visibility = GONE
        val resetPkWidthHeight = resetPkWidthHeight(mini)
        liveUnionVideoViewListener?.measureChanged(resetPkWidthHeight)
        viewScufflePk?.visibility = VISIBLE
        LogUtil.logInfoTagged(logTagRtc,"layoutScufflePK:resetLayout-videoWidth=$videoWidth, videoHeight=$videoHeight, pkHeight:$resetPkWidthHeight, topMargin=$topMargin, mini=$mini")
        return resetPkWidthHeight
    }
    /**
     * @param mini 是否小窗
     * @return PK的高度，非PK模式为0
     */
    private fun resetPkWidthHeight(mini: Boolean):Int {
        // In queue mode returns 0 without touching any params. Otherwise it first loads the PK
        // stream size from RtcConfig. getWidthHeightMini reads that size through getVideoWH, so
        // loading it must come before the mini branch.
        if(mode.isNotQueue()){
            videoWidthPk = RtcConfig.getVideoWidth()
            videoHeightPk = if(mode.isPkMix()) RtcConfig.getVideoHeight() else RtcConfig.getPKMixScuffleVideoHeight()
            LogUtil.logInfoTagged(logTagRtc,"resetPkWidthHeight:resetLayout-videoWidthPk=$videoWidthPk, videoHeightPk=${videoHeightPk}, videoWidth:$videoWidth, videoHeight:$videoHeight, mini=$mini")
        } else{
            return 0
        }

        var pkWidth = 0
        var pkHeight = 0
        var topMargin = 0
        if (mini) {
            val pair = getWidthHeightMini()
            pkWidth = pair.first
            pkHeight = pair.second
            topMargin = 0
        } else {
            pkWidth = ScreenUtils.getScreenWidth()
            // 按视频宽高比计算PK宽度，不超过屏幕宽度
            val fitWidth = if (videoWidth != 0 && videoHeight != 0) {
                // On tablets the width applies the queue video's ratio to the PK height minus the
                // timer strip; for PK_TEAM, PK_TEAM_OUT and PK_ROUND the progress bar is also
                // taken off. Example: videoHeightPk 960, timer 60, progress 40 in PK_TEAM, video
                // 720x1280: (960-40-60)*720/1280 = 483.
                if (DeviceUtil.isTablet(context)) {
                    val heightWithoutProgress =
                        if (mode != UnionRoomMode.PK_TEAM && mode != UnionRoomMode.PK_TEAM_OUT && mode != UnionRoomMode.PK_ROUND) {
                            videoHeightPk
                        } else {
                            videoHeightPk - pkProgressViewHeight
                        }
                    (heightWithoutProgress - pkTimeViewHeight) * videoWidth / videoHeight
                } else {
                    videoWidthPk
                }
            } else {
                videoWidthPk
            }
            // Keeps the smaller of the two widths; the height stays the full PK height whichever
            // width wins.
            pkWidth = if (fitWidth > pkWidth) pkWidth else fitWidth
            pkHeight = videoHeightPk
            topMargin = this.topMargin
        }

        LogUtil.logInfoTagged(logTagRtc,"resetPkWidthHeight:resetLayout-pkWidth=$pkWidth, pkHeight=$pkHeight, mini=$mini, videoWidth:$videoWidth, videoHeight:$videoHeight ,mode=$mode")
        // The same width and height go to this view and to the active PK child, and changeMini
        // passes the mini flag on to that child.
        val linearOrRLLp = layoutParams as? RelativeLayout.LayoutParams
        linearOrRLLp?.apply {
            width = pkWidth
            height = pkHeight
        }
        linearOrRLLp?.topMargin = topMargin

        if(mode.isPkMix()){
            viewCrossPk?.layoutParams?.apply {
                height = pkHeight
                width =  pkWidth
            }
            viewCrossPk?.changeMini(mini, pkWidth, pkHeight)
        }else
        if(mode.isPKMixScuffle()){
            viewScufflePk?.layoutParams?.apply {
                height = pkHeight
                width =  pkWidth
            }
            viewScufflePk?.changeMini(mini, pkWidth, pkHeight)
        }else{
            viewPk?.layoutParams?.apply {
                height = pkHeight
                width = pkWidth
            }
            viewPk?.changeMini(mini, pkWidth, pkHeight)
        }
        return pkHeight
    }

    /**
     * Called through the LiveUnionManager listener list. Switching to any PK mode first undoes a
     * moveUp shift, then lays out again from the stored topMargin and video size.
     */
    private fun setMode(mode:UnionRoomMode){
        if(mode == this.mode) return
        this.mode = mode
        if(mode.isNotQueue()){
            moveDown(distance)
        }

        when (mode) {
            UnionRoomMode.PK_MIX -> {
                layoutCrossPK()
            }
            UnionRoomMode.PK_MIX_SCUFFLE -> {
                layoutScufflePK()
            }
            UnionRoomMode.QUEUE -> {
                layout(topMargin,videoWidth,videoHeight)
            }
            else -> {
                layoutPK()
            }
        }
    }

    fun backgroundReconnect(){
        // Reads the mode from LiveUnionManager, not from this view's mode field. Only the two mix
        // modes reconnect; every other mode does nothing.
        if(LiveUnionManager.getInstance().unionRoomMode == UnionRoomMode.PK_MIX){
            viewCrossPk?.backgroundReconnect()
        }else if(LiveUnionManager.getInstance().unionRoomMode == UnionRoomMode.PK_MIX_SCUFFLE){
            viewScufflePk?.backgroundReconnect()
        }
    }

    /**
     * Only the cross PK child receives onDestroy here.
     */
    fun onDestroy(){
       viewCrossPk?.onDestroy()
    }

    override fun onDetachedFromWindow() {
        // Undoes both registrations made during construction. Without this, the shared listener
        // list and the bus would keep this view and keep calling setMode and onStatusChanged on
        // it.
        EventBus.getDefault().unregister(this)
        LiveUnionManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
        super.onDetachedFromWindow()
    }

    /**
     * Like onDestroy, this only reaches the cross PK child.
     */
    fun resetTimer() {
        viewCrossPk?.resetTimer()
    }

    /**
     * Only stored here; it is read the next time mini is set to true.
     */
    fun setStreamPulled(streamPulled: Boolean) {
        this.streamPulled = streamPulled
    }

    /**
     * The single host callback, which may be null; every call site uses a safe call, so events are
     * dropped while none is set.
     */
    private var liveUnionVideoViewListener: LiveUnionVideoViewListener? = null

    fun setLiveUnionVideoViewListener(liveUnionVideoViewListener: LiveUnionVideoViewListener?) {
        this.liveUnionVideoViewListener = liveUnionVideoViewListener
    }

    /**
     * Host callbacks for hanging up the mic link in voice live, exiting, entering mini, and
     * receiving a new PK height.
     */
    interface LiveUnionVideoViewListener {
        fun onHangUpLianMai()
        fun onExitLive()
        fun onMiniChanged(mini: Boolean)

        /**
         * 视频sizeChanged
         */
        fun measureChanged(pkHeight: Int)
    }



}
