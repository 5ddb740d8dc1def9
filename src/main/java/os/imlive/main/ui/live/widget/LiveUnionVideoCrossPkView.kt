/*
 * Shows a cross-room PK between a self side and a target side. It draws a grid of video tiles
 * along with the score and timer, kill-moment, contribution and animation widgets. It is driven by
 * board data fetched through MixFightVM and by IM payloads delivered over EventBus.
 * mixFightRoomType comes from a styled attribute and picks which singleton managers receive shared
 * state such as volumes, crossFightModule and link-voice targets: LiveLinkerManager for 0, the
 * LiveUnion managers for 1. layoutPK fetches the board and runs pkBegin; updatePkData then orders
 * tiles and uids, and once the grid finishes its first layout, findRTCLayoutSubscribe hands each
 * tile's video FrameLayout to the Agora delegate. init registers with EventBus and a room-mode
 * listener, and onDetachedFromWindow undoes both.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.FightAnchor
import os.imlive.main.data.http.param.MixFightBoard
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixFightBeginIM
import os.imlive.main.data.model.MixPKKillStartIM
import os.imlive.main.data.model.MixCriticalMomentIM
import os.imlive.main.data.model.MixFightResultIM
import os.imlive.main.data.model.MixFightVolumeNoticeIM
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.notIn
import os.imlive.main.kt.printCallStack
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraPreviewAgent
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.live.adapter.LiveUnionCrossPkAdapter
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.dialog.SendPkGiftDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.widget.InvokeGridLayoutManager
import os.imlive.main.ui.widget.MiniRecyclerView
import os.imlive.main.vm.GiftViewModel

/**
 * The hosting Context must be an AppCompatActivity, because the ViewModels, lifecycleScope and
 * countdown all come from the cast in fragmentActivity.
 */
class LiveUnionVideoCrossPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 当前房间模式，仅接受 PK 混排和排麦两种
     */
    internal var mode = UnionRoomMode.QUEUE
    /**
     * This flag is copied onto every FightAnchor in setList, setListPayload and
     * fetchAnchorFollowState, so the tiles read the current mini state on their next bind.
     */
    var mini = false
    /**
     * Holds the countdown that hides the critical-moment PAG. It is cancelled before a new one
     * starts and again on detach, so an older timer cannot hide a newer animation or fire after
     * the view is gone.
     */
    private var criticalMomentDismissJob: Job? = null
    /**
     * lazy keeps a single lambda instance, so the reference added in initListener is the same one
     * removed in onDetachedFromWindow. A fresh lambda literal would not match on remove.
     */
    private val liveUnionRoomModeListener: (UnionRoomMode) -> Unit by lazy {
        { newMode: UnionRoomMode -> setMode(newMode) }
    }
    /**
     * 0 selects the live-room managers and 1 the union managers. Any other value maps to
     * RoomModule.LIVE with id 0, and most when blocks then write nothing.
     */
    internal var mixFightRoomType = 0

    /**
     * Uids in the exact tile order of data, rebuilt in updatePkData. findRTCLayoutSubscribe pairs
     * uid i with layout position i, so this list and the adapter list must keep the same order.
     */
    private val uids = mutableListOf<Long>()
    /**
     * Every widget is looked up as nullable and used through ?., so a layout missing one of these
     * ids skips that widget instead of crashing.
     */
    private val rvSelf by lazy { findViewById<MiniRecyclerView?>(R.id.recycler_view_self) }
    /**
     * This is rebuilt in updatePkData only when the layout id it was created with differs from the
     * requested one.
     */
    var selfAdapter: LiveUnionCrossPkAdapter? = null
    val pkKillMoment by lazy { findViewById<PKKillMomentView?>(R.id.pk_kill_moment) }
    val livePKContributionView by lazy { findViewById<PKContributionView?>(R.id.pkContribution) }
    val livePKView by lazy { findViewById<LivePKView?>(R.id.live_pk_view) }
    private val pagCriticalMomentStart by lazy { findViewById<PAGView?>(R.id.pagCriticalMomentStart) }
    val pkAnimViewCrossPK by lazy { findViewById<PKAnimView?>(R.id.pkAnimViewCrossPK) }

    // PK首冲
    val fireUpSelf by lazy { findViewById<PKFireUpView?>(R.id.fireUpSelf) }
    val fireUpTarget by lazy { findViewById<PKFireUpView?>(R.id.fireUpTarget) }

    // list
    val data = mutableListOf<FightAnchor>()
    /**
     * The cast throws ClassCastException when the view is inflated with any Context that is not an
     * AppCompatActivity.
     */
    val fragmentActivity by lazy { context as AppCompatActivity }
    /**
     * The ViewModel is scoped to the activity, so it is shared with any other view or fragment in
     * the same activity that asks for MixFightVM.
     */
    private val vm by lazy {
        ViewModelProvider(fragmentActivity)[MixFightVM::class.java]
    }

    private val giftVM by lazy {
        ViewModelProvider(fragmentActivity)[GiftViewModel::class.java]
    }

    /**
     * Requests follow flags for the current module id and type, and copies each flag onto the tile
     * with the same uid. The empty first callback means a failed request leaves the flags as they
     * were.
     */
    fun fetchAnchorFollowState() {
        vm.getAnchorFollow(
            this.getUnModuleId(),
            this.getModuleType(),
            {},
            { flow ->
                flow?.apply {
                    // For each tile, the response is scanned for a matching uid, and the first
                    // match wins because of the break. Tiles with no match keep their previous
                    // follow value. Each matched index is refreshed with partial payload 2, posted
                    // to rvSelf so it runs on the UI thread.
                    data.forEachIndexed { index, anchor ->
                        anchor.mini = mini
                        for (bean in this) {
                            if (bean?.uid == anchor.userInfo?.uid) {
                                anchor.follow = bean?.follow ?: false
                                rvSelf?.post { selfAdapter?.notifyItemChanged(index, 2) }
                                break
                            }
                        }
                    }
                }
            })
    }

    /**
     * The gift config is requested only when both sides report the module type string LIVE. Any
     * other pair, including null, makes no request.
     */
    private fun fetchPkConfig(selfModuleType: String?, targetModuleType: String?) {
        if (selfModuleType == "LIVE" && targetModuleType == "LIVE") {
            giftVM.getPkGiftConfig(1, 1, 1) {
                // The countdown is stored through the SendPkGiftDialog class rather than an
                // instance, so it applies to dialogs opened later. The send-enemy control is shown
                // only when the config enables it.
                SendPkGiftDialog.countdownSeconds = it.countdownSeconds
                if (it.showPkGift) {
                    livePKContributionView?.showSendEnemy()
                }
            }
        }
    }

    /**
     * Paired with getUnModuleId, so the type and id sent to the server always come from the same
     * room type.
     */
    private fun getModuleType(): RoomModule {
        return when (mixFightRoomType) {
            0 -> RoomModule.LIVE
            1 -> RoomModule.ULIVE
            else -> RoomModule.LIVE
        }
    }

    /**
     * Type 0 uses the linker's anchor uid, type 1 uses the union manager's lid, and any other type
     * sends 0.
     */
    private fun getUnModuleId(): Long {
        return when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.getInstance().anchorUid
            }

            1 -> {
                LiveUnionManager.getInstance().lid
            }

            else -> 0L
        }
    }

    /**
     * @param size 敌方主播数量
     */
    private fun getLayoutWithSize(size: Int): Int {
        // Every size returns the same layout id, so the adapter built on the first updatePkData is
        // kept for later lineups.
        return R.layout.item_live_union_cross_pk
    }

    /**
     * mixFightRoomType is read first because initListener and the manager writes depend on it.
     * Inflation must happen before initViewData, because the lazy views call findViewById on the
     * first access.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveUnionVideoCrossPkView)
        // Reads index 0 of the LiveUnionVideoCrossPkView styleable array and defaults to 0, the
        // live-room type.
        mixFightRoomType = typedArray.getInt(0, 0)
        typedArray.recycle()
        inflate(context, R.layout.layout_live_union_video_cross_pk_view, this)
        initViewData()
        // EventBus throws if the same subscriber registers twice, so the check keeps a second init
        // path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initListener()
        livePKView?.hideFollow()
        livePKContributionView?.initContribution()
    }

    /**
     * The listener is added only for types 0 and 1. For any other type setMode is never called
     * from outside, and mode stays QUEUE.
     */
    private fun initListener() {
        when (mixFightRoomType) {
            0 -> {
                liveUnionRoomModeListener.let { LiveLinkerManager.HolderInstance.unionRoomModeListener.add(it) }
            }

            1 -> {
                liveUnionRoomModeListener.let { LiveUnionManager.HolderInstance.unionRoomModeListener.add(it) }
            }
        }
    }

    /**
     * In mini, the passed height is used as is. Otherwise RtcConfig's video height replaces it.
     * Example: changeMini(false, 1080, 300) sizes the list 1080 wide by RtcConfig.getVideoHeight()
     * tall.
     */
    fun changeMini(mini: Boolean, width: Int, height: Int) {
        this.mini = mini
        rvSelf?.mini = mini
        this.realWidth = width
        this.realHeight = if (mini) height else RtcConfig.getVideoHeight()
        // Width and height are written directly onto the existing layout params object rather than
        // a new one.
        rvSelf?.apply {
            layoutParams?.apply {
                this.width = realWidth
                this.height = realHeight
            }
        }
        // Tiles are only resized for positive sizes; zero or negative values keep the adapter's
        // previous item size.
        if (realWidth > 0 && realHeight > 0) {
            resetItemSize(realWidth, realHeight)
        }
        // The lambda always returns true, so every tile gets a partial rebind with payload 296
        // after its mini flag is set.
        setListPayload(296) cd@{ _, anchor ->
            anchor.mini = mini
            return@cd true
        }
        livePKView?.isVisible = !mini
        // pk双方首冲
        fireUpSelf?.isVisible = !mini
        fireUpTarget?.isVisible = !mini
        livePKContributionView?.isVisible = !mini
        pkKillMoment?.mini = mini
        // Only mini mode forces the PAG hidden. Leaving mini does not show it again;
        // showNewCriticalMomentPag decides visibility the next time it runs.
        if (mini) {
            pagCriticalMomentStart?.isVisible = false
        }
        // The result/streak animation and the contribution bar follow the same rule as the PK
        // header: hidden in mini, shown otherwise.
        pkAnimViewCrossPK?.isVisible = !mini
        livePKContributionView?.changeMini(mini)
    }

    /**
     * The two first-send banners get different colours for the self and target sides.
     */
    private fun initViewData() {
        fireUpSelf?.initConfig(R.color.module_st_live_pk_fire_up_side_self)
        fireUpTarget?.initConfig(R.color.module_st_live_pk_down_side_target)
    }

    /**
     * Fetches the board, applies it through pkBegin first, and then builds a one-anchor list per
     * side. The empty failure callback means nothing on screen changes if the request fails.
     * realStartPk is forwarded so pkBegin decides whether LivePKView.startPK runs.
     */
    fun layoutPK(realStartPk: Boolean = true) {
        LogUtil.logInfoTagged(TAG, "layoutPK mode = $mode, realStartPk = $realStartPk")
        vm.getFightBoard(this.getUnModuleId(),
            this.getModuleType(),
            {},
            { board ->
                LogUtil.logInfoTagged(TAG, "pkBegin PKKillMomentView board= $board")
                pkBegin(board.toBeginIM(), realStartPk)
                val anchorSelf = board.selfFightAnchor
                // A missing side yields an empty list. With an empty target list, updatePkData's
                // interleave runs zero times, and setList returns early, so the previous tiles
                // stay on screen.
                val list1 = if (anchorSelf != null) {
                    // The volume is applied before module and id are stamped on the anchor. The
                    // stamped module and id feed the adapter and the layout log in updatePkData.
                    setAnchorVolume(anchorSelf)
                    anchorSelf.module = board.selfModuleType
                    anchorSelf.unModuleId = board.selfUnModuleId
                    listOf(anchorSelf)
                } else ArrayList()

                val anchorTarget = board.targetFightAnchor
                val list2 = if (anchorTarget != null) {
                    setAnchorVolume(anchorTarget)
                    anchorTarget.module = board.targetModuleType
                    anchorTarget.unModuleId = board.targetUnModuleId
                    listOf(anchorTarget)
                } else ArrayList()
                updatePkData(list1, list2)
                // This must follow updatePkData, because it walks data, which that call just
                // refilled.
                fetchAnchorFollowState()
                val linkVoiceTargetManager = board.targetManagerInfo
                val linkVoiceTargetUser = board.targetCallUserList
                // The target side's host and voice-call users are copied into the room manager
                // every time a board is laid out.
                setLinkVoiceTarget(linkVoiceTargetManager, linkVoiceTargetUser)
            })
    }

    /**
     * Any running kill moment and any leftover animation are cleared before the snapshot is
     * applied, so nothing from a previous round shows. The callers here leave reconnect false, so
     * needShowAnim depends only on period.
     */
    fun pkBegin(im: MixFightBeginIM, startPk: Boolean = true, reconnect: Boolean = false) {
        LogUtil.logInfoTagged(TAG, "pkBegin PKKillMomentView beginIM= $im")
        pkKillMoment?.end()
        pkKillMoment?.setOnKillMomentListener(pkAnimViewCrossPK?.onKillMomentListener)
        pkAnimViewCrossPK?.clearAnim()
        if (mixFightRoomType == 0) {
            LiveLinkerManager.getInstance().pkId = im.pkId
        }
        // Example: period 2 with reconnect false gives needShowAnim true, so the kill-moment win
        // and contribution result are replayed from the snapshot.
        val needShowAnim = !reconnect && im.period == 2
        livePKView?.apply {
            if (startPk) {
                startPK()
            }
            // The timer type is 1 (communication) only for period 2; period 1 and any other value give 0 (PK). A
            // null remaining time counts as 0.
            updateTimer(
                im.remainSecond ?: 0,
                if (im.period == 2) 1 else 0
            )

            // During a critical moment, the timer is overwritten again with the critical-moment
            // remaining seconds, mode 2 and its tips text.
            if (im.duringCriticalMoment) {
                updateTimer(im.criticalMomentRemainSecond, 2, im.criticalMomentTips)
            }
            initLeft(im.selfUserInfo?.avatar, im.selfUserInfo?.name, im.selfFightGrade?.steakAppText)
            initRight(
                im.targetUserInfo?.avatar, im.targetUserInfo?.name, im.targetFightGrade?.steakAppText
            )
            updateScore(im.selfScore ?: 0L, im.targetScore ?: 0L)
            pkKillMoment?.updateScore(im.selfScore ?: 0L, im.targetScore ?: 0L)
            // A null killMomentInfo skips the kill-moment update and the replay. Null fields
            // inside it fall back to 0, false or an empty icon.
            im.killMomentInfo?.apply {
                pkKillMoment?.update(killMomentStatus ?: 0, remainSecondToSuccessKill ?: 0L, triggerKillMomentValue ?: 0L)
                if (needShowAnim) {
                    pkKillMoment?.win(im.result ?: 0, killMomentEnd ?: false, im.killMomentIcon ?: "")
                    livePKContributionView?.pkResult(im.result ?: 0, killMomentEnd ?: false, im.killMomentSeatIcon ?: "")
                }
            }
        }
        // Only period 2 sets a result view; period 1 and other values leave the view as cleared
        // above.
        pkAnimViewCrossPK?.apply {
            if (im.period == 1) {
            } else if (im.period == 2) {
                setResultView(im.result ?: 0)
            }
            // A null grade gives an empty string. A grade whose streakIcon is null passes null
            // through.
            val selfStraight = if (im.selfFightGrade == null) "" else im.selfFightGrade?.streakIcon
            val targetStraight = if (im.targetFightGrade == null) "" else im.targetFightGrade?.streakIcon
            setStraight(selfStraight, targetStraight, false)
        }

        // MVP is shown unless reconnecting. A missing MVP uses uid -1, and a missing result uses
        // 0.
        if (!reconnect) {
            livePKContributionView?.apply {
                im.mvpUserBase.let { showMvp(it?.uid ?: -1L, im.result ?: 0) }
            }
        }
        // The last argument is true when result is null or nonzero, and false only when result is
        // exactly 0.
        livePKContributionView?.pkBegin(
            im.pkId ?: "",
            im.selfUserInfo?.uid ?: 0L,
            im.targetUserInfo,
            im.selfModuleType ?: "",
            im.targetModuleType ?: "",
            im.selfUnModuleId ?: 0L,
            im.targetUnModuleId ?: 0L,
            im.result == null || im.result != 0
        )
        // Stored on the manager for the current room type, so other parts of that room can read
        // which modules are fighting. mixFightEnd sets it back to null.
        val crossFightModule = CrossFightModule(
            im.selfModuleType,
            im.selfUnModuleId ?: 0L,
            im.targetModuleType,
            im.targetUnModuleId ?: 0L
        )
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.getInstance().crossFightModule = crossFightModule
            }

            1 -> {
                LiveUnionLinkerManager.getInstance().crossFightModule = crossFightModule
            }
        }
        // This runs last so the send-enemy control is shown after the contribution view has been
        // set up by pkBegin.
        fetchPkConfig(im.selfModuleType, im.targetModuleType)
    }

    fun resetTimer() {
        livePKView?.resetTimer()
    }

    /**
     * Only the EventBus subscription is removed here. The room-mode listener and the dismiss job
     * are released in onDetachedFromWindow.
     */
    fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Registers with EventBus and adds the mode listener again, so a view that is detached and
     * later attached keeps receiving payloads and mode changes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
                LiveLinkerManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
            }

            1 -> {
                LiveUnionManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
                LiveUnionManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
            }
        }
    }

    /**
     * Cleanup runs before super so the EventBus and manager listener stop calling into a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        onDestroy()
        criticalMomentDismissJob?.cancel()
        criticalMomentDismissJob = null
        when (mixFightRoomType) {
            0 -> {
                liveUnionRoomModeListener.let { LiveLinkerManager.HolderInstance.unionRoomModeListener.remove(it) }
            }

            1 -> {
                liveUnionRoomModeListener.let { LiveUnionManager.HolderInstance.unionRoomModeListener.remove(it) }
            }
        }
        super.onDetachedFromWindow()
    }

    /**
     * EventBus matches by the erased class CommonEvent, so every CommonEvent post reaches this
     * method, onAppBackground and onContributionEvent. Filtering depends only on event.type.
     * MAIN_ORDERED queues delivery on the main thread even when posted from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: CommonEvent<Boolean>) {
        LogUtil.logInfoTagged(TAG, "MIX_MODULE_FIGHT_BEGIN_CommonEvent event.type = ${event.type}, event.data = ${event.data}")
        when (event.type) {
            EventType.MIX_MODULE_FIGHT_BEGIN -> layoutPK()
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppBackground(e: CommonEvent<Boolean>) {

    }

    /**
     * The contribution dialog opens only while mode is PK mix. A null data value opens it with 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onContributionEvent(event: CommonEvent<Int>) {
        LogUtil.logErrorTagged("CrossPkView", "CommonEvent event.type = ${event.type}, event.data = ${event.data}")
        if (mode.isPkMix()) {
            when (event.type) {
                EventType.MIX_MODULE_CONTRIBUTION -> livePKContributionView?.showContributionDialog(event.data ?: 0)
                else -> {}
            }
        }
    }

    /**
     * 更新用户列表位置和大小
     *
     * @param blueTeamAnchorList 蓝方列表
     * @param redTeamAnchorList 红方列表
     */
    fun updatePkData(
        blueTeamAnchorList: List<FightAnchor>, redTeamAnchorList: List<FightAnchor>
    ) {
        // The blue list is the self side and the red list the target side; the log names follow
        // the variable names, not the colours.
        val selfRedAnchorCount = blueTeamAnchorList.size // 计算己方数量
        val targetRedAnchorCount = redTeamAnchorList.size // 计算敌方数量
        LogUtil.logInfoTagged(
            TAG, "updatePkData \n redTeamAnchorList(${targetRedAnchorCount}个) = $redTeamAnchorList, " + "\n blueTeamAnchorList(${selfRedAnchorCount}个) = $blueTeamAnchorList"
        )

        // uids is emptied here and refilled below in the same order as newData.
        uids.clear()
        // filter returns new lists, but they hold the same anchor objects, so the self flags land
        // on the originals. Anchors with a null or non-positive uid keep whatever self value they
        // had.
        blueTeamAnchorList.filter { it.userInfo?.uid ?: 0L > 0L }.apply { onEach { it.isSelf = true } }
        redTeamAnchorList.filter { it.userInfo?.uid ?: 0L > 0L }.apply { onEach { it.isSelf = false } }
        // Only the live-room type keeps copies of both sides on its manager.
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.getInstance().anchorSelfList = blueTeamAnchorList.toMutableList()
                LiveLinkerManager.getInstance().anchorTargetList = redTeamAnchorList.toMutableList()
            }
        }

        // Example: 3 target anchors gives isOddMatch true, a grid span of 3 and self-then-target
        // order. With 1 or 2 target anchors, the span is 2 and the sides are interleaved.
        val isOddMatch = (redTeamAnchorList.size >= 3)
        rvSelf?.apply {
            // The listener returns false, so touches on this view continue through normal
            // handling.
            this@LiveUnionVideoCrossPkView.setOnTouchListener { _, _ -> false }
            val newLayout = getLayoutWithSize(redTeamAnchorList.size)
            val listOfModule =
                (blueTeamAnchorList + redTeamAnchorList).map { "${it.module}:${it.unModuleId}" }
            val layoutInfo = """
                    PK列表布局：
                     layoutId = $newLayout,
                     module = $listOfModule,
                     mode = $mode,
                     mixFightRoomType = ${if (mixFightRoomType == 0) "直播间" else "排麦厅"},
                     size = ${blueTeamAnchorList.size}:${redTeamAnchorList.size},
                     uid = ${(blueTeamAnchorList + redTeamAnchorList).map { it.userInfo?.uid }.joinToString(": ", "[", "]")}
                """.trimIndent()
            LogUtil.logErrorTagged(TAG, layoutInfo)
            LogUtil.logErrorTagged(TAG, "selfAdapter?.layoutId=${selfAdapter?.layoutId}")
            // A non-positive layout id is reported to Bugly as a caught exception, and the current
            // adapter is kept.
            if (newLayout <= 0) {
                CrashReport.postCatchedException(Exception("互通 PK 消息异常： $layoutInfo"))
            } else if (selfAdapter?.layoutId != newLayout && newLayout != 0) {
                // The adapter takes the mode at creation time. A later mode change alone does not
                // rebuild it.
                selfAdapter = LiveUnionCrossPkAdapter(mode, newLayout, mixFightRoomType)
                setAdapter(selfAdapter)
            }
        }
        // A new layout manager is set on every update. Its completion listener clears itself on
        // the first callback, so subscription runs once per update.
        val layoutManager = InvokeGridLayoutManager(
            fragmentActivity, if (isOddMatch) redTeamAnchorList.size else 2
        )
        rvSelf?.setLayoutManager(layoutManager)
        layoutManager.onLayoutCompletedListener = {
            layoutManager.onLayoutCompletedListener = null
            // This waits for layout so the view holders exist when findRTCLayoutSubscribe looks
            // them up by position.
            findRTCLayoutSubscribe()
        }

        //更新数据
        val newData = mutableListOf<FightAnchor>()
        // Example for 3v3: data is [s0, s1, s2, t0, t1, t2], which fills a 3-column grid with the
        // self row on top.
        if (isOddMatch) {
            // 3v3 及以上，先己方后敌方
            newData.addAll(blueTeamAnchorList)
            uids.addAll(blueTeamAnchorList.map { it.userInfo?.uid ?: 0L })
            newData.addAll(redTeamAnchorList)
            uids.addAll(redTeamAnchorList.map { it.userInfo?.uid ?: 0L })
        } else {
            // 1v1、2v2，交叉显示两边用户
            repeat(minOf(blueTeamAnchorList.size, redTeamAnchorList.size)) {
                // Example for 2v2: data is [s0, t0, s1, t1], so each 2-column row pairs a self
                // tile with a target tile. Only positions present in both lists are paired, and
                // extra entries on either side are left out.
                newData.add(blueTeamAnchorList[it])
                uids.add(
                    blueTeamAnchorList[it].userInfo?.uid ?: 0L
                )
                newData.add(redTeamAnchorList[it])
                uids.add(
                    redTeamAnchorList[it].userInfo?.uid ?: 0L
                )
            }
        }
        // The preview agent's remote uids are compared as sets, so order and duplicates are
        // ignored. An empty remote list skips the check.
        val remoteUids = AgoraPreviewAgent.getInstance().remoteAnchorUidList
        if (remoteUids.isNotEmpty()) {
            val remoteUidsSet = remoteUids.filterNotNull().map { it.toLong() }.toSet()
            val localUidsSet = uids.toSet()
            LogUtil.logInfoTagged(TAG, "Local UIDs: $localUidsSet, Remote UIDs: $remoteUidsSet.")
            if (localUidsSet != remoteUidsSet) {
                LogUtil.logInfoTagged(TAG, "UID mismatch detected. Destroying AgoraPreviewAgent variables.")
                // When the sets differ, the preview agent's stored state is dropped before the new
                // list is shown.
                AgoraPreviewAgent.getInstance().destroyVariables()
            } else LogUtil.logInfoTagged(TAG, "Local UIDs and Remote UIDs match.")
        }
        setList(newData)
    }

    /**
     * A null or empty list returns without touching data or the adapter, so the previous tiles
     * remain.
     */
    private fun setList(list: List<FightAnchor>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // The incoming list is copied into data, so later changes to the caller's list do not
        // alter the tiles.
        val newList = mutableListOf<FightAnchor>().apply { addAll(list) }
        data.clear()
        data.addAll(newList)
        data.onEach { it.mini = mini }
        // Item size is computed from the new data.size before the adapter receives the list, so
        // new tiles bind at the right size.
        if (realWidth > 0 && realHeight > 0) {
            resetItemSize(realWidth, realHeight)
        }
        selfAdapter?.setList(data)
    }

    /**
     * Sets the mini flag on every tile and notifies only the indices where function returns true.
     * Notifications are posted to rvSelf, so they run on the UI thread after the current work.
     */
    private fun setListPayload(payload: Any?, function: (Int, FightAnchor) -> Boolean) {
        data.forEachIndexed { index, anchor ->
            anchor.mini = mini
            if (function.invoke(index, anchor)) {
                rvSelf?.post { selfAdapter?.notifyItemChanged(index, payload) }
            }
        }
    }

    /**
     * Set by changeMini. Both stay 0 until then, so setList and changeMini skip resizing before a
     * real size is known.
     */
    private var realWidth = 0
    private var realHeight = 0
    private fun resetItemSize(width: Int, height: Int) {
        // data.size / 2 picks the grid. 2 tiles give half width and full height; 4 tiles give half
        // width and half height; 6 tiles give a third of the width and half the height. Example:
        // 1080x600 with 6 tiles gives 360x300. Any other count, such as 1 or 8, leaves the sizes
        // unchanged.
        when (data.size / 2) {
            1 -> {
                selfAdapter?.itemWidth = width / 2
                selfAdapter?.itemHeight = height
            }

            2 -> {
                selfAdapter?.itemWidth = width / 2
                selfAdapter?.itemHeight = height / 2
            }

            3 -> {
                selfAdapter?.itemWidth = width / 3
                selfAdapter?.itemHeight = height / 2
            }
        }
    }

    /**
     * 根据UID设置音量大小
     */
    private fun setAnchorVolume(anchor: FightAnchor) {
        // A null volume is stored and applied as -1, and a null uid uses key 0. The same value is
        // then sent to Agora with the uid narrowed to Int.
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.getInstance().volumeMap[anchor.userInfo?.uid ?: 0L] =
                    anchor.volume ?: -1
            }

            1 -> {
                LiveUnionLinkerManager.getInstance().volumeMap[anchor.userInfo?.uid ?: 0L] =
                    anchor.volume ?: -1
            }
        }
        AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
            (anchor.userInfo?.uid ?: 0L).toInt(), anchor.volume ?: -1
        )
    }

    internal fun setLinkVoiceTarget(
        linkVoiceTargetManager: LinkVoiceWindow?, linkVoiceTargetUser: List<LinkVoiceWindow>?
    ) {
        // 处理主持人
        val manager = linkVoiceTargetManager?.let {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                it.uid.toInt(), it.volume
            )
            LinkVoiceWindow(
                it.uid,
                it.nickname,
                it.avatarUrl,
                it.hideUser,
                it.mikeStatus,
                it.volume,
                0,
                true,
                0,
                false,
                it.animation
            )
        } ?: LinkVoiceWindow(
            -1,
            "暂无主持",
            null,
            false,
            0,
            0,
            0,
            true,
            0,
            false,
            null
        )

        // 处理普通用户列表
        val users = mutableListOf<LinkVoiceWindow>()
        // A null user list stores an empty list, which replaces any previous users on the manager.
        linkVoiceTargetUser?.forEach { user ->
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(user.uid.toInt(), user.volume)
            // Each user gets the same fixed extra fields as the host, except false in the eighth
            // position.
            users += LinkVoiceWindow(
                user.uid,
                user.nickname,
                user.avatarUrl,
                user.hideUser,
                user.mikeStatus,
                user.volume,
                0,
                false,
                0,
                false,
                user.animation
            )
        }

        // For types other than 0 and 1, the volumes are still applied, but nothing is stored.
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.getInstance().linkVoiceTargetManager = manager
                LiveLinkerManager.getInstance().setLinkVoiceTargetUser(users)
            }

            1 -> {
                LiveUnionLinkerManager.getInstance().linkVoiceTargetManager = manager
                LiveUnionLinkerManager.getInstance().setLinkVoiceTargetUser(users)
            }
        }
    }

    /**
     * All tiles are rebound first. Message 0 then goes through the handler's queue, which runs
     * findRTCLayoutSubscribe after the current main-thread work.
     */
    fun backgroundReconnect() {
        rvSelf?.adapter?.notifyDataSetChanged()
        handler.sendEmptyMessage(0)
    }

    /**
     * Payloads are dropped when the wrapper is null, when it excludes the current user, when its
     * type is null, or when its type is not in RELATED_PAYLOAD. Handling then runs in the
     * activity's lifecycleScope, which is cancelled when the activity is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(payloadWrapper: PayloadWrapper<*>?) {
        if (payloadWrapper == null) return

        if (payloadWrapper.excludes?.contains(UserManager.getInstance().myUid) == true) return

        // 只处理 MIX_MODULE_FIGHT 模块排麦 pk 相关变更 payload
        if ((payloadWrapper.payloadType ?: return).notIn(RELATED_PAYLOAD)) return

        LogUtil.logInfoTagged(
            TAG,
            "onStatusChanged payloadType = ${payloadWrapper.payloadType}, payload = ${payloadWrapper.payload}"
        )

        fragmentActivity.lifecycleScope.launch {
            when (payloadWrapper.payloadType) {
                PayloadType.MIX_MODULE_FIGHT_BEGIN -> {
                    // LivePKView.startPK runs only when the payload is exactly the string "2".
                    layoutPK(payloadWrapper.payload == "2")
                }

                // The parser builds MixFightFirstSendIM, MixFightMvpIM, MixFightTargetManagerIM and
                // MixFightTargetVoiceCallIM for these: handleStatusChanged reads those classes.
                PayloadType.MIX_MODULE_FIGHT_FIRST_SEND, PayloadType.MIX_MODULE_FIGHT_MVP,
                PayloadType.MIX_MODULE_FIGHT_TARGET_MANAGER, PayloadType.MIX_MODULE_FIGHT_TARGET_VOICE_CALL ->
                    handleStatusChanged(payloadWrapper)

                PayloadType.MIX_MODULE_FIGHT_END -> {
                    // Each payload type must carry the matching class, or this cast throws inside
                    // the coroutine. The same holds for every cast below.
                    val data = payloadWrapper.payload as? MixFightResultIM
                    livePKView?.stop()
                    mixFightEnd()
                    // The order is: stop the timer, clear the PK state, switch to queue mode, then
                    // store the MVP list. An empty or null MVP list keeps the previous pkMVP.
                    setMode(UnionRoomMode.QUEUE)
                    if (data?.mvpUserList != null && data.mvpUserList.isNotEmpty()) {
                        UserManager.getInstance().pkMVP = data.mvpUserList
                    }
                }

                PayloadType.MIX_MODULE_FIGHT_RESULT -> {
                    val data = payloadWrapper.payload as MixFightResultIM
                    // The result pauses the timer rather than stopping it. Null scores count as 0
                    // in both the header and the kill-moment view.
                    livePKView?.pause()
                    livePKView?.updateScore(data.selfScore ?: 0, data.targetScore ?: 0)
                    pkKillMoment?.updateScore(data.selfScore ?: 0, data.targetScore ?: 0)
                    pkAnimViewCrossPK?.apply {
                        setStraight(
                            data.selfStreakIcon, data.targetStreakIcon, true
                        )
                        setResultView(data.result ?: 0)
                    }
                    livePKContributionView?.pkResult(
                        data.result ?: 0, false, data.killMomentSeatIcon ?: ""
                    )
                }

                PayloadType.MIX_MODULE_FIGHT_SCORE -> {
                    val data = payloadWrapper.payload as MixFightResultIM
                    livePKView?.updateScore(data.selfScore ?: 0, data.targetScore ?: 0)
                    pkKillMoment?.updateScore(data.selfScore ?: 0, data.targetScore ?: 0)
                }

                PayloadType.MIX_MODULE_FIGHT_CRITICAL_MOMENT -> {
                    val data = payloadWrapper.payload as MixCriticalMomentIM
                    livePKView?.updateTimer(data.remainSecond ?: 0, 2, data.text)
                    // Only flag 1 plays the full-screen animation. Other flags just update the
                    // timer text and seconds.
                    if (payloadWrapper.flag == 1) {
                        showNewCriticalMomentPag()
                    }
                }

                // 破冰术
                PayloadType.MIX_MODULE_FIGHT_KILL_MOMENT -> {
                    val data = payloadWrapper.payload as MixPKKillStartIM
                    LogUtil.logInfoTagged(TAG, "onStatusChanged MIX_MODULE_FIGHT_KILL_MOMENT = $data")
                    pkKillMoment?.apply {
                        update(
                            data.killMomentStatus,
                            data.remainSecondToSuccessKill,
                            data.triggerKillMomentValue
                        )
                        // An ended kill moment pauses the PK header. Any other state calls update
                        // on it.
                        if (data.killMomentEnd) {
                            livePKView?.pause()
                        } else {
                            livePKView?.update()
                        }

                        // Only status 3 shows the kill-moment win and the contribution result.
                        if (data.killMomentStatus == 3) {
                            LogUtil.logInfoTagged(TAG, "onStatusChanged message= ${data.message}")
                            win(data.result, data.killMomentEnd, data.killMomentIcon ?: "")
                            livePKContributionView?.pkResult(
                                data.result, data.killMomentEnd, data.killMomentSeatIcon ?: ""
                            )
                        }
                    }
                }

                PayloadType.APP_USER_VOLUME_NOTICE -> {
                    val event = payloadWrapper.payload as MixFightVolumeNoticeIM
                    // Every tile whose uid matches gets the new volume, which is stored on the
                    // manager and sent to Agora. That tile is then rebound with partial payload
                    // 512.
                    data.forEachIndexed { index, anchor ->
                        if (anchor.userInfo?.uid == event.targetUuid) {
                            anchor.volume = event.volume
                            setAnchorVolume(anchor)
                            LogUtil.logInfoTagged(TAG, "APP_USER_VOLUME_NOTICE: anchor = $anchor")
                            rvSelf?.post { selfAdapter?.notifyItemChanged(index, 512) }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 本地显示新的关键时刻全屏动画，3 秒后隐藏
     */
    fun showNewCriticalMomentPag() {
        // Visibility is set only outside mini, but the animation is still loaded and played either
        // way. The dismiss job below hides it in both cases.
        if (!mini) {
            pagCriticalMomentStart?.isVisible = true
        }
        val pagView = pagCriticalMomentStart
        val context = this.context

        val url = "pag/mix_pk_critical_moment_start.pag"

        if (url.isNotEmpty() && context != null) {
            pagView?.apply {
                // The asset path is tried first, and then the same string as a file path.
                val pagFile = PAGFile.Load(context.assets, url) ?: PAGFile.Load(url)
                if (pagFile == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error: file = $pagFile, assetPath = $url")
                } else {
                    // The composition is made the same size as the file, with the file as its only
                    // layer.
                    val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height())
                    pagFile.setTimeStretchMode(0)
                    pagComposition.addLayer(pagFile)
                    setComposition(pagComposition)

                    setRepeatCount(0)
                    addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {}
                        override fun onAnimationEnd(view: PAGView?) {}
                        override fun onAnimationCancel(view: PAGView?) {}
                        override fun onAnimationRepeat(view: PAGView?) {}
                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                    play()
                }
            }
        }
        // Cancelling the previous job means only the newest countdown hides the view, so
        // back-to-back critical moments keep it visible until the latest one ends.
        criticalMomentDismissJob?.cancel()
        criticalMomentDismissJob = 3.countDownCoroutines(fragmentActivity) {
            pagCriticalMomentStart?.isVisible = false
        }
    }

    private fun setMode(mode: UnionRoomMode) {
        // Any mode other than PK mix or queue is ignored, so mode only ever holds one of those
        // two.
        if (!mode.isPkMix() && !mode.isQueue()) {
            return
        }
        printCallStack("agora setmode old = ${this.mode}, new = $mode", 10)
        this.mode = mode
    }

    private fun findRTCLayoutSubscribe() {
        // Positions 0 until uids.size are read. A position with no laid-out holder, or with no rtv
        // frame, is skipped, so views can be shorter than uids.
        val uids = uids
        val size = data.size
        val isNull = rvSelf == null
        LogUtil.logInfoTagged(TAG, "handleMessage uids = $uids, data size = $size, rvSelf is null = $isNull")
        val views = mutableListOf<FrameLayout>()
        repeat(uids.size) { i ->
            val holder = rvSelf?.findViewHolderForLayoutPosition(i)
            val itemView = holder?.itemView
            val rtcLayout = itemView?.findViewById<FrameLayout?>(R.id.rtv)
            val msg = "handleMessage i = $i, uid = ${uids[i]}, holder = $holder" + ", itemView = $itemView, rtcLayout = $rtcLayout"
            LogUtil.logInfoTagged(TAG, msg)
            rtcLayout?.let { frameLayout ->
                LogUtil.logInfoTagged(TAG, "handleMessage i = $i, uid = ${uids[i]}, frameLayout = [${frameLayout.width}, ${frameLayout.height}]")
                views.add(frameLayout)
            }
        }
        // The collected frames are handed over before the subscription list changes.
        AgoraAgentDelegate.initPlayer(views)
        // Each uid is narrowed from Long to Int, and the subscription list follows tile order.
        val options = uids.map { SubscribeOption.Builder().uid(it.toInt()).build() }
        when (mixFightRoomType) {
            // The live-room type passes PK_MIX explicitly, while the union type uses the
            // delegate's default. Other types subscribe nothing but still init the player and
            // clear the canvases.
            0 -> AgoraAgentDelegate.changeLiveUsers(uids.map { it.toInt() }, options, UnionRoomMode.PK_MIX)
            1 -> AgoraAgentDelegate.changeLiveUsers(uids.map { it.toInt() }, options)
        }
        // The preview agent's canvases are cleared after the tile frames have been handed to the
        // delegate.
        AgoraPreviewAgent.getInstance().videoCanvasList.clear()
    }

    /**
     * Called on MIX_MODULE_FIGHT_END and usable from outside. It zeroes the score and timer,
     * leaves PK voice and clears the manager state for the room type.
     */
    fun mixFightEnd() {
        livePKView?.updateScore(0L, 0L)
        livePKView?.resetTimer()
        AgoraAgentDelegate.exitPkVoice()
        when (mixFightRoomType) {
            0 -> {
                LiveLinkerManager.getInstance().volumeMap.clear()
                LiveLinkerManager.getInstance().crossFightModule = null
                LiveLinkerManager.getInstance().updateRemoteView()
                LiveLinkerManager.getInstance().pkId = null
            }

            1 -> {
                LiveUnionManager.getInstance().micCloseMap.clear()
                LiveUnionLinkerManager.getInstance().volumeMap.clear()
                LiveUnionManager.getInstance().targetUnLiveId = 0L
                LiveUnionLinkerManager.getInstance().crossFightModule = null
                // The union type resubscribes to its own live user only, which leaves one video
                // stream.
                val currentUid = this.getCurrentUid()
                AgoraAgentDelegate.changeLiveUsers(
                    listOf(currentUid), listOf(SubscribeOption.Builder().uid(currentUid).build())
                )
            }
        }
        // 关闭可能存在的消息
        pkKillMoment?.end()
        livePKContributionView?.pkEnd()
        pkAnimViewCrossPK?.setStraightEnd()
        pkAnimViewCrossPK?.clearAnim()
    }

    /**
     * The manager's Long uid is narrowed with toInt; values outside the Int range wrap.
     */
    private fun getCurrentUid(): Int {
        val uid = when (mixFightRoomType) {
            0 -> LiveLinkerManager.getInstance().anchorUid
            1 -> LiveUnionManager.getInstance().liveUserId
            else -> 0L
        }
        return uid.toInt()
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it uses the looper
     * of the constructing thread.
     */
    private val handler = UnionPkHandler()

    /**
     * The class is inner so it can call findRTCLayoutSubscribe on this view. Only what == 0 is
     * handled, and it is sent from backgroundReconnect.
     */
    inner class UnionPkHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                findRTCLayoutSubscribe()
            }
        }
    }

    companion object {
        /**
         * This tag is used for all of this view's log lines, except the contribution event log.
         */
        const val TAG = "agoraLiveUnionVideoCrossPkView"

        /**
         * 处理的 IM 消息类型
         */
        val RELATED_PAYLOAD = listOf(
            PayloadType.MIX_MODULE_FIGHT_BEGIN,
            PayloadType.MIX_MODULE_FIGHT_FIRST_SEND,
            PayloadType.MIX_MODULE_FIGHT_END,
            PayloadType.MIX_MODULE_FIGHT_RESULT,
            PayloadType.MIX_MODULE_FIGHT_SCORE,
            PayloadType.MIX_MODULE_FIGHT_CRITICAL_MOMENT,
            PayloadType.MIX_MODULE_FIGHT_KILL_MOMENT,
            PayloadType.MIX_MODULE_FIGHT_MVP,
            PayloadType.MIX_MODULE_FIGHT_TARGET_MANAGER,
            PayloadType.MIX_MODULE_FIGHT_TARGET_VOICE_CALL,
            PayloadType.APP_USER_VOLUME_NOTICE,
        )
    }
}
