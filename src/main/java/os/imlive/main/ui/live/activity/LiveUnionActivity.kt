/*
 * Runs a union live room. It reads an anchor or a room id from the launch intent, asks
 * UnionLiveViewModel for room info, sets up the Agora player through AgoraAgentDelegate, then
 * enters the room and passes the entry data to LiveUnionFragment, which draws the room UI. When
 * AgoraPreviewAgent already holds exactly one canvas, that stream is reused without joining again,
 * and the server's room mode is checked afterwards to decide whether a full rejoin is needed.
 * Player callbacks hop to the UI thread before they touch views. The window can shrink into a
 * draggable mini window and grow back, and release clears shared state at most once.
 */
package os.imlive.main.ui.live.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ViewUtils

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.ULiveBan
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.LiveUnionEntryData
import os.imlive.main.data.model.LiveUnionInfoData
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.VoiceHeartbeatEvent
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.mysterySoundRequestAndSet
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraAgentType
import os.imlive.main.pusher.agora.AgoraPreviewAgent
import os.imlive.main.pusher.agora.PlayerListener
import os.imlive.main.task.StatisticsTask
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.fragment.LiveUnionFragment
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.LiveSlideView
import os.imlive.main.ui.live.widget.LiveUnionVideoView
import os.imlive.main.ui.live.widget.dynamiccover.hideItemPreview
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.EmptyUtil
import os.imlive.main.util.PingBadToastManager
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.AnchorViewModel
import os.imlive.main.vm.ModuleViewModel
import os.imlive.main.vm.SharedLiveViewModel
import os.imlive.main.vm.UnionLiveViewModel

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 合麦直播间界面
 */
open class LiveUnionActivity : LiveSlideActivity(), PlayerListener, View.OnTouchListener {

    /**
     * Intent extra keys and two launch helpers. sLiveOn becomes true on room entry and false in
     * release. sLiveCompleted is reset on every launch, and while it is true onReceiveLiveMessage
     * ignores all messages.
     */
    companion object {
        const val ANCHOR = "anchor"
        const val ANCHOR_LIST = "anchorList"
        const val POSITION = "position"
        const val LID = "lid"
        const val FUNCTION = "function"
        const val URL = "url"

        var sLiveOn = false

        var sLiveCompleted = false

        /**
         * Launches from a slideable anchor list, and position is later passed to
         * LiveUnionFragment. When functionInfo is given, handleFunction acts on it once room entry
         * succeeds, and url is the jump target for the "floatview" and "renewguard" functions.
         */
        @JvmStatic
        fun start(
            context: Context,
            anchor: Anchor? = null,
            anchorList: ArrayList<AnchorSlide>?,
            position: Int,
            functionInfo: GiftFunctionInfo? = null,//如果要自动弹出礼物列表
            url: String? = null //给定url跳转
        ) {
            val intent = Intent(context, LiveUnionActivity::class.java)
                .putExtra(ANCHOR, anchor)
                .putParcelableArrayListExtra(ANCHOR_LIST, anchorList)
                .putExtra(POSITION, position)
                .putExtra(FUNCTION, functionInfo)
                .putExtra(URL, url)
            context.startActivity(intent)
        }

        /**
         * Launches by room id alone. With no ANCHOR extra, getLid returns this lid and
         * getOnlineUid returns 0.
         */
        @JvmStatic
        fun start(
            context: Context,
            lid: Long,
            functionInfo: GiftFunctionInfo? = null, //如果要自动弹出礼物列表
            url: String? = null //给定url跳转
        ) {
            val intent = Intent(context, LiveUnionActivity::class.java)
                .putExtra(LID, lid)
                .putExtra(FUNCTION, functionInfo)
                .putExtra(URL, url)
            context.startActivity(intent)
        }
    }

    /**
     * These lazy lookups resolve on first access, so they must not be read before the layout from
     * getLayoutID is in place.
     */
    val rlLiveUnionParent: RelativeLayout by lazy { findViewById(R.id.rl_live_union_parent) }
    private val viewClick: View by lazy { findViewById(R.id.view_live_union_click) }
    private val liveUnionVideoView: LiveUnionVideoView by lazy { findViewById(R.id.live_union_video_view) }

    private val imvBg: ImageView? by lazy { findViewById(R.id.imv_live_union_bg) }
    private val imvCover: ImageView? by lazy { findViewById(R.id.imv_live_union_cover) }
    private val actvAnchorEmpty: AppCompatTextView? by lazy { findViewById(R.id.actv_live_union_anchor_empty) }

    val slideView: LiveSlideView? by lazy { findViewById(R.id.slide_view) } // 处理上下滑动，显示视图
    private val livevideoviewBackground: View by lazy { findViewById(R.id.live_video_view_background) }

    /**
     * 直播与直播间UI视图
     */
    var fragment: LiveUnionFragment? = null

    /**
     * Source of the room id and online uid through getLid and getOnlineUid; reLoad replaces it
     * when the user slides to another anchor.
     */
    private var mAnchor: Anchor? = null
    private var mFunctionInfo: GiftFunctionInfo? = null
    /**
     * Copied from mFunctionInfo in initVariables; loadDataRunnable compares it with "renewguard".
     */
    private var function: String? = null

    private var url: String? = null //给定url跳转
    private val mUnionLiveViewModel: UnionLiveViewModel by viewModels()
    private val moduleViewModel by viewModels<ModuleViewModel>()
    private val anchorViewModel by viewModels<AnchorViewModel>()
    private val sharedLiveViewModel: SharedLiveViewModel by viewModels()

    /**
     * flParentPerformClick resets this flag before it calls handleFunction again, so one more
     * request can go through.
     */
    private var isShowGift = false //是否已经显示了礼物，防止再次显示

    /**
     * The down position is kept apart from the last move position: ACTION_UP compares with the
     * down point to detect a tap, while ACTION_MOVE uses the previous point to get per-event
     * deltas.
     */
    private var mLastDownTx = 0f
    private var mLastDownTy = 0f
    private var mLastTx = 0f
    private var mLastTy = 0f

    /**
     * Read in initViews and again in onConfigurationChanged; these values bound the mini window
     * drag and place the mini window at its start position.
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    /**
     * release sets this flag, and onDestroy then skips a second release.
     */
    private var needClose = false
    /**
     * waitForRender sets this flag and the first rendered frame clears it.
     */
    var isWaitForRender = false

    /**
     * onPause sets both fields, and backgroundReconnect consumes them in onResume.
     */
    private var goBackgroundTime = 0L
    private var paused = false
    /**
     * Top Y of the RTC area, taken from sharedLiveViewModel.rtcPlaceTopY and used as the
     * background view's top margin.
     */
    private var viewRTCPlaceY = 0
    private val logStepTag = "AgoraLiveUnionActivity"

    // 后台停留超过该时长（毫秒）则整体重连
    private val DURATION = 30 * 1000L

    private var mLid = 0L
    private var mLiveUnionEntryData: LiveUnionEntryData? = null
    /**
     * The last size given to setLiveViewPosition. It is replayed after a configuration change or a
     * new RTC top, and moveUp uses it to tell portrait from landscape. Both values are 0 until the
     * first render.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Acts only after onPause has set paused. Example: paused at 100000 ms and resumed at 135000
     * ms gives time 35000, which is at least DURATION, so APP_BACKGROUND_RECONNECT is posted on
     * EventBus; a 20000 ms gap calls the video view's own backgroundReconnect instead. The
     * timestamp is zeroed and paused is cleared, so the next resume does nothing unless another
     * pause happens first.
     */
    private fun backgroundReconnect() {
        if (paused) {
            val time = System.currentTimeMillis() - goBackgroundTime
            goBackgroundTime = 0
            LogUtil.logInfoTagged("agorabackground", "onAppBackground: time=$time")
            if (time >= DURATION) {
                EventBus.getDefault().post(
                    CommonEvent(
                        EventType.APP_BACKGROUND_RECONNECT,
                        0
                    )
                )
            } else {
                liveUnionVideoView.backgroundReconnect()
            }
        }
        paused = false
    }

    /**
     * Chooses between reusing a preview stream and joining fresh. With exactly one canvas in
     * AgoraPreviewAgent, the player is set up without joining, that canvas and its size go to
     * LiveUnionLinkerManager, room entry starts at once, and the cover is hidden; the union info
     * is still fetched so channelInitUnion can compare room modes. With any other canvas count,
     * room entry waits until onUnionInfo has the token.
     */
    private fun channelInit(anchor: Anchor?, onlineUid: Long) {
        StatisticsTask.add("union_info", "start")
        if (AgoraPreviewAgent.getInstance().videoCanvasList.size == 1) {
            // The token, video size and canvas are all read from the preview agent before
            // destroyVariables is called below.
            val agoraToken = AgoraPreviewAgent.getInstance().mAgoraChannelToken
            initLiveRoomUI(agoraToken, false)
            LiveUnionLinkerManager.instance.changeUnionLiveUser(
                onlineUid,
                AgoraPreviewAgent.getInstance().getmVideoWidth(),
                AgoraPreviewAgent.getInstance().getmVideoHeight(),
                AgoraPreviewAgent.getInstance().videoCanvasList[0]
            )
            getUnionInfo()
            AgoraPreviewAgent.getInstance().destroyVariables()
            imvCover?.visibility = View.GONE

            mUnionLiveViewModel.unionInfo(getLid()).observe(this, Observer {
                channelInitUnion(it)
            })
        } else {
            mUnionLiveViewModel.unionInfo(getLid()).observe(this, Observer {
                onUnionInfo(it)
            })
        }
    }

    /**
     * The fight type is derived in priority order: module fight gives PK_MIX, otherwise module
     * scuffle gives PK_MIX_SCUFFLE, otherwise the server's fightType. If both flags are true, the
     * result is PK_MIX. When the mode held by LiveUnionManager already matches, the reused stream
     * stays as it is. When it differs, the cover is shown, the preview's PK voice and extra
     * channel are left, and onUnionInfo performs a full setup with a join. Failed responses are
     * ignored here.
     */
    private fun channelInitUnion(it: BaseResponse<LiveUnionInfoData>) {
        if (it.succeed() && it.data != null) {
            val fightType = if (it.data.isDuringModuleFight) {
                UnionRoomMode.PK_MIX.value
            } else {
                if (it.data.isDuringModuleScuffle) {
                    UnionRoomMode.PK_MIX_SCUFFLE.value
                } else {
                    it.data.fightType
                }
            }
            val serverRoomMode = UnionRoomMode.find(fightType)
            LogUtil.logInfoTagged(
                logStepTag,
                "local roomMode: ${LiveUnionManager.instance.unionRoomMode}, server roomMode: $serverRoomMode"
            )
            if (LiveUnionManager.instance.unionRoomMode != serverRoomMode) {
                imvCover?.visibility = View.VISIBLE
                AgoraPreviewAgent.getInstance().exitPkVoice()
                AgoraPreviewAgent.getInstance().leaveChannelEx()
                onUnionInfo(it)
            }
        }
    }

    /**
     * On success it sets up and joins the channel with the server token, stores the derived room
     * mode in LiveUnionManager, posts MIX_MODULE_FIGHT_BEGIN during a module fight, switches the
     * linker to the online uid and then enters the room. On failure it only shows the server
     * message; the activity stays open.
     */
    fun onUnionInfo(it: BaseResponse<LiveUnionInfoData>) {
        LogUtil.logInfoTagged(logStepTag, "onUnionInfo")
        StatisticsTask.add("union_info", "end")
        if (it.succeed() && it.data != null) {
            initLiveRoomUI(it.data.token)
            val fightType = if (it.data.isDuringModuleFight) {
                UnionRoomMode.PK_MIX.value
            } else {
                if (it.data.isDuringModuleScuffle) {
                    UnionRoomMode.PK_MIX_SCUFFLE.value
                } else {
                    it.data.fightType
                }
            }
            LiveUnionManager.instance.unionRoomMode = UnionRoomMode.find(fightType)
            if (it.data.isDuringModuleFight) {
                EventBus.getDefault().post(CommonEvent(EventType.MIX_MODULE_FIGHT_BEGIN, true))
            }
            LiveUnionLinkerManager.instance.changeUnionLiveUser(it.data.onlineUid)
            getUnionInfo()
            return
        }
        toast(it.msg)
    }

    /**
     * Exit is staged. In full screen, when the user has not turned off the float window
     * preference, the video view is set to mini and the room keeps running. When already mini, an
     * earlier activity that is not MainActivity is finished instead of this one; otherwise the
     * room closes. With floating turned off, an active voice link opens the hang-up dialog rather
     * than leaving.
     */
    private fun exitLiveCheck() {
        if (!liveUnionVideoView.mini && !UserInfoSharedPreferences.getAppInfoBoolean(
                this,
                UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, false
            )
        ) {
            liveUnionVideoView.mini = true
        } else if (liveUnionVideoView.mini) {
            val previousActivity = FloatingApplication.getInstance().findPreviousActivity(
                this.javaClass
            )
            LogUtil.logDebugTagged(
                "lifeexitLive",
                " previousActivity$previousActivity"
            )
            if (previousActivity != null && previousActivity !is MainActivity) {
                previousActivity.finish()
            } else {
                exitLiveReal()
            }
        } else if (FloatingApplication.getInstance().isLiveVoice) {
            fragment?.showLiveHandUpLianMaiDialog(null)
        } else {
            exitLiveReal()
        }
    }

    /**
     * release runs first and sets needClose, so onDestroy will not release again.
     */
    fun exitLiveReal() {
        release()
        finish()
    }

    /**
     * The click on the mini overlay restores full screen through toResetByChild. After 300 ms the
     * guard is cleared and handleFunction runs, so a gift panel or page jump can appear even if
     * one was already shown.
     */
    fun flParentPerformClick(
        functionInfo: GiftFunctionInfo? = null,
        url: String? = null
    ) {
        viewClick.performClick()
        ViewUtils.runOnUiThreadDelayed({
            isShowGift = false
            handleFunction(functionInfo, url)
        }, 300)
    }

    /**
     * Posted 2000 ms after loadData and returns at once if the activity is finishing or destroyed.
     * For "renewguard", isShowGift is set before the jump so a later handleFunction call shows
     * nothing more.
     */
    private val loadDataRunnable: Runnable = Runnable {

        if (isFinishing || isDestroyed) return@Runnable

        if (SwitchConfig.get().weakNetCue == 1) {
            PingBadToastManager.getInstance().onStart()
        }
        if ("renewguard" == function) {
            isShowGift = true
            PageRouter.jump(this, url)
        }
    }


    /**
     * Open so subclasses can change how onDestroy decides whether release is still needed.
     */
    open fun getNeedClose(): Boolean {
        return needClose
    }

    open fun setNeedClose(needClose: Boolean) {
        this.needClose = needClose
    }

    /**
     * The order matters: the agent type is chosen, then the context gets the token, then the
     * player is bound to the video view's flRtc container, and only then is the channel joined.
     * channelInit passes join = false when it reuses the preview stream, which is already playing.
     */
    fun initLiveRoomUI(agoraChannelToken: AgoraChannelToken, join: Boolean = true) {
        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_UNION)
        AgoraAgentDelegate.initContext(agoraChannelToken, this)

        val flCloudRender = liveUnionVideoView.flRtc
        AgoraAgentDelegate.initPlayer(flCloudRender, null)

        if (join) {
            AgoraAgentDelegate.joinChannelEx(agoraChannelToken)
        }
    }

    /**
     * Prefers the anchor's live id whenever the anchor has a live object, and a null liveId then
     * gives 0. For example, with no live and an LID extra of 88, the result is 88.
     */
    private fun getLid(): Long {
        return if (mAnchor?.live != null) {
            mAnchor?.live?.liveId ?: 0L
        } else mLid
    }

    /**
     * The live's onlineUid wins unless it is 0 or missing, and then the anchor's own uid is used.
     * For example, onlineUid 0 and uid 5 gives 5; with no anchor the result is 0.
     */
    private fun getOnlineUid(): Long {
        val onlineUid = if (mAnchor?.live != null) mAnchor?.live?.onlineUid ?: 0L else 0L
        val uid = if (mAnchor?.userBase != null) mAnchor?.userBase?.uid ?: 0L else 0L
        return if (onlineUid == 0L) uid else onlineUid
    }

    /**
     * Subscribes to the room's IM topic before entering; getUnionInfoResponse unsubscribes if
     * entry fails. A non-positive id only shows a toast, and the request still goes out.
     */
    fun getUnionInfo() {
        if (getLid() <= 0) {
            ToastUtils.showToast("房间id不正确：${getLid()}")
        }
        TopicSubscriber.subULiveTopic(getLid())
        mUnionLiveViewModel.enterUnionLive(getLid())
            .observe(this, Observer {
                getUnionInfoResponse(it)
            })
    }

    /**
     * On success, the lid is recorded app-wide, the entry data is stored in LiveUnionManager and
     * passed to the fragment, the cover is hidden, sLiveOn is set, and any pending function from
     * the launch intent runs. On failure, F_FORBIDDEN shows a dialog on the previous activity,
     * because this one finishes right away; other codes show a toast.
     */
    private fun getUnionInfoResponse(it: BaseResponse<LiveUnionEntryData>) {
        if (it.succeed() && it.data != null) {
            FloatingApplication.getInstance().unLiveId = getLid()
            LiveUnionManager.instance.liveUnionEntryData = it.data
            fragment?.onEntryLive(it.data)
            slideView?.showVideo()
            imvCover?.visibility = View.GONE
            onEntryRoom(it.data)
            handleFunction(mFunctionInfo, url)
        } else {
            if (it.code == ResponseCode.F_FORBIDDEN) {
                showCompleteDialog(it.msg)
            } else {
                ToastUtils.showToast(it.msg)
            }
            TopicSubscriber.unsubULiveTopic(getLid())
            finish()
        }
    }

    /**
     * Also called from the liveUnionEntryLiveData observer, so entry data can be refreshed without
     * a new enter request.
     */
    private fun onEntryRoom(it: LiveUnionEntryData) {
        StatisticsTask.add("union_entry", "end")
        mLiveUnionEntryData = it
        sLiveOn = true
    }

    /**
     * The volume work below reads manager state and drives the player, so it is posted to the UI
     * thread.
     */
    override fun onJoinChannelSuccess(uid: Int) {
        runOnUiThread { onJoinChannelSuccessUi() }
    }

    /**
     * Reapplies stored playback volumes after a join, in this order: self and target link users,
     * the first self manager and the target manager, the room's live user, then every volumeMap
     * entry. A later call for the same uid replaces an earlier one, so volumeMap has the final
     * say.
     */
    private fun onJoinChannelSuccessUi() {
        mysterySoundRequestAndSet(this)
        setLinkVoiceUserVolume(LiveUnionLinkerManager.instance.linkVoiceSelfList)
        setLinkVoiceUserVolume(LiveUnionLinkerManager.instance.linkVoiceTargetList)
        setLinkVoiceManagerVolume(LiveUnionLinkerManager.instance.linkVoiceSelfManagerList.firstOrNull())
        setLinkVoiceManagerVolume(LiveUnionLinkerManager.instance.linkVoiceTargetManager)

        LiveUnionManager.instance.liveUnionEntryData?.liveUser?.let { unionLiveUser ->
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                unionLiveUser.user?.uid?.toInt() ?: 0,
                unionLiveUser.volume
            )
        }

        LiveUnionLinkerManager.instance.volumeMap.forEach { (t, u) ->
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(t.toInt(), u.toInt())
        }
    }

    /**
     * Only a non-null, positive uid is applied. toInt keeps the low 32 bits of the Long uid.
     */
    private fun setLinkVoiceManagerVolume(
        linkVoiceWindow: LinkVoiceWindow?
    ) {
        if (linkVoiceWindow?.uid != null && linkVoiceWindow.uid > 0) {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                linkVoiceWindow.uid.toInt(),
                linkVoiceWindow.volume
            )
        }
    }

    /**
     * An empty list does nothing, and null entries or non-positive uids are skipped one by one.
     */
    private fun setLinkVoiceUserVolume(
        linkVoiceWindowList: List<LinkVoiceWindow?>
    ) {
        if (EmptyUtil.isNotEmpty(linkVoiceWindowList)) {
            for (linkVoiceWindow in linkVoiceWindowList) {
                if (linkVoiceWindow?.uid != null && linkVoiceWindow.uid > 0) {
                    AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                        linkVoiceWindow.uid.toInt(),
                        linkVoiceWindow.volume
                    )
                }
            }
        }
    }

    /**
     * The live-result tip is always shown; the room closes only when exit is true.
     */
    fun liveOff(exit: Boolean) {
        showDialogWith(R.string.live_result_tip)
        if (exit) {
            exitLiveReal()
        }
    }

    /**
     * Fetches the anchor the user slid to. When reEntry returns true nothing more happens here,
     * and a failed fetch is ignored. mAnchor is replaced before channelInit because getLid and
     * getOnlineUid read it.
     */
    override fun reLoad(anchor: AnchorSlide, position: Int) {
        anchorViewModel.fetchCommAnchor(anchor.type, anchor.uid, anchor.lid)
            .observe(this, Observer { response ->
                if (response.succeed() && response.data != null) {
                    val newAnchor = response.data
                    if (reEntry(newAnchor)) {
                        return@Observer
                    }

                    fragment?.reLoad(newAnchor)

                    mAnchor = newAnchor
                    //请求进入
                    channelInit(mAnchor, getOnlineUid())
                    liveUnionVideoView.resetTimer()
                }
            })
    }

    //设置流是否已拉取成功
    fun liveVideoViewSetStreamPulled(streamPulled: Boolean) {
        liveUnionVideoView.setStreamPulled(streamPulled)
    }

    /**
     * Marks a render as pending and clears the pulled flag; onRealFirstFrameRenderUi reverses
     * both.
     */
    fun waitForRender() {
        isWaitForRender = true
        liveUnionVideoView.setStreamPulled(false)
    }

    /**
     * Only a portrait video in QUEUE mode moves up for the keyboard. For example, 720x1280 moves
     * and 1280x720 stays; moveDown has no such check.
     */
    fun moveUp(keyboardHeight: Int) {
        if (videoWidth < videoHeight && LiveUnionManager.instance.unionRoomMode == UnionRoomMode.QUEUE) {
            liveUnionVideoView.moveUp(keyboardHeight)
        }
    }

    fun moveDown(keyboardHeight: Int) {
        liveUnionVideoView.moveDown(keyboardHeight)
    }

    /**
     * Registers with EventBus, which release later undoes, and clears sLiveCompleted. It stores
     * the lid in LiveUnionManager and FloatingApplication before any request, and wires every
     * observer before channelInit starts the room flow.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        sLiveCompleted = false
        initHandler()

        mAnchor = intent.getParcelableExtra(ANCHOR)
        anchorList = intent.getParcelableArrayListExtra(ANCHOR_LIST)
        position = intent.getIntExtra(POSITION, 0)
        mLid = intent.getLongExtra(LID, 0)
        LiveUnionManager.instance.lid = getLid()
        FloatingApplication.getInstance().unLiveId = getLid()
        // A missing extra gives null, so function and handleFunction then do nothing.
        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        function = mFunctionInfo?.function
        url = intent.getStringExtra(URL)

        mUnionLiveViewModel.getLiveUnionEntryLiveData().observe(this) {
            onEntryRoom(it)
        }

        sharedLiveViewModel.moduleBackgroundUrl.observe(this) {
            GlideLoader.loadWithDefaultPlaceholder(FloatingApplication.getInstance(), it, imvBg)
        }

        sharedLiveViewModel.rtcPlaceTopY.observe(this, {
            initVariablesRtc(it)
        })

        sharedLiveViewModel.keybordOpen.observe(this, {
            moveUp(it)
        })

        sharedLiveViewModel.keybordClose.observe(this, {
            moveDown(it)
        })

        channelInit(mAnchor, getOnlineUid())
    }

    /**
     * Updates are ignored while the slide view scrolls vertically. Otherwise the RTC top becomes
     * the background's top margin and the layout is redone with the last known video size.
     */
    private fun initVariablesRtc(it: Int?) {
        if (slideView?.isVerticalScrolling == true) return
        LogUtil.logInfoTagged(
            logStepTag,
            "setViewRTCPlaceY: viewRTCPlaceY=$it, videoWidth=$videoWidth, videoHeight=$videoHeight"
        )
        // The value is stored, and setLiveViewPosition below also uses it as the layout top.
        viewRTCPlaceY = it!!
        val layoutParams =
            livevideoviewBackground.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = viewRTCPlaceY//左上角Y点
        setLiveViewPosition(videoWidth, videoHeight)
    }

    /**
     * viewClick gets both a touch listener and a click listener. In mini mode, dragging it moves
     * the window, and a tap detected in onTouch calls performClick, which restores full screen.
     */
    override fun initViews() {
        mScreenHeight = DensityUtil.getScreenHeight()
        mScreenWidth = DensityUtil.getScreenWidth()
        viewClick.setOnTouchListener(this) //小窗时支持拖动窗口
        viewClick.setOnClickListener { v: View? ->
            toResetByChild()
        }
        // Only a change to mini is handled here. Returning to full screen goes through
        // toResetByChild, and a measure change resizes the fragment's RTC area and puts the gift
        // layout in mode 1.
        liveUnionVideoView.setLiveUnionVideoViewListener(object :
            LiveUnionVideoView.LiveUnionVideoViewListener {
            override fun onMiniChanged(isMini: Boolean) {
                if (isMini) {
                    toSmall()
                }
            }

            override fun onHangUpLianMai() {
                fragment?.showLiveHandUpLianMaiDialog(null)
            }

            override fun onExitLive() {
                exitLiveReal()
            }

            override fun measureChanged(adjVideoViewHeight: Int) {
                fragment?.adjustViewRTCPlace(adjVideoViewHeight)
                fragment?.setGiftLayoutParams(1)
            }
        })
    }

    /**
     * The fragment is added first, and the delayed runnable follows; onDestroy removes that
     * runnable.
     */
    override fun loadData() {
        showUnionRoom()
        handler.postDelayed(loadDataRunnable, 2000)
    }

    /**
     * A new fragment replaces whatever occupies rl_live_union_parent. The commit is asynchronous,
     * so the fragment's views are not ready when this method returns.
     */
    private fun showUnionRoom() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragment = LiveUnionFragment.newInstance(
            mAnchor,
            anchorList,
            position
        )
        transaction.replace(R.id.rl_live_union_parent, fragment!!)
        transaction.commit()
    }

    /**
     * "1" and "gift" open the gift panel for the anchor. "floatview" jumps to url and shows msg
     * when it is not empty. Both are one-shot through isShowGift until flParentPerformClick clears
     * it; a null or unknown function does nothing.
     */
    fun handleFunction(
        functionInfo: GiftFunctionInfo?,
        url: String?
    ) {
        when (functionInfo?.function) {
            "1", "gift" -> {
                if (!isShowGift) {
                    isShowGift = true
                    fragment?.showGiftToAnchor(functionInfo)
                }
            }
            "floatview" -> {
                if (!isShowGift) {
                    isShowGift = true
                    PageRouter.jump(this, url)

                    if (!TextUtils.isEmpty(functionInfo?.msg)) {
                        FloatingApplication.getInstance().showToast(functionInfo?.msg)
                    }
                }
            }
        }
    }


    /**
     * The statistic is recorded on the callback's thread, and the view updates are posted to the
     * UI thread.
     */
    override fun onRealFirstFrameRender(uid: String?) {
        runOnUiThread { onRealFirstFrameRenderUi() }
        StatisticsTask.add("enterLiveUnion", "第一帧渲染成功")
    }

    /**
     * Clears the pending render state set by waitForRender, tells the view model that rendering
     * has started, and reveals the video.
     */
    private fun onRealFirstFrameRenderUi() {
        isWaitForRender = false
        liveVideoViewSetStreamPulled(true)
        mUnionLiveViewModel.setRendering(true)
        imvCover?.visibility = View.GONE
        slideView?.showVideo()
    }

    /**
     * The first render reports the video size, and the layout is computed from it on the UI
     * thread.
     */
    override fun onVideoRenderStart(
        uid: String?,
        elapsed: Long,
        width: Int,
        height: Int
    ) {
        runOnUiThread { setLiveViewPosition(width, height) }
    }

    override fun onMultiRemoteVideoSizeChanged(uid: Int, height: Int) {}

    override fun onRemoteVideoSizeChanged(uid: Int, height: Int) {}

    override fun onRemoteVideoRenderStart(uid: Int) {}

    override fun onUserOffline(uid: String?, reason: Int) {}

    /**
     * Guarded by releaseInvoked, so exitLiveReal, onPause while finishing and onDestroy together
     * run this body only once. The room mode returns to QUEUE, VoiceHeartbeatEvent(2) is posted,
     * the app-wide voice flag and lid are cleared, and EventBus is unregistered.
     */
    fun release() {
        if (!releaseInvoked) {
            releaseInvoked = true
            LiveUnionManager.instance.unionRoomMode = UnionRoomMode.QUEUE
            LiveUnionManager.instance.onDestroyLiveVoice()
            setNeedClose(true)
            EventBus.getDefault().post(
                VoiceHeartbeatEvent(2)
            )
            FloatingApplication.getInstance().isLiveVoice = false
            FloatingApplication.getInstance().unLiveId = 0L
            sLiveOn = false
            EventBus.getDefault().unregister(this)
            liveUnionVideoView.onDestroy()
        }
    }
    /**
     * Set only inside release and never reset, so each activity instance releases once.
     */
    private var releaseInvoked = false

    /**
     * Pending callbacks are removed before super.onDestroy, so loadDataRunnable cannot fire during
     * teardown. The listener and held data are then cleared.
     */
    override fun onDestroy() {
        handler?.removeCallbacks(loadDataRunnable)
        handler?.removeCallbacksAndMessages(null)

        super.onDestroy()

        fragment = null

        if (!getNeedClose()) {
            release()
        }

        liveUnionVideoView.setLiveUnionVideoViewListener(null)
        mAnchor = null
        mLiveUnionEntryData = null
        mFunctionInfo = null
        url = null
    }

    /**
     * The dialog is attached to the previous activity because this one finishes right after. If
     * there is none, or it is finishing or destroyed, no dialog appears.
     */
    private fun showCompleteDialog(content: String) {
        val previousActivity = FloatingApplication.getInstance().findPreviousActivity(
            this.javaClass
        )

        if (previousActivity != null && !previousActivity.isDestroyed && !previousActivity.isFinishing) {
            AnyLayer.dialog(previousActivity)
                .M(R.layout.dialog_love_value)
                .I()
                .O(Gravity.CENTER)
                .addDataBindCallback { layer ->
                    run {
                        showCompleteDialogBind(content, layer)
                    }
                }
                .show()
        }
    }

    /**
     * Puts the message into the title view and closes the layer when the OK view is clicked.
     */
    private fun showCompleteDialogBind(content: String, layer: Layer) {
        val title = layer.requireViewById<AppCompatTextView>(R.id.label_label_value_upgrade)
        title.text = content
        layer.requireViewById<AppCompatTextView>(R.id.label_label_value_upgrade_ok)
            .setOnClickListener { v ->
                layer.dismiss()
            }
    }

    override fun getLayoutID(): Int {
        return R.layout.union_live_room_agora
    }

    /**
     * The background timing is checked on every resume.
     */
    override fun onResume() {
        super.onResume()
        backgroundReconnect()
    }

    /**
     * Records when the app went to the background. When the activity is finishing, release runs
     * here, before onDestroy.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        goBackgroundTime = System.currentTimeMillis()
        if (isFinishing) {
            release()
        }
    }

    /**
     * 视频宽高有变是afterRender位置
     */
    private fun setLiveViewPosition(videoWidth: Int, videoHeight: Int) {
        LogUtil.logInfoTagged(
            logStepTag,
            "setLiveViewPosition: videoWidth=$videoWidth, videoHeight=$videoHeight"
        )
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        val widthHeight = liveUnionVideoView.layoutAfterRender(
            viewRTCPlaceY,
            videoWidth,
            videoHeight
        )
        val mixMode = LiveUnionManager.instance.unionRoomMode
        val layoutParams = livevideoviewBackground.layoutParams as RelativeLayout.LayoutParams
        if (mixMode.isQueue) {
            val adjust = videoWidth > videoHeight
            var adjustWidthHeight: Int
            if (adjust) {
                adjustWidthHeight = widthHeight
                layoutParams.height = adjustWidthHeight
                layoutParams.topMargin = viewRTCPlaceY
            } else {
                // Integer arithmetic: a screen height of 2436 gives 2436 * 712 / 1624 = 1068.
                adjustWidthHeight = mScreenHeight * 712 / 1624
                layoutParams.height = 0
                layoutParams.topMargin = 0
            }
            fragment?.adjustViewRTCPlace(adjustWidthHeight)
            fragment?.setGiftLayoutParams(if (adjust) 1 else 0)
        } else {
            if (DeviceUtil.isTablet(this)) {
                layoutParams.height = widthHeight
            } else {
                layoutParams.height = 0
            }

            layoutParams.topMargin = viewRTCPlaceY//左上角Y点
        }
        layoutParams.width = -1

        livevideoviewBackground.layoutParams = layoutParams
    }

    /**
     * The parameters are ignored; the status bar is always made immersive.
     */
    override fun setStatusBar(bottomColor: Int, translucent: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    /**
     * The cached screen size is refreshed, and the layout is redone with the stored video size so
     * the background fits the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mScreenHeight = DensityUtil.getScreenHeight()
        mScreenWidth = DensityUtil.getScreenWidth()

        setLiveViewPosition(videoWidth, videoHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is added before super.onCreate. With FLAG_NOT_TOUCH_MODAL, touches outside this
        // window's bounds reach the windows behind it, which lets the mini window float over other
        // content.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        super.onCreate(savedInstanceState)
    }

    /**
     * ACTION_DOWN consumes the event to receive the rest of the gesture. ACTION_MOVE shifts the
     * mini window by the finger delta and clamps it to the screen. For example, on a 1080-wide
     * screen a 400-wide window dragged to x=700 is clamped to x=680. ACTION_UP within 10 dp of the
     * down point counts as a tap and calls performClick.
     */
    override fun onTouch(
        view: View?,
        event: MotionEvent
    ): Boolean {
        val action = event.action
        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                mLastTx = event.rawX
                mLastTy = event.rawY
                mLastDownTx = event.rawX
                mLastDownTy = event.rawY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - mLastTx
                val dy = event.rawY - mLastTy
                mLastTx = event.rawX
                mLastTy = event.rawY

                if (liveUnionVideoView.mini) {
                    val params = window.attributes
                    params.x += dx.toInt()
                    val paramX = params.x
                    params.y += dy.toInt()
                    val paramY = params.y
                    // x.y的最大、最小值按照最大屏幕时来处理
                    if (paramX < 0) {
                        params.x = 0
                    }
                    if (params.x > mScreenWidth - params.width) {
                        params.x = mScreenWidth - params.width
                    }
                    if (paramY < 0) {
                        params.y = 0
                    }
                    if (params.y > mScreenHeight - params.height) {
                        params.y = mScreenHeight - params.height
                    }
                    window.attributes = params
                }
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                true
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.rawX - mLastDownTx) < DensityUtil.dp2px(10)
                    && abs(event.rawY - mLastDownTy) < DensityUtil.dp2px(10)
                ) {
                    viewClick.performClick()
                    false
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Hides the item preview for the current lid, leaves mini mode, and restores the full-screen
     * window.
     */
    fun toResetByChild() {
        hideItemPreview(LiveUnionManager.instance.lid)
        liveUnionVideoView.mini = false
        toReset()
    }

    /**
     * Anchors the window at the top-left with zero offsets and full size, then shows the fragment
     * and slide view and hides the drag overlay.
     */
    private fun toReset() {
        val params = window.attributes
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = 0
        window.attributes = params
        window.setLayout(-1, -1)//使界面全屏
        fragment?.show()
        slideView?.visibility = View.VISIBLE

        viewClick.visibility = View.GONE
    }

    /**
     * Sizes the window from the video view's mini dimensions and places it 10 dp from the right
     * edge and 78 dp from the bottom. For example, on a 1080x2340 screen with a 400x300 mini
     * window and 3 px per dp, x = 650 and y = 1806. The fragment and slide view are hidden, and
     * the overlay that catches drags and taps is shown.
     */
    private fun toSmall() {
        val defaultDisplay = windowManager.defaultDisplay
        val params = window.attributes
        params.width = (defaultDisplay.width * 0.4).toInt()
        params.height = (defaultDisplay.height * 0.35).toInt()
        val widthHeightMini = liveUnionVideoView.getWidthHeightMini()
        val first = widthHeightMini.first
        val second = widthHeightMini.second
        LogUtil.logInfoTagged(
            "AgoraLiveUnionPlayerVideoView",
            "toSmall - getWidthHeightMini- first=$first, second=$second"
        )
        params.width = first
        params.height = second
        params.gravity = Gravity.START or Gravity.TOP
        params.x = mScreenWidth - params.width - DensityUtil.dp2px(10)
        params.y = mScreenHeight - params.height - DensityUtil.dp2px(78)
        // No dimming is applied behind the small window.
        params.dimAmount = 0f
        params.format = PixelFormat.RGBA_8888

        window.attributes = params

        fragment?.hide()
        slideView?.visibility = View.GONE
        viewClick.visibility = View.VISIBLE
    }

    /**
     * Back goes through the same staged exit as the exit button.
     */
    override fun onBackPressed() {
        exit()
    }

    /**
     * exitLiveCheck runs only from the callback given to getQuitRecommendList.
     */
    fun exit() {
        moduleViewModel.getQuitRecommendList(this) {
            exitLiveCheck()
        }
    }

    /**
     * The slide view sees every event first, and events it consumes never reach the children.
     * Events that nothing handles are offered to slideView.onUnhandledClick.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (slideView?.processTouchEvent(ev) == true) {
            true
        } else if (super.dispatchTouchEvent(ev)) {
            true
        } else slideView?.onUnhandledClick(ev) == true
    }

    fun setActvAnchorEmptyVisible(visibility: Boolean) {
        actvAnchorEmpty?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Messages are dropped after completion, when null, or when the current user is in excludes.
     * For ULIVE_BAN, the payload is cast to ULiveBan, its text is shown on the previous activity,
     * and the room is released and closed; other types are ignored.
     */
    fun onReceiveLiveMessage(receive: PayloadWrapper<*>?) {
        if (sLiveCompleted) return
        if (receive == null) return
        if (receive.excludes != null) {
            if (receive.excludes.contains(myUid)) return
        }

        when (receive.payloadType) {
            PayloadType.ULIVE_BAN -> {
                receive.payload.let {
                    it as ULiveBan
                    showCompleteDialog(it.text)
                }
                exitLiveReal()
            }
            else -> Unit
        }
    }
}
