/*
 * Shows a mixed-scuffle PK as a grid of anchor video cells, with a progress and time bar, a start
 * banner, a critical-moment animation and a timed frame animation, and keeps the RTC player views
 * and linker managers in step with that grid. Scuffle payloads arrive on the EventBus in
 * onStatusChanged, or as a board fetched in layoutPK. spiltHalfList splits the anchor list into
 * two teams, updatePkData orders them into data and uids, setList hands data to the adapter and
 * manager, and a message to UnionPkHandler binds each cell's video container to the player. The
 * styled attribute read at construction picks room type 0 (LiveLinkerManager) or 1
 * (LiveUnionManager and LiveUnionLinkerManager), and every manager call branches on it. changeMini
 * switches between full and mini layouts and resizes cells from realWidth and realHeight.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixCriticalMomentIM
import os.imlive.main.data.model.MixScuffleBoard
import os.imlive.main.data.model.MixScuffleContributionInfo
import os.imlive.main.data.model.MixScuffleContributionParam
import os.imlive.main.data.model.MixScuffleOffline
import os.imlive.main.data.model.MixScuffleReady
import os.imlive.main.data.model.MixScuffleResult
import os.imlive.main.data.model.MixScuffleScoreChange
import os.imlive.main.data.model.MixScuffleUser
import os.imlive.main.data.model.UnionFightCrossWheelBean
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.notIn
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.ui.live.adapter.LiveUnionScufflePkAdapter
import os.imlive.main.ui.live.dialog.MixFightMultiResultDialog
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.dialog.SendPkGiftDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionPKCenterTimeView
import os.imlive.main.ui.live.widget.union.UnionPKProgressTimeView
import os.imlive.main.ui.live.widget.union.UnionPKStartView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.widget.MiniRecyclerView
import os.imlive.main.vm.GiftViewModel
import os.imlive.main.vm.UnionLiveViewModel

class LiveUnionVideoScufflePkView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributes, defStyle) {
    companion object {
        const val TAG = "agoraLiveUnionVideoScufflePkView"
        /**
         * Payload types this view reacts to; onStatusChanged returns early for any type not in
         * this list, so a new scuffle payload must be added here before its branch in the when
         * block can ever run.
         */
        val RELATED_PAYLOAD = listOf(
            PayloadType.MIX_SCUFFLE_BEGIN,
            PayloadType.MIX_SCUFFLE_CRITICAL_MOMENT,
            PayloadType.MIX_SCUFFLE_END,
            PayloadType.MIX_SCUFFLE_OFFLINE,
            PayloadType.MIX_SCUFFLE_RESULT,
            PayloadType.MIX_SCUFFLE_SCORE,
            PayloadType.MIX_SCUFFLE_TEAM_PROCESS,
            // 准备
            PayloadType.MIX_SCUFFLE_READY
        )
    }
    /**
     * All child views are looked up lazily and typed nullable, so every use goes through a safe
     * call and silently does nothing if the inflated layout lacks that id.
     */
    private val rvSelf by lazy { findViewById<MiniRecyclerView?>(R.id.rvSelf) }
    private val unionPKStartView by lazy { findViewById<UnionPKStartView?>(R.id.unionPKStartView) }
    private val unionPKProgressTimeView by lazy { findViewById<UnionPKProgressTimeView?>(R.id.unionPKProgressTimeView) }
    private val unionPKCenterTimeView by lazy { findViewById<UnionPKCenterTimeView?>(R.id.unionPKCenterTimeView) }
    private val acivPKBgRush by lazy { findViewById<AppCompatImageView?>(R.id.acivPKBgRush) }
    private val pagUnionPkFrame by lazy { findViewById<PAGView?>(R.id.pagUnionPkFrame) }

    private val pagCriticalMomentStart by lazy { findViewById<PAGView?>(R.id.pagCriticalMomentStart) }
    /**
     * Holds the countdown that hides the critical-moment animation; kept so that a repeated
     * critical-moment event cancels the previous countdown and restarts it, and so
     * onDetachedFromWindow can cancel it.
     */
    private var criticalMomentDismissJob: Job? = null
    private val actvTipsRush by lazy { findViewById<AppCompatTextView?>(R.id.actvTipsRush) }
    /**
     * True while the view is shown in its small layout; copied onto every MixScuffleUser in
     * setList and changeMini, and checked before showing the centre timer, the frame animation,
     * the critical-moment animation and the result dialog.
     */
    var mini = false
    /**
     * Read from the styled attribute at construction: 0 routes calls to LiveLinkerManager, 1 to
     * LiveUnionManager or LiveUnionLinkerManager; any other value makes most of those branches do
     * nothing.
     */
    private var mixScuffleRoomType = 0
    private var selfAdapter: LiveUnionScufflePkAdapter? = null
    /**
     * Backing list for the adapter in grid order; its indexes are the ones passed to
     * notifyItemChanged everywhere, and they line up with uids and with the adapter's
     * contributionParamList.
     */
    private val data = ArrayList<MixScuffleUser>()
    /**
     * Assumes the view is created with an AppCompatActivity context; the view models,
     * lifecycleScope and LiveData observers all hang off this activity.
     */
    private val fragmentActivity by lazy { context as AppCompatActivity }
    private val vm by lazy { ViewModelProvider(fragmentActivity).get(UnionLiveViewModel::class.java) }
    private val giftVM by lazy { ViewModelProvider(fragmentActivity).get(GiftViewModel::class.java) }
    /**
     * Cell area size in pixels; both stay 0 until changeMini is called, and resetItemSize is
     * skipped while either is 0.
     */
    private var realWidth = 0
    private var realHeight = 0
    private var pkProgressViewHeight = 0
    private var pkTimeViewHeight = 0
    /**
     * Last accepted room mode; setMode only stores PK mixed-scuffle or queue modes, and changeMini
     * and showPkFrame branch on it.
     */
    private var mode: UnionRoomMode = UnionRoomMode.QUEUE
    private val handler = UnionPkHandler()
    /**
     * Built lazily once so the same lambda instance is added to the manager's listener list in
     * initListener and removed in onDetachedFromWindow; removal only works with that identical
     * reference. Besides applying the mode, it posts to the CloseSendEnemyDialog bus channel when
     * the room returns to normal live or queue.
     */
    private val liveUnionRoomModeListener: (UnionRoomMode) -> Unit by lazy {
        { mode: UnionRoomMode ->
            setMode(mode)
            if (mode.isLiveNormal() || mode.isQueue()) {
                LiveEventBus
                    .get<Any>("CloseSendEnemyDialog")
                    .post(null)
            }
        }
    }
    /**
     * Starts true and is only cleared by layoutPK when every anchor on the board is a LIVE module;
     * while true, UnionPkHandler skips fetchPkConfig.
     */
    var disableSendEnemy = true
    init {
        // The room type must be read before inflate and initViewData, because initViewData passes
        // it to the progress view and initListener uses it to pick which manager to register with.
        val typedArray = context.obtainStyledAttributes(
            attributes,
            R.styleable.LiveUnionVideoScufflePkView
        )
        mixScuffleRoomType = typedArray.getInt(0, 0)
        typedArray.recycle()
        inflate(context, R.layout.view_live_union_video_scuffle_pk, this)
        initViewData()
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initListener()
        disableSendEnemy = true
    }

    // 混战主持关注状态
    private fun fetchAnchorFollowState() {
        // Adds an observer tied to the activity's lifecycle; each successful emission copies the
        // follow flag of the anchor with the same uid onto the matching item. Example: data holds
        // anchors 11 and 22 and the response has uid 22 with follow true, so only index 1 is
        // updated and refreshed with payload 2.
        vm.getAnchorFollow().observe(fragmentActivity){
            if (it.isSucces() && it.data != null) {
                data.forEachIndexed {index, mixScuffleUser ->
                    it.data?.let { list ->
                        for (bean in list) {
                            if (bean.uid == mixScuffleUser.anchor?.uid) {
                                mixScuffleUser.follow = bean.follow
                                selfAdapter?.notifyItemChanged(index, 2)
                                // Uids are treated as unique in the response, so the search stops
                                // at the first match for each item.
                                break
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Id of this room's module as the board request expects it: the linker's anchor uid for type
     * 0, the union lid for type 1, and 0 for any other type.
     */
    private fun getUnModuleId() = when (mixScuffleRoomType) {
        0 -> LiveLinkerManager.getInstance().anchorUid
        1 -> LiveUnionManager.getInstance().lid
        else -> 0L
    }

    /**
     * Module type sent with the board request; any type other than 1 falls back to LIVE.
     */
    private fun getModuleType() = when (mixScuffleRoomType) {
        0 -> RoomModule.LIVE
        1 -> RoomModule.ULIVE
        else -> RoomModule.LIVE
    }

    /**
     * Applies each fight anchor's volume to that uid's remote playback; a null list changes
     * nothing. The uid is narrowed with toInt, so ids above Int range wrap.
     */
    private fun setFightAnchorVolume(list: List<UnionPKFightAnchor>?) {
        // 调整音量
        list?.forEach {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                it.uid.toInt(), it.volume,
            )
        }
    }

    /**
     * Pushes the target room's host and callers into LiveUnionLinkerManager as voice windows,
     * setting each one's playback volume on the way.
     */
    private fun setLinkVoiceTarget(item: UnionFightCrossWheelBean) {
        val managerInfo = item.targetManagerInfo
        if (managerInfo != null) {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                managerInfo.uid.toInt(),
                item.targetManagerVolume
            )
        }
        // Without a target host a window with uid -1 is still passed in, so the manager always
        // receives a host entry.
        val targetManager = if (managerInfo != null) {
            LinkVoiceWindow(
                managerInfo.uid,
                managerInfo.name,
                managerInfo.avatar,
                managerInfo.hideUser,
                if (item.targetManagerMuteMic) 1 else 0,

                item.targetManagerVolume,
                animation = item.targetManagerAnimation
            )
        } else {
            LinkVoiceWindow(-1L, "暂无主持")
        }
        LiveUnionLinkerManager.getInstance().setLinkVoiceTargetManager(targetManager)
        // Callers whose userInfo is null get no volume change and are dropped by filterNotNull, so
        // the manager's list can be shorter than targetCallUserInfoList.
        val list = (item.targetCallUserInfoList ?: emptyList()).map {
            val userInfo = it.userInfo
            if (userInfo != null) {
                AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                    userInfo.uid.toInt(),
                    it.volume
                )
                LinkVoiceWindow(
                    userInfo.uid,
                    userInfo.name,
                    userInfo.avatar,
                    userInfo.hideUser,
                    it.mikeStatus,
                    it.volume,
                    animation = it.animation
                )
            } else {
                null
            }
        }.filterNotNull()
        LiveUnionLinkerManager.getInstance().setLinkVoiceTargetUser(list)
    }

    private fun initListener() {
        // Registers the mode listener with the manager matching the room type;
        // onDetachedFromWindow removes it from the same manager.
        when (mixScuffleRoomType) {
            0 -> {
                LiveLinkerManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
            }
            1 -> {
                LiveUnionManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
            }
        }
        unionPKProgressTimeView?.setUnionPKTimeListener(object :
            UnionPKProgressTimeView.UnionPKTimeListener {
            override fun acivPKBgRushVisible(visible: Boolean) {
                acivPKBgRush?.visibility = if (visible) VISIBLE else GONE
            }

            // Called with the remaining seconds. Below 1 the centre timer and frame are hidden;
            // from 1 to 30, outside mini, the centre timer is shown, and at 30, 20 and 10 the
            // frame animation is started 100 ms later if it is not already visible. updateUI runs
            // for every value, including those above 30.
            override fun pk30Seconds(second: Int) {
                if (second < 1) {
                    unionPKCenterTimeView?.visibility = GONE
                    pagUnionPkFrame?.visibility = GONE
                } else if (second <= 30 && !mini) {
                    if (unionPKCenterTimeView?.visibility != VISIBLE) {
                        unionPKCenterTimeView?.visibility = VISIBLE
                    }
                    if (pagUnionPkFrame != null && pagUnionPkFrame?.visibility != VISIBLE) {
                        if (second % 10 == 0) {
                            fragmentActivity.lifecycleScope.launch {
                                delay(100)
                                showPkFrame()
                            }
                        }

                    }
                }
                unionPKCenterTimeView?.updateUI(second)
            }
        })
    }

    private fun initViewData() {
        // Passes the room type to the progress view, which needs it before any time update
        // arrives.
        unionPKProgressTimeView?.mixScuffleRoomType = mixScuffleRoomType
        GlideLoader.loadResourceId(
            context,
            R.drawable.bg_pk_rush_mix_scuffle, acivPKBgRush
        )
        // Cached bar heights are subtracted from the RTC video height in changeMini to get the
        // grid height.
        pkTimeViewHeight =
            resources.getDimensionPixelSize(R.dimen.live_union_video_scuffle_pk_time_height)
        pkProgressViewHeight =
            resources.getDimensionPixelSize(R.dimen.live_union_video_scuffle_pk_progress_time_height)
    }

    /**
     * Sets cell size from the cell area and the number of pairs in data. Example: 6 users in a
     * 1080 by 960 area gives count 3, so cells are 360 by 480; 4 users give 540 by 480; 2 users
     * give 540 by 960. Any other count leaves the adapter's sizes unchanged.
     */
    private fun resetItemSize(width: Int, height: Int) {
        val itemWidth: Int
        val itemHeight: Int
        val count = data.size / 2
        when (count) {
            1 -> { //1v1
                itemWidth = width / 2
                itemHeight = height
                selfAdapter?.itemWidth = itemWidth
                selfAdapter?.itemHeight = itemHeight
            }

            2 -> { //2v2
                itemWidth = width / 2
                itemHeight = height / 2
                selfAdapter?.itemWidth = itemWidth
                selfAdapter?.itemHeight = itemHeight
            }

            3 -> { //3v3
                itemWidth = width / 3
                itemHeight = height / 2
                selfAdapter?.itemWidth = itemWidth
                selfAdapter?.itemHeight = itemHeight
            }
        }
    }

    /**
     * Stores the pk id on the linker manager for the room type; getPKId reads from the same
     * manager, so any type other than 0 uses LiveUnionLinkerManager.
     */
    private fun setPKId(pkId: String?) {
        if (mixScuffleRoomType == 0) {
            LiveLinkerManager.getInstance().pkId = pkId
        } else {
            LiveUnionLinkerManager.getInstance().pkId = pkId
        }
    }

    private fun getPKId(): String? {
        return if (mixScuffleRoomType == 0) {
            LiveLinkerManager.getInstance().pkId
        } else {
            LiveUnionLinkerManager.getInstance().pkId
        }
    }

    /**
     * A null or empty list is ignored, so the grid and the managers keep their previous data.
     * Otherwise data is replaced, and the adapter's contribution params are rebuilt one per user
     * in the same order, so a param's index matches its cell.
     */
    private fun setList(list: List<MixScuffleUser>?) {
        if (list != null && list.isNotEmpty()) {
            val curList = ArrayList<MixScuffleUser>(list)
            data.clear()
            data.addAll(curList)
            selfAdapter?.contributionParamList?.clear()
            data.forEach { user ->
                LogUtil.logI(TAG, "setList 设置列表数据前添加已淘汰主播 uid -> offline = ${user.offline}, uid = ${user.anchor?.uid}")
                // updatePkData clears alreadyAnimUids before calling here, so offline anchors are
                // added back from the list itself.
                if (user.offline) {
                    selfAdapter?.alreadyAnimUids?.add(user.anchor?.uid ?: 0)
                }
                selfAdapter?.contributionParamList?.add(
                    MixScuffleContributionParam(
                        user.moduleType,
                        getPKId(),
                        user.unModuleId,
                        user.anchor?.name,
                        user.isSelf
                    )
                )
                user.mini = mini
            }
            LogUtil.logI(TAG, "setList 添加进已淘汰主播列表 alreadyAnimUids = ${selfAdapter?.alreadyAnimUids}")
            // Sizing is only possible after changeMini has given a real area; before that the
            // adapter keeps its previous cell size.
            if (realWidth > 0 && realHeight > 0) {
                resetItemSize(realWidth, realHeight)
            }
            selfAdapter?.setList(data)

            // The manager for the room type receives the same list instance the adapter shows.
            if (mixScuffleRoomType == 0) {
                LiveLinkerManager.getInstance().mixScuffleList = data
            } else if (mixScuffleRoomType == 1) {
                LiveUnionManager.getInstance().mixScuffleList = data
            }
        }
    }

    // 对满足条件的条目局部刷新
    private fun setListPayload(payload: Any, predicate: (Int, MixScuffleUser) -> Boolean) {
        // Refreshes only the items for which predicate returns true, passing payload so the
        // adapter can rebind part of the cell.
        data.forEachIndexed { index, mixScuffleUser ->
            if (predicate(index, mixScuffleUser)) {
                selfAdapter?.notifyItemChanged(index, payload)
            }
        }
    }

    /**
     * Builds the grid order and the parallel uids list from two teams. Fewer than 3 red anchors:
     * two columns, pairs interleaved, so blue [B0,B1] and red [R0,R1] give B0 R0 / B1 R1. Three or
     * more: one column per red anchor, blue row over red row. The interleaved path indexes blue by
     * red's size, so blue must be at least as long as red.
     */
    fun updatePkData(
        blueTeamAnchorList: List<MixScuffleUser>,
        redTeamAnchorList: List<MixScuffleUser>
    ) {
        LogUtil.logI(
            TAG,
            "updatePkData \n redTeamAnchorList(${redTeamAnchorList.size}个) = ${redTeamAnchorList}, \n blueTeamAnchorList(${blueTeamAnchorList.size}个) = ${blueTeamAnchorList}"
        )
        // uids is rebuilt from scratch; its order must match result so that UnionPkHandler can
        // look up each cell by position.
        uids.clear()
        // Only anchors with a uid above 0 get isSelf set; the filtered lists hold the same
        // objects, while result is built from the unfiltered lists.
        val realBlueTeamAnchorList = blueTeamAnchorList.filter {
            it.anchor != null && (it.anchor?.uid ?: 0L) > 0
        }
        for (mixScuffleUser in realBlueTeamAnchorList) {
            mixScuffleUser.isSelf = isSelf(mixScuffleUser)
        }
        val realRedTeamAnchorList = redTeamAnchorList.filter {
            it.anchor != null && (it.anchor?.uid ?: 0L) > 0
        }
        for (mixScuffleUser in realRedTeamAnchorList) {
            mixScuffleUser.isSelf = isSelf(mixScuffleUser)
        }
        val isThree = redTeamAnchorList.size >= 3
        selfAdapter?.alreadyAnimUids?.clear()
        rvSelf?.let {
            setOnTouchListener { _, _ -> false }
            val layoutResId = R.layout.item_pk_video
            // The adapter is created once, or again when its layout id differs, and attached to
            // the recycler; the grid layout manager below is replaced on every call.
            if (selfAdapter == null || selfAdapter?.layoutId != layoutResId) {
                selfAdapter = LiveUnionScufflePkAdapter(
                    layoutResId, mixScuffleRoomType
                )
                it.adapter = selfAdapter
            }
        }
        rvSelf?.layoutManager =
            GridLayoutManager(fragmentActivity, if (isThree) redTeamAnchorList.size else 2)
        val result: MutableList<MixScuffleUser> = ArrayList()
        if (isThree) {
            result.addAll(blueTeamAnchorList)
            blueTeamAnchorList.mapTo(uids) { it.anchor?.uid ?: 0 }
            result.addAll(redTeamAnchorList)
            redTeamAnchorList.mapTo(uids) { it.anchor?.uid ?: 0 }
        } else {
            repeat(redTeamAnchorList.size) {
                result.add(blueTeamAnchorList[it])
                uids.add(blueTeamAnchorList[it].anchor?.uid ?: 0)
                result.add(redTeamAnchorList[it])
                uids.add(redTeamAnchorList[it].anchor?.uid ?: 0)
            }
        }
        setList(result)
        // Posting message 0 defers the player binding to a later turn of the main looper, after
        // the adapter has been handed the new list.
        handler.sendEmptyMessage(0)
    }

    /**
     * An item is this room's own anchor when its module matches the room kind and its unModuleId
     * equals the local anchor uid (LIVE) or the union lid (ULIVE); any other module type is never
     * self.
     */
    private fun isSelf(item: MixScuffleUser): Boolean {
        return if ("LIVE" == item.moduleType) {
            item.unModuleId == LiveLinkerManager.getInstance().anchorUid
        } else {
            "ULIVE" == item.moduleType && item.unModuleId == LiveUnionManager.getInstance().lid
        }
    }

    /**
     * Modes that are neither PK mixed-scuffle nor queue are ignored and leave the stored mode
     * unchanged. Queue hides the frame animation; every other accepted mode goes through layoutPK,
     * which only acts for PK_MIX_SCUFFLE.
     */
    private fun setMode(mode: UnionRoomMode) {
        if (mode.isPKMixScuffle() || mode.isQueue()) {
            this.mode = mode
            when (mode) {
                UnionRoomMode.QUEUE -> {
                    pagUnionPkFrame?.visibility = GONE
                }

                else -> {
                    layoutPK()
                }
            }
        }
    }

    private fun spiltHalfList( it: List<MixScuffleUser>?) {
        LogUtil.logI(
            TAG,
            "spiltHalfList it(${it?.size ?: 0}) = ${it}"
        )
        // Lists that are null, empty or of odd length are ignored. Example with indexes: 2 items
        // give [0] vs [1]; 4 items give blue [0,3] and red [1,2], shown as 0 1 / 3 2; 6 items give
        // blue [0,1,2] and red reversed [5,4,3], so the second row reads 5 4 3.
        if (it != null && it.isNotEmpty() && it.size % 2 == 0) {
            val second = it.size / 2
            when (second) {
                1 -> {
                    updatePkData(
                        it.subList(0, second),
                        it.subList(second, it.size)
                    )
                }

                2 -> {
                    val list1 = listOf(it[0], it[it.size - 1])
                    val list2 = listOf(it[1], it[it.size - 2])
                    updatePkData(
                        list1,
                        list2
                    )
                }

                else -> {
                    // 后半队伍倒序排列
                    updatePkData(
                        it.subList(0, second),
                        it.subList(second, it.size).reversed()
                    )
                }
            }
        }
    }

    /**
     * Anchor uids in grid order, rebuilt by updatePkData and read by UnionPkHandler to bind
     * players and tell the linker manager which users to show; a missing anchor is recorded as 0.
     */
    private val uids = mutableListOf<Long>()

    /**
     * Handler created with the looper of the constructing thread, so messages are handled on the
     * UI thread the view was built on. Only message 0 rebinds players, but the pk gift config is
     * fetched after any message once send-enemy is enabled.
     */
    inner class UnionPkHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                LogUtil.logI(
                    TAG,
                    "handleMessage uids = ${uids}, data size = ${data.size}, rvSelf is null = ${rvSelf == null}"
                )
                val views = mutableListOf<FrameLayout>()
                // Each uid's position is used as a layout position; positions without a bound
                // holder or flRtcVideo add no view, so views can be shorter than uids.
                repeat(uids.size) { index ->
                    val holder: RecyclerView.ViewHolder? = rvSelf?.findViewHolderForLayoutPosition(index)
                    val itemView = holder?.itemView
                    val rtcLayout: FrameLayout? = itemView?.findViewById(R.id.flRtcVideo)
                    LogUtil.logI(
                        TAG,
                        "handleMessage i = ${index}, uid = ${uids[index]}, holder = $holder, itemView = $itemView, rtcLayout = $rtcLayout"
                    )
                    rtcLayout?.let {
                        LogUtil.logI(
                            TAG,
                            "handleMessage i = ${index}, uid = ${uids[index]}, frameLayout = [${rtcLayout.width}, ${rtcLayout.height}]"
                        )
                        views.add(rtcLayout)
                    }
                }
                // The collected containers go to the player in grid order, after which the linker
                // manager for the room type gets the full uids list.
                AgoraAgentDelegate.initPlayer(views)

                if (mixScuffleRoomType == 0) {
                    LiveLinkerManager.getInstance().changeMixScuffleUnionLiveUsers(uids)
                } else if (mixScuffleRoomType == 1) {
                    LiveUnionLinkerManager.getInstance().changeMixScuffleUnionLiveUsers(uids)
                }

            }

            // 拉取PK礼物配置
            if (!disableSendEnemy) {
                fetchPkConfig()
            }
        }
    }

    /**
     * Rebinds every cell and re-sends message 0, so the player containers and the manager's user
     * list are set again for the current grid.
     */
    fun backgroundReconnect() {
        rvSelf?.adapter?.notifyDataSetChanged()
        handler.sendEmptyMessage(0)
    }

    private fun fetchPkConfig() {
        // When the config arrives, the send-gift countdown is stored on SendPkGiftDialog and every
        // item after index 0 gets enableSendEnemy and a refresh with payload 1024.
        giftVM.getPkGiftConfig(1, 1L, 1L){
            SendPkGiftDialog.countdownSeconds = it.countdownSeconds
            val count = data.size
            data.forEachIndexed { index, mixScuffleUser ->
                if (index > 0) {
                    mixScuffleUser.enableSendEnemy = it.showPkGift
                    selfAdapter?.notifyItemChanged(index, 1024)
                }
            }
            // Runs only while the KV flag is false; the flag is set inside the delayed block, so a
            // second config arriving within those 500 ms can also schedule it.
            if (!KV.getBoolean("FirstShowPkSendEnemy1", false)) {
                postDelayed( {
                        KV.setBoolean("FirstShowPkSendEnemy1", true)
                        selfAdapter?.notifyItemChanged(count - 1, 2048)
                    }, 500)
            }
        }
    }

    /**
     * Switches between mini and full layout. In mini the given height is used; otherwise the RTC
     * video height minus the time bar, and also the progress bar in team or round modes. Example:
     * video height 1000, progress 60, time 40 gives 900 in PK_TEAM and 960 in PK_MIX_SCUFFLE.
     */
    fun changeMini(mini: Boolean, realWidth: Int, realHeight: Int) {
        this.mini = mini
        rvSelf?.setMini(mini)
        this.realWidth = realWidth
        this.realHeight = if (mini) {
            realHeight
        } else {
            when (mode) {
                UnionRoomMode.PK_TEAM,
                UnionRoomMode.PK_TEAM_OUT,
                UnionRoomMode.PK_ROUND,
                -> RtcConfig.getPKMixScuffleVideoHeight() - pkProgressViewHeight - pkTimeViewHeight

                else -> RtcConfig.getPKMixScuffleVideoHeight() - pkTimeViewHeight
            }
        }
        // Writes the size into the recycler's existing layout params without calling
        // setLayoutParams.
        rvSelf?.layoutParams?.let {
            it.width = this.realWidth
            it.height = this.realHeight
        }
        if (this.realWidth > 0 && this.realHeight > 0) {
            resetItemSize(this.realWidth, this.realHeight)
        }
        // Every cell is refreshed with payload 300, then every cell after index 0 again with
        // payload 1024.
        data.forEachIndexed { index, mixScuffleUser ->
            mixScuffleUser.mini = mini
            selfAdapter?.notifyItemChanged(index, 300)
        }
        data.forEachIndexed { index, mixScuffleUser ->
            if (index > 0) {
                mixScuffleUser.mini = mini
                selfAdapter?.notifyItemChanged(index, 1024)
            }
        }
        unionPKStartView?.mini = mini
        unionPKProgressTimeView?.visibility = if (mini) GONE else VISIBLE
        // The centre timer and frame are hidden on every switch; pk30Seconds shows them again on
        // its next tick outside mini. The critical-moment animation is only hidden when entering
        // mini.
        unionPKCenterTimeView?.visibility = GONE
        pagUnionPkFrame?.visibility = GONE
        if (mini) {
            pagCriticalMomentStart?.visibility = GONE
        }
    }

    /**
     * Only PK_MIX_SCUFFLE loads anything: it requests the board for this room's module, and each
     * successful response sets the pk id, the progress bar time and the grid.
     */
    private fun layoutPK() {
        LogUtil.logI(
            TAG, "layoutPK mode = $mode"
        )
        when (mode) {
            UnionRoomMode.PK_MIX_SCUFFLE -> {
                vm.mixScuffleBoard(getUnModuleId(), getModuleType()).observe(fragmentActivity) { response ->
                    if (response.isSucces()) {
                        response.data?.let { board ->
                            setPKId(board.pkId)
                            unionPKProgressTimeView?.changePbType(1)
                            // Board period 1 maps to time type 2, period 2 to type 4, and any
                            // other period to type 5.
                            unionPKProgressTimeView?.updateTime(
                                board.remainSecond,
                                when (board.period) {
                                    1 -> 2
                                    2 -> 4
                                    else -> 5
                                }
                            )
                            // Offline anchors are added here, but updatePkData clears
                            // alreadyAnimUids again and setList re-adds the offline users from the
                            // list.
                            if (!board.liveList.isNullOrEmpty()) {
                                board.liveList?.forEach { user ->
                                    if (user.offline) {
                                        selfAdapter?.alreadyAnimUids?.add(user.anchor?.uid ?: 0L)
                                    }
                                }
                                spiltHalfList(board.liveList)
                            }
                            // 存在非LIVE房间的主播时禁用送敌
                            disableSendEnemy = board.liveList?.any { it.moduleType != "LIVE" } ?: true
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Ends the scuffle: sets the progress time to 0 with type 4, leaves PK voice and returns to a
     * single live stream. Type 0 asks the linker manager to refresh its remote view; type 1
     * subscribes only to the union's live user.
     */
    fun mixScuffleEnd() {
        unionPKProgressTimeView?.updateTime(0, 4)
        AgoraAgentDelegate.exitPkVoice()
        // 切换回直播单流
        if (mixScuffleRoomType == 0) {
            LiveLinkerManager.getInstance().updateRemoteView()
        } else if (mixScuffleRoomType == 1) {
            // The live user id is narrowed with toInt, so ids above Int range wrap.
            val uid = LiveUnionManager.getInstance().liveUserId.toInt()
            val subscribeOption = SubscribeOption.Builder()
                .uid(uid)
                .build()
            AgoraAgentDelegate.changeLiveUsers(
                listOf(uid), listOf(subscribeOption)
            )
        }
        setPKId("")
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
        when (mixScuffleRoomType) {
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
     * Undoes what init and initListener set up, and cancels the critical-moment countdown.
     * onAttachedToWindow registers again, so payloads are received again once re-attached.
     */
    public override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        criticalMomentDismissJob?.cancel()
        criticalMomentDismissJob = null
        when (mixScuffleRoomType) {
            0 -> {
                LiveLinkerManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
            }
            1 -> {
                LiveUnionManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
            }
        }
        super.onDetachedFromWindow()
    }

    /**
     * Delivered on the main thread in post order. Payloads are dropped when null, when excludes
     * contains the local user's uid, or when their type is not in RELATED_PAYLOAD.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStatusChanged(payloadWrapper: PayloadWrapper<*>?) {
        if (payloadWrapper == null) return
        payloadWrapper.excludes?.let {
            if (it.contains(UserManager.getInstance().myUid)) {
                return
            }
        }
        if (payloadWrapper.payloadType notIn RELATED_PAYLOAD) {
            return
        }
        LogUtil.logI(
            TAG,
            "onStatusChanged payloadType = ${payloadWrapper.payloadType}, payload = ${payloadWrapper.payload}"
        )
        // Each accepted payload is handled 100 ms later in the activity's lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        fragmentActivity.lifecycleScope.launch {
            delay(100L)
            when (payloadWrapper.payloadType) {
                // Start of a scuffle: sets the pk id, the progress time with type 2 and the grid
                // from the payload board, shows the start banner and starts observing anchor
                // follow state.
                PayloadType.MIX_SCUFFLE_BEGIN -> {
                    unionPKProgressTimeView?.changePbType(1)
                    val mixScuffleBoard = payloadWrapper.payload as? MixScuffleBoard
                    mixScuffleBoard?.let {
                        setPKId(it.pkId)
                        unionPKProgressTimeView?.updateTime(
                            it.remainSecond,
                            2
                        )
                        spiltHalfList(it.liveList)
                    }
                    unionPKStartView?.update(UnionPKStartView.ViewType.PK_MIX_SCUFFLE)
                    // 关注状态
                    fetchAnchorFollowState()
                }

                PayloadType.MIX_SCUFFLE_CRITICAL_MOMENT -> {
                    // Hard cast: a payload of another class throws inside the coroutine. Entering
                    // the critical moment uses time type 6, shows the animation and the tip text;
                    // leaving it uses type 7 and hides the tip.
                    val im = payloadWrapper.payload as MixCriticalMomentIM
                    unionPKProgressTimeView?.updateTime(
                        im.remainSecond ?: 0,
                        if (im.enterCriticalMoment == true) 6 else 7
                    )
                    if (im.enterCriticalMoment == true) {
                        showNewCriticalMomentPag()
                    }
                    // The tip text is parsed as HTML, so markup in im.text is rendered rather than
                    // shown.
                    actvTipsRush?.text = Html.fromHtml(im.text ?: "")
                    actvTipsRush?.visibility =
                        if (im.enterCriticalMoment == true) VISIBLE else GONE
                }

                PayloadType.MIX_SCUFFLE_END -> {
                    mixScuffleEnd()
                }

                PayloadType.MIX_SCUFFLE_OFFLINE -> {
                    // Every cell with the offline unModuleId is marked offline and refreshed with
                    // payload 16.
                    val offline = payloadWrapper.payload as MixScuffleOffline
                    data.forEachIndexed { index, mixScuffleUser ->
                        if (offline.unModuleId == mixScuffleUser.unModuleId) {
                            mixScuffleUser.offline = true
                            selfAdapter?.notifyItemChanged(index, 16)
                        }
                    }
                    // The id is compared with both the linker's anchor uid and the union lid
                    // whatever the room type; on a match this room leaves the scuffle, and the
                    // mode change is applied before mixScuffleEnd.
                    if (offline.unModuleId == LiveLinkerManager.getInstance().anchorUid ||
                        offline.unModuleId == LiveUnionManager.getInstance().lid) {
                        when (mixScuffleRoomType) {
                            0 -> {
                                LiveLinkerManager.getInstance().setMode(UnionRoomMode.LIVE_NORMAL)
                            }
                            1 -> {
                                LiveUnionManager.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE)
                            }
                        }
                        mixScuffleEnd()
                    }

                }

                PayloadType.MIX_SCUFFLE_RESULT -> {
                    // Sets the remaining time with type 4 when the interact period starts,
                    // otherwise 5; the result dialog is only shown outside mini.
                    val mixScuffleResult = payloadWrapper.payload as MixScuffleResult
                    unionPKProgressTimeView?.updateTime(
                        mixScuffleResult.remainSecond,
                        if (mixScuffleResult.enterInteractPeriod) 4 else 5,
                    )
                    if (!mini) {
                        MixFightMultiResultDialog.show(fragmentActivity, mixScuffleResult)
                    }
                }

                PayloadType.MIX_SCUFFLE_SCORE -> {
                    val mixScuffleScoreChange =
                        payloadWrapper.payload as? MixScuffleScoreChange
                    mixScuffleScoreChange?.let {
                        // For every rank entry, matching cells take its showStyle and rank; only
                        // the cell whose unModuleId equals the payload's own gets the new score.
                        // Each match is refreshed with payload 4.
                        it.rankData.forEach { rank ->
                            data.forEachIndexed { index, mixScuffleUser ->
                                if (rank.unModuleId == mixScuffleUser.unModuleId) {
                                    mixScuffleUser.showStyle = rank.showStyle
                                    mixScuffleUser.rank = rank.rank
                                    if (it.unModuleId == mixScuffleUser.unModuleId) {
                                        mixScuffleUser.score = it.score
                                    }
                                    selfAdapter?.notifyItemChanged(index, 4)
                                }
                            }
                        }

                        // 100 ms after the rank refresh, the contributor list of the payload's
                        // module is replaced and that cell is refreshed with payload 512; if a
                        // user's userList is null nothing is added.
                        rvSelf?.postDelayed({
                            data.forEachIndexed { index, mixScuffleUser ->
                                if (it.unModuleId == mixScuffleUser.unModuleId) {
                                    mixScuffleUser.userList?.clear()
                                    it.userList.forEach { info ->
                                        val toIt = MixScuffleContributionInfo(
                                            info.appUserInfoMsg,
                                            info.score,
                                        )
                                        mixScuffleUser.userList?.add(toIt)
                                    }
                                    selfAdapter?.notifyItemChanged(index, 512)
                                }
                            }
                        }, 100)
                    }

                }

                PayloadType.MIX_SCUFFLE_READY -> {
                    // A ready payload only shows its readyNotice as a toast; a missing notice
                    // shows nothing.
                    val payload = payloadWrapper.payload as? MixScuffleReady
                    payload?.readyNotice?.let {
                        it.toast()
                    }
                }


                else -> {}
            }
        }
    }

    // 混战
    private fun pkBegin() {
    }

    // 关键时刻开始动画
    private fun showNewCriticalMomentPag() {
        // Outside mini the animation view is shown; the file is loaded and played in both layouts.
        if (!mini) {
            pagCriticalMomentStart?.visibility = VISIBLE
        }
        val assetPath = "pag/mix_pk_critical_moment_start.pag"
        pagCriticalMomentStart?.apply {
            if (assetPath.isNotEmpty()) {
                context?.apply {
                    // assets file
                    var file = PAGFile.Load(assets, assetPath)
                    if (file == null) {
                        file = PAGFile.Load(assetPath)
                    }
                    if (file == null) {
                        LogUtil.logI("PAG", "pag load error: file = $file, assetPath = $assetPath")
                        return@apply
                    }
                    val pagComposition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    pagComposition.addLayer(file)
                    composition = pagComposition
                    setRepeatCount(0)
                    addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {}
                        override fun onAnimationEnd(view: PAGView?) {
                            view?.repeatCount()
                        }
                        override fun onAnimationCancel(view: PAGView?) {}
                        override fun onAnimationRepeat(view: PAGView?) {}
                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                    play()
                }
            }
        }

        // Any earlier dismiss countdown is cancelled, so the animation stays visible for a full
        // count of 3 after the latest critical-moment event.
        criticalMomentDismissJob?.cancel()
        criticalMomentDismissJob = 3.countDownCoroutines(fragmentActivity, onFinish = {
            pagCriticalMomentStart?.visibility = GONE
        })

    }

    /**
     * Returns at once in scuffle or round modes. Otherwise the frame view is shown, and a team
     * animation is loaded for PK_TEAM and PK_TEAM_OUT: the 6p file when data holds 3 pairs, the 2p
     * file otherwise. In any other mode no file is loaded.
     */
    private fun showPkFrame() {
        if (mode.isPkScuffle() || mode.isPkRound()) { return }
        pagUnionPkFrame?.visibility = VISIBLE
        val teamCount = data.size / 2
        var assetPath = ""
        when(mode) {
            UnionRoomMode.PK_TEAM, UnionRoomMode.PK_TEAM_OUT -> {
                assetPath = if (teamCount == 3) {
                    "pag/union_pk_frame_team_6p.pag"
                } else {
                    "pag/union_pk_frame_team_2p.pag"
                }
            }
            else -> {}
        }


        pagUnionPkFrame?.setScaleMode(3)
        pagUnionPkFrame?.apply {
            if (assetPath.isNotEmpty()) {
                context?.apply {
                    // assets file
                    var file = PAGFile.Load(assets, assetPath)
                    if (file == null) {
                        file = PAGFile.Load(assetPath)
                    }
                    if (file == null) {
                        LogUtil.logI("PAG", "pag load error: file = $file, assetPath = $assetPath")
                        return@apply
                    }
                    val pagComposition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    pagComposition.addLayer(file)
                    composition = pagComposition
                    setRepeatCount(0)
                    addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {}
                        override fun onAnimationEnd(view: PAGView?) {
                            view?.repeatCount()
                        }
                        override fun onAnimationCancel(view: PAGView?) {}
                        override fun onAnimationRepeat(view: PAGView?) {}
                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                    play()
                }
            }
        }
        // The countdown is not stored, so each call schedules its own hide and none can be
        // cancelled.
        1.countDownCoroutines(onFinish = {
            pagUnionPkFrame?.visibility = GONE
        })
    }

}
