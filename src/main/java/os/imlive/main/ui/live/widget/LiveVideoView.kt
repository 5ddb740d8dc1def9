/*
 * Hosts the remote RTC video for a live room and switches it between full screen, a partial-height
 * strip and a floating mini window. Mode changes arrive through a listener registered with
 * LiveLinkerManager. They choose which container is visible (single, left/right pair, cross-room
 * PK or scuffle PK) and then re-run layout(). The host screen passes sizes in through fullLayout,
 * notFullLayout and resizeRemoteVideoWH. These are kept in fields that layout(), changeMini and
 * getWidthHeightMini read again later. Setting mini collapses or restores the window, while the
 * mini buttons and EventBus status events decide when the room is exited.
 */
package os.imlive.main.ui.live.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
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

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.Live
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.dp
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraDataManager
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.live.dialog.LiveMiniCloseTipsDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.view.LiveCooperationView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.DensityUtil

/**
 * rtc播放view：不同大小和布局
 *
 */
class LiveVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val logTagRtc = "AgoraLivePlayerVideoView"

    /**
     * Callbacks to the host screen; every call site uses ?. so a missing listener silently skips
     * the action.
     */
    interface LiveVideoViewListener {
        fun onExitLive() //退出直播间
        fun onHangUpLianMai() //挂断连麦
        fun onMiniChanged(mini: Boolean)  //展开，缩小
    }

    /**
     * The single-anchor container; resizeFullRemoteVideoWH and resizeRemoteVideoWH cast its first
     * child to SurfaceView.
     */
    val flSingle by lazy { findViewById<FrameLayout>(R.id.fl_container) }//单人 container
    val flLeft by lazy { findViewById<FrameLayout>(R.id.fl_remote_left) }//双人左 container
    val flRight by lazy { findViewById<FrameLayout>(R.id.fl_remote_right) }//双人右 container
    val liveCooperationView by lazy { findViewById<LiveCooperationView>(R.id.liveCooperationView) }//连麦pk嘉宾
    private val viewScufflePk by lazy { findViewById<LiveUnionVideoScufflePkView>(R.id.viewScufflePk) } //混战pk view
    private val viewCrossPk by lazy { findViewById<LiveUnionVideoCrossPkView>(R.id.viewCrossPk) } //跨房间pk view
    private val gpMini by lazy { findViewById<Group>(R.id.gpMini) } //mini视图
    private val acivCloseMini by lazy { findViewById<AppCompatImageView>(R.id.acivCloseMini) } //mini 关闭
    private val acivMuteMini by lazy { findViewById<AppCompatImageView>(R.id.acivMuteMini) } //mini 静音
    private val gpFinishedMini by lazy { findViewById<Group>(R.id.gpFinishedMini) } //已结束视图
    private val acivFinishedMini by lazy { findViewById<AppCompatImageView>(R.id.acivFinishedMini) } //已结束视图
    /**
     * True while the move-up animation runs; moveUp refuses to start another one until it ends or
     * is cancelled.
     */
    var movingUp = false
    /**
     * Kept so onDetachedFromWindow can cancel a running move-up animation.
     */
    var moveUpAnim: ObjectAnimator? = null
    /**
     * Upward offset recorded when moveUp finishes; the mode setter passes it to moveDown to undo
     * the shift.
     */
    var distance = 0
    /**
     * True once the view has been shifted up and not yet moved back; moveUp and moveDown check it
     * so the shift is applied and undone once each.
     */
    var moveFlag = false

    /**
     * Throws ClassCastException on first use if the context is not a FragmentActivity; the
     * close-tips dialog, image loading and scuffle mini height all depend on it.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }

    /**
     * Stored by notFullLayout and reused by layout() for landscape/PK strips and by changeMini as
     * the height when leaving mini.
     */
    private var pkHeight: Int = 0       //跨房间pk，rtc播放高度
    private var topMargin: Int = 0      //跨房间pk，rtc播放mergin(例如placeHolder，badgeLayout之间的间距)
    /**
     * Raw remote stream size, written only by resizeRemoteVideoWH and used for the tablet width
     * math in resizeFullRemoteVideoWH.
     */
    private var videoWidth = 0          //当前处理的远端流主播宽
    private var videoHeight = 0         //当前处理的远端流主播高
    /**
     * Size of the playback area last passed to fullLayout or notFullLayout; zero means unknown,
     * which makes layout() fall back to full screen and getWidthHeightMini fall back to default
     * mini sizes.
     */
    private var videoViewWidth = 0      //播放view宽
    private var videoViewHeight = 0     //播放view高
    /**
     * Current mini mute flag; the mute button flips it through setAudioMute.
     */
    private var audioMute = false   //mini 静音
    var liveVideoViewListener: LiveVideoViewListener? = null

    /**
     * 是否是mini
     */
    var mini = false
        set(value) {
            // Collapsing is only allowed after a stream was pulled and when the previous page is
            // MainActivity; otherwise the field stays false and the room is exited (voice rooms
            // hang up the link instead).
            if (value) {
                //已经推过流 && 前一页是 MainActivity
                if (streamPulled && previousActivityIsMain()) {
                    // changeMini runs before the field changes, but it gets the new state as a
                    // parameter, so the PK views resize to mini sizes anyway.
                    changeMini(true)
                    field = true
                    liveVideoViewListener?.onMiniChanged(true)
                    layoutMini()
                    LiveLinkerManager.getInstance().mini = true
                    // Starts the mini window with the anchor's stored mute state, which also
                    // updates the mute icon and saved preference.
                    setAudioMute(AgoraDataManager.getMuteState(LiveLinkerManager.getInstance().anchorUid))
                } else {
                    if (FloatingApplication.getInstance().isLiveVoice) liveVideoViewListener?.onHangUpLianMai()
                    else liveVideoViewListener?.onExitLive()
                }
            } else {
                // Expanding restores PK view sizes first, then layout() picks full or strip layout
                // from the stored sizes.
                changeMini(false)
                field = false
                layout()
                LiveLinkerManager.getInstance().mini = false
                LiveLinkerManager.getInstance().setRemoteAudioPlayEnable(AgoraDataManager.getMuteState(LiveLinkerManager.getInstance().anchorUid))
            }
        }

    var liveFinish = false
        /**
         * Setting true tears down the Agora engine before storing the flag; only gpFinishedShow
         * sets it true and layoutMini resets it to false.
         */
        private set(value) {
            if (value) {
                AgoraAgentDelegate.destroyAgora()
            }
            field = value
        }

    /**
     * 推流成功
     */
    var streamPulled = false

    /**
     * Mini window sizes in px from dp. A portrait single stream uses the narrow 100dp width,
     * landscape and scuffle use 195dp, and the 100dp×145dp pair is also the fallback aspect when
     * no video size is known.
     */
    private val singleFullWidthMini = 100.dp            //单人 全屏 小窗宽
    private val singleNotFullWidthMini = 195.dp          //单人 非全屏 小窗宽
    private val leftRightWidthMini = 195.dp            //双人左右 小窗宽
    private val singleFullHeightMini = 145.dp           //单人 全屏 小窗高
    /**
     * Created lazily as one lambda instance so the same reference is added in init and removed in
     * onDetachedFromWindow.
     */
    private val liveUnionRoomModeListener: ((UnionRoomMode) -> Unit) by lazy {
        { unionRoomMode -> mode = unionRoomMode }
    }

    /**
     * 根据UnionRoomMode 显示不同的布局
     */
    private var mode: UnionRoomMode = UnionRoomMode.LIVE_NORMAL
        set(value) {
            // Repeated notifications of the same mode do nothing, so visibility and layout only
            // change on a real transition.
            if (value != field) {
                field = value
                // Leaving normal mode undoes any upward shift made earlier with moveUp, using the
                // stored distance.
                if (value.isNotLiveNormal()) {
                    moveDown(distance)
                }
                when (value) {
                    UnionRoomMode.LIVE_NORMAL -> {
                        flSingle?.visibility = View.VISIBLE
                        flLeft?.visibility = View.GONE
                        flRight?.visibility = View.GONE
                        liveCooperationView?.visibility = View.GONE
                        viewCrossPk?.visibility = View.GONE
                        viewScufflePk?.visibility = View.GONE
                        layout()
                    }
                    // Pair modes show both halves plus the cooperation card; changeMini is not
                    // called here, so PK view sizes are left as they are.
                    UnionRoomMode.LIVE_PK, UnionRoomMode.LIVE_COOPERATE -> {
                        flLeft?.visibility = View.VISIBLE
                        flRight?.visibility = View.VISIBLE
                        liveCooperationView?.visibility = View.VISIBLE
                        flSingle?.visibility = View.GONE
                        viewCrossPk?.visibility = View.GONE
                        viewScufflePk?.visibility = View.GONE
                        layout()
                    }
                    UnionRoomMode.PK_MIX -> { //跨房间pk
                        viewCrossPk?.visibility = View.VISIBLE
                        flSingle?.visibility = View.GONE
                        flLeft?.visibility = View.GONE
                        flRight?.visibility = View.GONE
                        liveCooperationView?.visibility = View.GONE
                        viewScufflePk?.visibility = View.GONE
                        // PK views size themselves from the current mini state before the outer
                        // layout is applied.
                        changeMini(mini)
                        layout()
                    }
                    UnionRoomMode.PK_MIX_SCUFFLE -> { //混战pk
                        viewScufflePk?.visibility = View.VISIBLE
                        flSingle?.visibility = View.GONE
                        flLeft?.visibility = View.GONE
                        flRight?.visibility = View.GONE
                        liveCooperationView?.visibility = View.GONE
                        viewCrossPk?.visibility = View.GONE
                        changeMini(mini)
                        layout()
                    }
                    else -> {
                    }
                }
            }
        }

    init {
        // Inflates into this ConstraintLayout, so the lazy findViewById fields only resolve after
        // this line.
        View.inflate(context, R.layout.view_live_video, this)
        initViewData()
        // EventBus and the mode listener are registered once at construction and released in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this)
        liveUnionRoomModeListener?.let {
            LiveLinkerManager.HolderInstance.unionRoomModeListener.add(it)
        }
    }


    /**
     * mini 按钮点击设置
     */
    private fun initViewData() {
        //关闭弹窗
        acivCloseMini?.setOnClickListener {
            // In voice rooms the close button hangs up the link directly; otherwise it may show
            // the confirm dialog first.
            if (FloatingApplication.getInstance().isLiveVoice) {
                liveVideoViewListener?.onHangUpLianMai()
            } else {
                acivCloseClick()
            }
        }
        acivMuteMini?.setOnClickListener {
            setAudioMute(!audioMute)
        }
    }

    /**
     * 根据不同的模式布局 surfaceview
     */
    private fun layout() {
        // Picks a layout from the stored sizes: unknown size goes full screen, a portrait single
        // stream goes full screen, and a landscape single stream or any multi-anchor mode uses the
        // pkHeight strip.
        LogUtil.logInfoTagged(logTagRtc, "layout(), videoViewWidth:$videoViewWidth, videoViewHeigth:$videoViewHeight, videoWidth:$videoWidth, videoHeigth:$videoHeight")
        //如果无主播宽高，全屏
        if (videoViewWidth == 0 || videoViewHeight == 0) {
            // Passes the zeros back in, so the stored sizes stay zero until a real size arrives.
            fullLayout(
                videoViewWidth,
                videoViewHeight
            )
            return
        }
        //如果是单人模式
        if (mode == UnionRoomMode.LIVE_NORMAL) {
            //竖视频：全屏
            if (videoViewWidth < videoViewHeight) {
                fullLayout(videoViewWidth, videoViewHeight)
            } else {
                //横视频：非全屏
                notFullLayout(pkHeight, topMargin, videoViewWidth, videoViewHeight)
            }
        } else {
            //如果非单人模式，非全屏
            //videoWidth宽度 videoHeight：高度，pkHeight：渲染高度，topMargin：顶部间距
            notFullLayout(pkHeight, topMargin, videoViewWidth, videoViewHeight)
        }
    }

    /**
     * 小窗布局
     */
    private fun layoutMini() {
        // Shows the mini controls, hides the finished overlay and clears liveFinish. Setting that
        // flag to false does not destroy Agora.
        gpMini?.visibility = VISIBLE
        gpFinishedMini?.visibility = View.GONE
        liveFinish = false
        LogUtil.logInfoTagged(logTagRtc, "layoutMini:resetLayout-videoViewWidth=$videoViewWidth, videoViewHeight=$videoViewHeight")
        (layoutParams as? RelativeLayout.LayoutParams)?.apply {
            // Inside apply, width, height and topMargin are the layout params' own fields; the
            // stored topMargin field is left unchanged so it can be restored on expand.
            val wh = getWidthHeightMini()
            width = wh.first
            height = wh.second
            topMargin = 0
        }
    }

    /**
     * 设置 mini 静音
     */
    private fun setAudioMute(audioMute: Boolean) {
        // The same flag is written to remoteAudioPlayEnable, chosen for the icon and saved under
        // "videoFloatWindowAudioMute", so all three always agree.
        LiveLinkerManager.getInstance().setRemoteAudioPlayEnable(audioMute)
        acivMuteMini?.setImageResource(if (!audioMute) R.drawable.icon_on_mic else R.drawable.icon_off_mic)
        KV.setBoolean("videoFloatWindowAudioMute", audioMute)
        this@LiveVideoView.audioMute = audioMute
    }

    /**
     * 根据不同的模式设置不同的 宽高
     */
    private fun changeMini(mini: Boolean) {
        val miniWidth: Int
        val miniHeight: Int
        // Mini uses computed window sizes; full size uses the RTC config width with the stored
        // strip height.
        if (mini) {
            val wh = getWidthHeightMini()
            miniWidth = wh.first
            miniHeight = wh.second
        } else {
            miniWidth = RtcConfig.getVideoWidth()
            miniHeight = pkHeight
        }
        //连麦模式下，连麦卡片 根据mini显示隐藏
        if (LiveLinkerManager.getInstance().mode.isLiveCooperate()) {
            liveCooperationView?.visibility = if (mini) View.GONE else View.VISIBLE
        }
        //单人竖屏直播时按屏幕尺寸调整远端画面
        if (mode == UnionRoomMode.LIVE_NORMAL && videoViewWidth < videoViewHeight) {
            // Only a portrait single stream is resized here, and it uses the live screen size
            // rather than the stored view size.
            val screenHeight = DensityUtil.getScreenHeight()
            resizeFullRemoteVideoWH(DensityUtil.getScreenWidth(), screenHeight, mini)
        }
        // Both PK views are always told the new size even when hidden, so whichever becomes
        // visible already has matching dimensions.
        viewCrossPk?.changeMini(
            mini, miniWidth, miniHeight
        )
        viewScufflePk?.changeMini(
            mini, miniWidth, miniHeight
        )
    }

    private fun previousActivityIsMain(): Boolean {
        // Returns true only when the context is an Activity and the activity before it, as found
        // by the application, is a MainActivity.
        return if (context is Activity) {
            val activity = context as Activity
            FloatingApplication.getInstance()
                .findPreviousActivity(activity.javaClass) is MainActivity
        } else {
            false
        }
    }

    /**
     * 已推流且上一页是MainActivity时收起为mini，否则退出直播间
     */
    private fun miniOption() {
        // Repeats the mini setter's collapse steps without calling changeMini or touching the mini
        // field. The exit branch always calls onExitLive, even in voice rooms.
        if (streamPulled && previousActivityIsMain()) { //已经推过流 && 前一页是 MainActivity
            liveVideoViewListener?.onMiniChanged(true)
            layoutMini()
            LiveLinkerManager.getInstance().mini = true
            setAudioMute(AgoraDataManager.getMuteState(LiveLinkerManager.getInstance().anchorUid))
        } else {
            liveVideoViewListener?.onExitLive()
        }
    }

    private fun acivCloseClick() {
        // Once the user has opted out through the dialog (status 0 event), closing exits
        // immediately with no confirm dialog.
        if (KV.getBoolean("closeFloatWindowNotShow", false)) {
            liveVideoViewListener?.onExitLive()
        } else {
            LiveMiniCloseTipsDialog.newInstance().show(
                fragmentActivity.supportFragmentManager,
                LiveMiniCloseTipsDialog::class.java.simpleName
            )
        }
    }

    /**
     *  pkmix 开始
     */
    fun crossPkBegin() {
        viewCrossPk?.layoutPK()
    }

    /**
     * 混战、跨房间pk--后台重连
     */
    fun backgroundReconnect() {
        // Dispatches on LiveLinkerManager's mode, so only the PK view for the current mode
        // reconnects; other modes do nothing.
        if (LiveLinkerManager.getInstance().mode == UnionRoomMode.PK_MIX) {
            viewCrossPk?.backgroundReconnect()
        } else if (LiveLinkerManager.getInstance().mode == UnionRoomMode.PK_MIX_SCUFFLE) {
            viewScufflePk?.backgroundReconnect()
        }
    }

    /**
     * 跨房间pk结果
     */
    fun mixFightEnd() {
        viewCrossPk?.mixFightEnd()
    }

    /**
     *  混战结束
     */
    fun mixScuffleEnd() {
        viewScufflePk?.mixScuffleEnd()
    }

    /**
     *  pk, lm 发生变化时
     * @param type 2 lianmai
     */
    fun fetchPKOrCooperateAnchorsInfo(type: Int) {
        //获取连麦中所有主播的info
        if (type == 2) {
            // Only type 2 (link mic) triggers a fetch; every other type is ignored.
            liveCooperationView?.fetchCooperateAnchorsInfo()
        }
    }

    /**
     * 远端全屏画面显示
     */
    fun fullLayout(videoViewWidth: Int, videoViewHeight: Int) {

        LogUtil.logInfoTagged(logTagRtc, "fullLayout:resetLayout-videoViewWidth=$videoViewWidth, videoViewHeight=$videoViewHeight, mini=$mini")
        // Sizes are stored before the mini check, so a later expand lays out using these values.
        this.videoViewWidth = videoViewWidth
        this.videoViewHeight = videoViewHeight

        // When not mini, the view fills its parent with no top margin; in mini it keeps the mini
        // window and reapplies the collapse-or-exit rule through miniOption.
        if (!mini) {
            gpMini?.visibility = GONE
            (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                topMargin = 0
            }
        } else {
            miniOption()
        }
    }

    /**
     * Source aspect comes from the stored view size, or from RtcConfig for PK modes. Width comes
     * from the mode, and height is width × source height / source width. For example, a 720×1280
     * portrait single stream with 100dp = 300px gives 300 × 1280 / 720 = 533, and ×1.5 on a tablet
     * gives 450×800.
     */
    fun getWidthHeightMini(): Pair<Int, Int> {
        var videoWidthMini = videoViewWidth
        var videoHeightMini = videoViewHeight
        //pk高度有设定，按设定值
        if (this.mode.isPkMix()) {
            videoWidthMini = RtcConfig.getVideoWidth()
            videoHeightMini = RtcConfig.getVideoHeight()
        } else if (this.mode.isPKMixScuffle()) {
            videoWidthMini = RtcConfig.getVideoWidth()
            videoHeightMini = fragmentActivity.resources.getDimension(R.dimen.px_880).toInt()
        }
        //如果无主播宽高，用默认小窗宽高
        if (videoWidthMini == 0 || videoHeightMini == 0) {
            // With no size known, the 100dp×145dp pair gives that exact aspect, so a normal-mode
            // mini becomes 100dp×145dp.
            videoWidthMini = singleFullWidthMini
            videoHeightMini = singleFullHeightMini
        }
        //直播模式
        val mode = LiveLinkerManager.getInstance().mode
        var miniWidthMini: Int = when (mode) {
            //单人
            UnionRoomMode.LIVE_NORMAL -> {
                if (videoWidthMini > videoHeightMini) {
                    //横屏
                    singleNotFullWidthMini
                } else {
                    //竖屏
                    singleFullWidthMini
                }
            }
            //1.双人pk 2.联麦 3.跨房间pk
            UnionRoomMode.LIVE_PK, UnionRoomMode.LIVE_COOPERATE, UnionRoomMode.PK_MIX -> leftRightWidthMini
            //混战
            UnionRoomMode.PK_MIX_SCUFFLE -> singleNotFullWidthMini
            else -> {
                singleFullWidthMini
            }
        }
        //mini高度:宽度 * 视频高 / 视频宽
        var miniHeightMini = miniWidthMini * videoHeightMini / videoWidthMini
        //平板放大1.5倍
        if (DeviceUtil.isTablet(context)) {
            miniWidthMini = (miniWidthMini * 1.5).roundToInt()
            miniHeightMini = (miniHeightMini * 1.5).roundToInt()
        }
        LogUtil.logDebugTagged(logTagRtc, "getWidthHeightMini-videoWidthLocal=$videoWidthMini, videoHeightLocal=$videoHeightMini, mode=$mode, width=$miniWidthMini, height=$miniHeightMini")
        return Pair(miniWidthMini, miniHeightMini)
    }

    /**
     * mini 下显示已结束视图
     */
    fun gpFinishedShow() {
        LogUtil.logInfo("AgoraLivePlayerVideoView gpFinishedShow $mini")
        // The finished overlay is shown only in mini; in full view this call only logs.
        if (mini) {
            gpFinishedMini?.visibility = View.VISIBLE
            // Setting this destroys the Agora engine through the liveFinish setter.
            liveFinish = true
            val anchor: Anchor? = LiveLinkerManager.getInstance().anchor
            if (anchor != null) {
                val live: Live? = anchor.live
                var coverUrl: String? = live?.rectangleCoverUrl
                //无封面时用头像
                if (coverUrl.isNullOrEmpty()) {
                    val userBase: UserBase? = anchor.userBase
                    coverUrl = userBase?.avatar
                }
                GlideLoader.loadWithPlaceholder(fragmentActivity, coverUrl, acivFinishedMini, R.mipmap.ic_live_link_voice_gp_finished_show)
            }
        }
    }

    /**
     *  远端非全屏画面显示
     *  @params pkHeight pk--rtc高度
     *  @params topMargin pk--mergin
     *  @params videoViewWidth 播放宽度
     *  @params videoViewHeight 播放高度
     */
    fun notFullLayout(
        pkHeight: Int,
        topMargin: Int,
        videoViewWidth: Int,
        videoViewHeight: Int,
    ) {
        LogUtil.logInfoTagged(logTagRtc, "notFullLayout:resetLayout-pkHeight=$pkHeight, topMargin=$topMargin, videoWidth=$videoViewWidth, videoHeight=$videoViewHeight, mini=$mini")
        // All four values are stored so layout(), changeMini and getWidthHeightMini can rebuild
        // this strip later.
        this.topMargin = topMargin
        this@LiveVideoView.pkHeight = pkHeight
        this@LiveVideoView.videoViewWidth = videoViewWidth
        this@LiveVideoView.videoViewHeight = videoViewHeight

        if (!mini) {
            gpMini?.visibility = GONE
            (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // Scuffle uses the given width as is; on tablets the width keeps the video aspect
                // at the strip height, so 1280×720 with pkHeight 600 gives 1280 × 600 / 720 =
                // 1066; phones fill the width.
                val width = if (mode.isPKMixScuffle()) {
                    videoViewWidth
                } else if (DeviceUtil.isTablet(context)) {
                    videoViewWidth * pkHeight / videoViewHeight
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
                this.width = width
                height = pkHeight
                this.topMargin = topMargin
            }
            //pk
            viewCrossPk?.changeMini(
                false, this@LiveVideoView.videoViewWidth, this@LiveVideoView.videoViewHeight
            )
            viewScufflePk?.changeMini(
                false, this@LiveVideoView.videoViewWidth, this@LiveVideoView.videoViewHeight
            )
        } else {
            // In mini the strip is not applied; the collapse-or-exit rule runs and the PK views
            // get mini sizes.
            miniOption()
            changeMini(true)
        }
    }

    /**
     * 屏幕旋转回调修改大小
     */
    fun onConfigurationChanged(newConfig: Configuration, screenWidth: Int, screenHeight: Int) {
        LogUtil.logInfoTagged(logTagRtc, "onConfigurationChanged-width=$videoViewWidth, height=$videoViewHeight, videoWidth=$videoWidth, videoHeight=$videoHeight, screenWidth=$screenWidth, screenHeight=$screenHeight")
        // Only a portrait single stream is refitted after rotation; other modes rely on later
        // layout calls.
        if (mode == UnionRoomMode.LIVE_NORMAL) {
            //竖视频
            if (videoViewWidth < videoViewHeight) {
                resizeFullRemoteVideoWH(screenWidth, screenHeight, mini)
            }
        }
    }

    /**
     * 修改远端宽高
     */
    fun resizeFullRemoteVideoWH(screenWidth: Int, screenHeight: Int, mini: Boolean) {
        // Does nothing until the single container holds a child, which must be a SurfaceView or
        // the cast throws.
        if (flSingle != null && flSingle.childCount > 0) {
            val fullView = flSingle[0] as SurfaceView
            (fullView.layoutParams as FrameLayout.LayoutParams).apply {
                // In mini the surface fills the small window; outside mini only tablets resize,
                // and phones keep the current params.
                if (mini) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    gravity = Gravity.NO_GRAVITY
                    fullView.layoutParams = this
                } else {
                    if (DeviceUtil.isTablet(context) && videoHeight > 0) {
                        // Keeps the stream aspect at full screen height, so a 720×1280 stream on a
                        // 2000px-high tablet gets width 2000 × 720 / 1280 = 1125, centered.
                        width = screenHeight * videoWidth / videoHeight
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        gravity = Gravity.CENTER
                        fullView.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     *  mini 小窗状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(liveMiniViewStatusEvent: LiveMiniViewStatusEvent) {
        // Status 0 saves the opt-out from the close dialog and exits, 1 exits, 2 runs the normal
        // close flow again; any other status is ignored.
        when (liveMiniViewStatusEvent.status) {
            0 -> {
                KV.setBoolean("closeFloatWindowNotShow", true)
                liveVideoViewListener?.onExitLive()
            }
            1 -> {
                liveVideoViewListener?.onExitLive()
            }
            2 -> {
                acivCloseClick()
            }
        }
    }

    /**
     * 修改远端宽高
     */
    fun resizeRemoteVideoWH(
        videoWidth: Int,
        videoHeight: Int,
        screenWidth: Int,
        screenHeight: Int,
    ) {
        // Stored before the mode check, so resizeFullRemoteVideoWH can use these sizes even when
        // nothing is resized now.
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        LogUtil.logInfoTagged(
            logTagRtc,
            "resizeSurfaceviewWH-width=$videoViewWidth, height=$videoViewHeight, videoWidth=$videoWidth, videoHeight=$videoHeight, screenWidth=$screenWidth, screenHeight=$screenHeight"
        )
        if (mode == UnionRoomMode.LIVE_NORMAL) {
            // Only tablets in normal mode resize here; a portrait stream gets aspect-correct
            // centered width, and a landscape stream fills the container.
            if (flSingle != null && flSingle.childCount > 0 && DeviceUtil.isTablet(context)) {
                val fullView = flSingle[0] as SurfaceView
                (fullView.layoutParams as FrameLayout.LayoutParams).apply {
                    if (videoWidth < videoHeight) {
                        width = screenHeight * this@LiveVideoView.videoWidth / this@LiveVideoView.videoHeight
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        gravity = Gravity.CENTER
                        fullView.layoutParams = this
                    } else {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        gravity = Gravity.CENTER
                        fullView.layoutParams = this
                    }
                }
            }
        }
    }

    //销毁播放器
    fun onDestroy() {
        // Only the cross-room PK view is told to release its resources here.
        viewCrossPk?.onDestroy()
    }

    /**
     * detached
     */
    override fun onDetachedFromWindow() {
        LogUtil.logInfoTagged(logTagRtc, "onDetachedFromWindow")
        // Undoes the registrations done in init, so events and mode changes stop reaching a
        // detached view.
        EventBus.getDefault().unregister(this)
        liveUnionRoomModeListener?.let {
            LiveLinkerManager.HolderInstance.unionRoomModeListener.remove(it)
        }
        // Cancelling triggers onAnimationCancel, which clears movingUp.
        moveUpAnim?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * 重置计时器
     */
    fun resetTimer() {
        viewCrossPk?.resetTimer()
    }

    /**
     * 向下移回之前上移的距离
     */
    fun moveDown(distance: Int) {
        LogUtil.logInfoTagged(logTagRtc, "moveDown:distance=$distance, moveFlag=$moveFlag, currentY=${this@LiveVideoView.y}")
        // Jumps back at once with no animation, and only when a finished moveUp recorded a
        // positive distance; it then clears both so a second call does nothing.
        if (moveFlag && distance > 0) {
            this@LiveVideoView.y += distance
            LogUtil.logInfoTagged(logTagRtc, "moveDown animation end: final y=${this@LiveVideoView.y}")
            this.distance = 0
            moveFlag = false
        } else {
            LogUtil.logInfoTagged(logTagRtc, "moveDown skipped: moveFlag=$moveFlag, distance=$distance")
        }
    }

    fun moveUp(distance: Int) {
        LogUtil.logInfoTagged(logTagRtc, "moveUp:distance=$distance, moveFlag=$moveFlag")
        // Ignored while already shifted or animating, so repeated calls cannot stack offsets.
        if (!moveFlag && !movingUp) {
            movingUp = true
            // Animates y from its current value to y − distance over 200 ms.
            moveUpAnim = ObjectAnimator.ofFloat(
                this@LiveVideoView, "y", this@LiveVideoView.y - distance
            ).setDuration(200L)
            moveUpAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The distance and moveFlag are recorded only on a normal end, so moveDown can
                // undo exactly this shift.
                override fun onAnimationEnd(animation: Animator) {
                    this@LiveVideoView.distance = distance
                    movingUp = false
                    moveFlag = true
                }

                // A cancelled run only clears movingUp; moveFlag stays false and no distance is
                // stored.
                override fun onAnimationCancel(animation: Animator) {
                    movingUp = false
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            moveUpAnim?.start()
        }
    }

    /**
     * 设置 topMargin
     */
    fun setRTCPlaceTopY(topMargin: Int) {
        // Stores the margin for later strip layouts and applies it to the current params in place.
        this.topMargin = topMargin
        (layoutParams as? RelativeLayout.LayoutParams)?.apply {
            this.topMargin = topMargin
        }
    }
}
