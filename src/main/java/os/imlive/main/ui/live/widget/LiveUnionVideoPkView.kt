/*
 * Renders the anchors of a union-live PK as a grid of video tiles and keeps it in sync with the
 * current room mode. A mode listener registered on LiveUnionManager calls setMode. For PK modes,
 * layoutPK observes a board from UnionLiveViewModel, pushes volumes, mic states and scores into
 * the managers and progress view, and then calls updatePkData, either directly or through
 * spiltHalfList. updatePkData orders the anchors, picks the item layout and grid span, and stores
 * the list in data and uids. It then posts message 0 so that UnionPkHandler, running after layout,
 * can hand each tile's video container to AgoraAgentDelegate. EventBus and the mode listener are
 * registered at construction and removed in onDetachedFromWindow.
 */
package os.imlive.main.ui.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.ULiveVoiceCallUserInfo
import os.imlive.main.data.model.UnionAnchorFollowBean
import os.imlive.main.data.model.UnionFightCrossWheelBean
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.notIn
import os.imlive.main.kt.printCallStack
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.ui.live.adapter.LiveUnionPkAdapter
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionPKCenterTimeView
import os.imlive.main.ui.live.widget.union.UnionPKProgressTimeView
import os.imlive.main.ui.live.widget.union.UnionPKStartView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.widget.MiniRecyclerView
import os.imlive.main.vm.UnionLiveViewModel

/**
 * 联播PK组局视图
 */
@SuppressLint("NotifyDataSetChanged")
class LiveUnionVideoPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  /**
   * TAG tags every log line of this view; RELATED_PAYLOAD is the whitelist of IM payload types
   * that onStatusChanged accepts, and any other type returns early.
   */
  companion object {
    const val TAG = "agoraLiveUnionVideoPkView"

    // 组局模式相关类型
    val RELATED_PAYLOAD = listOf(PayloadType.UL_PERSONAL_FIGHT_START,
        PayloadType.UL_TEAM_FIGHT_START, PayloadType.UL_PERSONAL_FIGHT_SCORE,
        PayloadType.UL_TEAM_FIGHT_SCORE, PayloadType.UL_PERSONAL_FIGHT_ROUND,
        PayloadType.UL_PERSONAL_FIGHT_ROUND_RESULT, PayloadType.UL_FIGHT_FIRST_SEND,
        PayloadType.UL_FIGHT_END, PayloadType.UL_PERSONAL_FIGHT_RESULT,
        PayloadType.UL_TEAM_FIGHT_RESULT, PayloadType.UL_PERSONAL_FIGHT_TIME,
        PayloadType.UL_FIGHT_MUTE_ANCHOR_MIC,
        /*跨房PK*/
        PayloadType.UL_CROSS_FIGHT_START, PayloadType.UL_CROSS_FIGHT_SCORE,
        PayloadType.UL_CROSS_FIGHT_ROUND, PayloadType.UL_CROSS_FIGHT_ROUND_RESULT,
        PayloadType.UL_CROSS_FIGHT_RESULT, PayloadType.APP_USER_VOLUME_NOTICE
    )
  }

  /**
   * Resolved lazily on first access, which comes after View.inflate in init, so the view is
   * already in the hierarchy when it is looked up.
   */
  private val rvSelf by lazy { findViewById<MiniRecyclerView>(R.id.rvSelf) }

  val unionPKStartView by lazy { findViewById<UnionPKStartView>(R.id.unionPKStartView) }

  val unionPKProgressTimeView by lazy { findViewById<UnionPKProgressTimeView>(R.id.unionPKProgressTimeView) }

  private val unionPKCenterTimeView by lazy { findViewById<UnionPKCenterTimeView>(R.id.unionPKCenterTimeView) }

  /**
   * Holds the frame animation that showPkFrame plays; changeMini, the under-one-second countdown
   * branch and QUEUE mode hide it.
   */
  private val pagUnionPkFrame by lazy { this.findViewById<PAGView>(R.id.pagUnionPkFrame) }

  /**
   * Stays null until the first updatePkData; it is rebuilt only when the layout chosen by
   * getLayoutWithSize changes, otherwise it is reused.
   */
  var selfAdapter: LiveUnionPkAdapter? = null

  // 当前展示的对战主播列表
  val data = mutableListOf<UnionPKFightAnchor>()

  /**
   * Requires the view's Context to be a FragmentActivity; the cast runs on first access and throws
   * ClassCastException otherwise. The activity also owns every LiveData observer and coroutine
   * started here.
   */
  val fragmentActivity by lazy { context as FragmentActivity }

  // 业务类
  private val vm by lazy { ViewModelProvider(fragmentActivity).get(UnionLiveViewModel::class.java) }

  /**
   * Created in the constructor, so the no-argument Handler binds to the constructing thread's
   * looper; messages are therefore handled after the current work on that thread, including the
   * RecyclerView layout pass.
   */
  private val handler = UnionPkHandler()

  /**
   * Kept in a lazy so that the very same instance is added in initListener and removed in
   * onDetachedFromWindow; a new lambda at removal time would not match the registered one.
   */
  private val liveUnionRoomModeListener: (UnionRoomMode) -> Unit by lazy {
    object : (UnionRoomMode) -> Unit {
      override fun invoke(mode: UnionRoomMode) {
        setMode(mode)
      }
    }
  }

  /**
   * Starts as QUEUE, for which getLayoutWithSize returns 0 and showPkFrame picks no asset.
   */
  internal var mode = UnionRoomMode.QUEUE

  /**
   * inflate must run before initViewData, because the lazy view lookups need the inflated
   * children. The isRegistered guard avoids EventBus throwing on a second register of the same
   * subscriber.
   */
  init {
    View.inflate(context, R.layout.view_live_union_video_pk, this)
    initViewData()
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    initListener()
  }

  // 列表刷新后，将各主播条目的视频容器交给播放器
  @SuppressLint("HandlerLeak")
  inner class UnionPkHandler : Handler() {
    /**
     * Only what == 0 is handled. For each position in uids it asks the RecyclerView for the
     * laid-out holder and collects its fl_rtc_layout. Positions whose holder is not yet laid out
     * are skipped, so listRtc can be shorter than uids. The collected containers go to the player,
     * and the full uid order goes to LiveUnionLinkerManager.
     */
    override fun handleMessage(msg: Message) {
      if (msg.what == 0) {
        val tempList = uids
        LogUtil.logInfoTagged(TAG, "handleMessage uids = $tempList, data size = ${data.size}, rvSelf is null = ${rvSelf == null}")
        val listRtc = mutableListOf<FrameLayout>()
        for (index in 0 until uids.size) {
          val holder = rvSelf?.findViewHolderForLayoutPosition(index)
          val itemView = holder?.itemView
          val rtcLayout = itemView?.findViewById<FrameLayout>(R.id.fl_rtc_layout)
          LogUtil.logInfoTagged(TAG, "handleMessage i = $index, uid = ${uids[index]}, holder = $holder, itemView = $itemView, rtcLayout = $rtcLayout")
          if (rtcLayout != null) {
            val uid = uids[index]
            val widthFras = rtcLayout.width
            val heightFras = rtcLayout.height
            LogUtil.logInfoTagged(TAG, "handleMessage i = $index, uid = $uid, frameLayout = [$widthFras, $heightFras]")
            listRtc.add(rtcLayout)
          }
        }
        AgoraAgentDelegate.initPlayer(listRtc)
        LiveUnionLinkerManager.getInstance().changeUnionLiveUsers(uids)
      }
    }
  }

  /**
   * size is the red-side count from updatePkData. Example: PK_TEAM with 1 red anchor uses the big
   * team layout, and with 3 red anchors uses the regular team layout. PK_ROUND ignores size and
   * chooses by the manager's period, with 4 selecting the def layout. Any mode not listed returns
   * 0.
   */
  private fun getLayoutWithSize(size: Int): Int {
    val isOne = size == 1
    return when (mode) {
      UnionRoomMode.PK_SCUFFLE -> if (isOne) R.layout.view_live_union_video_pk_2 else R.layout.item_live_mix_scuffle_layout
      UnionRoomMode.PK_TEAM -> if (isOne) R.layout.item_live_mix_team_layout_big else R.layout.item_live_mix_team_layout
      UnionRoomMode.PK_ROUND -> {
        val period = LiveUnionManager.getInstance().period
        if (period == 4) R.layout.item_live_mix_def_pk_layout else R.layout.item_live_mix_pk_layout
      }
      UnionRoomMode.PK_TEAM_OUT -> if (isOne) R.layout.item_live_mix_team_layout_big else R.layout.item_live_mix_team_layout
      else -> 0
    }
  }

  /**
   * Adds the mode listener and reacts to the progress view's per-second countdown callback. The
   * center countdown and frame are shown only in the last 30 seconds.
   */
  private fun initListener() {
    LiveUnionManager.HolderInstance.unionRoomModeListener.add(liveUnionRoomModeListener)
    unionPKProgressTimeView?.setUnionPKTimeListener(object : UnionPKProgressTimeView.UnionPKTimeListener {
      override fun pk30Seconds(second: Int) {
        when {
          // Below one second, the round is over for display purposes, so both the center countdown
          // and the frame are hidden.
          second < 1 -> {
            unionPKCenterTimeView?.visibility = GONE
            pagUnionPkFrame?.visibility = GONE
          }
          // Within the last 30 seconds and not in mini mode, the center countdown is shown. The
          // frame animation starts only on multiples of ten and only if it is not already visible.
          // Example: second = 20 with the frame hidden launches showPkFrame, while second = 19
          // does nothing more.
          second <= 30 -> {
            if (!mini) {
              // 显示 30秒倒计时
              if (unionPKCenterTimeView?.visibility != VISIBLE) {
                unionPKCenterTimeView?.visibility = VISIBLE
              }
              val frame = pagUnionPkFrame
              if (frame != null && frame.visibility != VISIBLE && (second % 10 == 0)) {
                fragmentActivity.lifecycleScope.launch {
                  showPkFrame()
                }
              }
            }
          }
        }
        // Runs for every tick, including ticks above 30 and ticks while mini, so the center view's
        // text stays current even while hidden.
        unionPKCenterTimeView?.updateUI(second)
      }

      override fun acivPKBgRushVisible(visible: Boolean) {
      }
    })
  }

  /**
   * The progress view is set to room type 1. The two dimensions are cached here because changeMini
   * subtracts them from the video height.
   */
  private fun initViewData() {
    unionPKProgressTimeView?.mixScuffleRoomType = 1
    pkTimeViewHeight = resources.getDimensionPixelSize(R.dimen.y96)
    pkProgressViewHeight = resources.getDimensionPixelSize(R.dimen.x26)
  }

  // 拉取主播关注状态并刷新对应条目
  fun fetchAnchorFollowState() {
    // Each call adds another observer owned by the activity. For every anchor in data, it scans
    // the response for the same uid, copies follow and rebinds only that row with payload 2. The
    // scan stops at the first match.
    vm.getAnchorFollow().observe(fragmentActivity) { response ->
      if (response.isSucces() && response.data != null) {
        data.forEachIndexed { position, anchor ->
          anchor.mini = mini
          if (response.data != null) {
            for (index in 0 until response.data!!.size) {
              val followBean: UnionAnchorFollowBean = response.data!![index]
              if (followBean.uid == anchor.uid) {
                anchor.follow = followBean.follow
                selfAdapter?.notifyItemChanged(position, 2)
                break
              }
            }
          }
        }
      }
    }
  }

  /**
   * Each mode observes its own board LiveData with the activity as owner, and only successful
   * responses with data are applied. Calling this again adds another observer.
   */
  private fun layoutPK() {
    LogUtil.logInfoTagged(TAG, "layoutPK mode = $mode")
    when (mode) {
      UnionRoomMode.PK_SCUFFLE -> {
        // 混战
        val data = vm.fightPersonalBoard(LiveUnionManager.getInstance().lid)
        // For scuffle, the anchors arrive as one flat list; volumes are applied first, and the
        // progress bar is set to type 1 before the list is split into two sides.
        data.observe(fragmentActivity) {
          if (it.isSucces() && it.data != null) {
            // 设置用户音量相关
            setFightAnchorVolume(it.data?.anchorFightDetailList)
            // 设置分数显示
            unionPKProgressTimeView?.changePbType(1)
            unionPKProgressTimeView?.updateTime(it.data?.remainSecond ?: 0, it.data?.period
                ?: 1)
            val anchorFightDetailList = it.data?.anchorFightDetailList
            if (!anchorFightDetailList.isNullOrEmpty()) {
              // 出现了主播被淘汰的情况，直接将主播放都动画列表里面
              it.data?.anchorFightDetailList?.forEach {
                if (it.lose) {
                  // Anchors already eliminated are marked as animated so their elimination
                  // animation does not replay. updatePkData clears this set, and setList adds back
                  // every anchor whose lose flag is set.
                  selfAdapter?.alreadyAnimUids?.add(it.uid)
                }
              }
              spiltHalfList(it.data?.anchorFightDetailList)
            }
          }
        }
      }
      UnionRoomMode.PK_TEAM -> {
        // 红蓝组队
        val data = vm.fightTeamBoard(LiveUnionManager.getInstance().lid)
        // The blue list is passed first, so updatePkData flags blue anchors as self. The blue
        // count is also passed to the progress view, and each anchor receives the board's
        // winTeamId.
        data.observe(fragmentActivity) {
          if (it.isSucces() && it.data != null) {
            // 设置用户音量
            setFightAnchorVolume(it.data?.blueTeamAnchorList)
            setFightAnchorVolume(it.data?.redTeamAnchorList)
            unionPKProgressTimeView?.updateTime(it.data?.remainSecond ?: 0,
                it.data?.period ?: 1, it.data?.blueTeamAnchorList?.size ?: 0)
            unionPKProgressTimeView?.updateScore(it.data?.blueTeamScore ?: 0, it.data?.redTeamScore
                ?: 0, 0)
            unionPKProgressTimeView?.changePbType(0)

            for (anchor in it.data?.blueTeamAnchorList ?: listOf()) {
              anchor.winTeamId = it.data.winTeamId
            }
            for (anchor in it.data?.redTeamAnchorList ?: listOf()) {
              anchor.winTeamId = it.data.winTeamId
            }
            updatePkData(it.data?.blueTeamAnchorList ?: listOf(), it.data?.redTeamAnchorList ?: listOf())
          }
        }
      }
      UnionRoomMode.PK_ROUND -> {
        // 跨房 红蓝
        val data = vm.fightCrossWheelBoard()
        // The target live id is stored before building CrossFightModule, which pairs this room's
        // lid with that target. Each anchor's mic and volume state is cached in the managers so
        // swapListPointer can read it later.
        data.observe(fragmentActivity) {
          if (it.isSucces() && it.data != null) {
            setFightAnchorVolume(it.data?.selfAnchorDetailList)
            setFightAnchorVolume(it.data?.targetAnchorDetailList)
            setLinkVoiceTarget(it.data)
            LiveUnionManager.getInstance().targetUnLiveId = it.data?.targetUnLiveId ?: 0L
            LiveUnionLinkerManager.getInstance().setCrossFightModule(CrossFightModule(
                "ULIVE", LiveUnionManager.getInstance().lid, "ULIVE",
                LiveUnionManager.getInstance().targetUnLiveId))
            unionPKProgressTimeView?.updateTime(it.data?.remainSecond ?: 0, it.data?.period ?: 1)
            unionPKProgressTimeView?.changePbType(2)
            unionPKProgressTimeView?.updateScore(it.data?.selfScore ?: 0, it.data?.targetScore ?: 0, 0)
            for (anchor in it.data?.selfAnchorDetailList ?: listOf()) {
              LiveUnionManager.getInstance().micCloseMap.put(anchor.uid, anchor.micClose)
              LiveUnionLinkerManager.getInstance().volumeMap.put(anchor.uid, anchor.volume)
            }
            for (anchor in it.data?.targetAnchorDetailList ?: listOf()) {
              LiveUnionManager.getInstance().micCloseMap.put(anchor.uid, anchor.micClose)
              LiveUnionLinkerManager.getInstance().volumeMap.put(anchor.uid, anchor.volume)
            }

            // Period 4 is treated as finished: the winning side is mapped to a team name and every
            // anchor is shown individually. Example: winUnLiveId equal to selfUnLiveId gives
            // "BLUE" to all anchors, equal to targetUnLiveId gives "RED", and anything else gives
            // "" for a draw.
            if (it.data?.period == 4) {
              // 比赛直接结束状态 显示 胜负 获胜状态
              val winUnLiveId = it.data?.winUnLiveId ?: 0L
              val teamName = when (winUnLiveId) {
                it.data?.selfUnLiveId -> {
                  "BLUE"
                }
                it.data?.targetUnLiveId -> {
                  "RED"
                }
                else -> "" // 平局
              }
              for (anchor in it.data?.selfAnchorDetailList ?: listOf()) {
                anchor.winTeamId = teamName
              }
              for (anchor in it.data?.targetAnchorDetailList ?: listOf()) {
                anchor.winTeamId = teamName
              }
              updatePkData(it.data?.selfAnchorDetailList
                  ?: listOf(), it.data?.targetAnchorDetailList ?: listOf())
            } else {
              // 正常跨房PK
              it.data.selfAnchorDetail.anchorList = it.data.selfAnchorDetailList
              it.data.targetAnchorDetail.anchorList = it.data.targetAnchorDetailList
              updatePkData(listOf(it.data.selfAnchorDetail), listOf(it.data.targetAnchorDetail))
            }
          }
        }
      }
      UnionRoomMode.PK_TEAM_OUT -> { // 跨房 红蓝组队
        // Same flow as the cross-room round, but the winner name is computed on every update
        // regardless of period, and anchors are always listed individually.
        val data = vm.fightCrossTeamBoard()
        data.observe(fragmentActivity) {
          if (it.isSucces() && it.data != null) {
            setFightAnchorVolume(it.data?.selfAnchorDetailList)
            setFightAnchorVolume(it.data?.targetAnchorDetailList)
            setLinkVoiceTarget(it.data)
            LiveUnionManager.getInstance().targetUnLiveId = it.data?.targetUnLiveId ?: 0L
            LiveUnionLinkerManager.getInstance().setCrossFightModule(CrossFightModule(
                "ULIVE", LiveUnionManager.getInstance().lid, "ULIVE",
                LiveUnionManager.getInstance().targetUnLiveId))
            val winUnLiveId = it.data?.winUnLiveId ?: 0L
            val teamName = when (winUnLiveId) {
              it.data?.selfUnLiveId -> {
                "BLUE"
              }
              it.data?.targetUnLiveId -> {
                "RED"
              }
              else -> "" // 平局
            }
            for (anchor in it.data?.selfAnchorDetailList ?: listOf()) {
              LiveUnionManager.getInstance().micCloseMap.put(anchor.uid, anchor.micClose)
              LiveUnionLinkerManager.getInstance().volumeMap.put(anchor.uid, anchor.volume)
              anchor.winTeamId = teamName
            }
            for (anchor in it.data?.targetAnchorDetailList ?: listOf()) {
              LiveUnionManager.getInstance().micCloseMap.put(anchor.uid, anchor.micClose)
              LiveUnionLinkerManager.getInstance().volumeMap.put(anchor.uid, anchor.volume)
              anchor.winTeamId = teamName
            }
            unionPKProgressTimeView?.updateTime(it.data?.remainSecond ?: 0, it.data?.period ?: 1)
            unionPKProgressTimeView?.changePbType(2)
            unionPKProgressTimeView?.updateScore(it.data?.selfScore ?: 0, it.data?.targetScore ?: 0, 0)
            updatePkData(it.data?.selfAnchorDetailList
                ?: listOf(), it.data?.targetAnchorDetailList ?: listOf())
          }
        }
      }
      else -> {}
    }

  }

  /**
   * The first list is treated as the blue/self side and the second as the red side. The method
   * rebuilds uids, picks the adapter and grid, orders the items, stores them via setList and then
   * schedules the handler that binds the video containers.
   */
  fun updatePkData(blueTeamAnchorList: List<UnionPKFightAnchor>, redTeamAnchorList: List<UnionPKFightAnchor>) {
    val tempRedList = redTeamAnchorList
    val tempBlueList = blueTeamAnchorList
    val redSize = tempRedList.size
    val blueSize = tempBlueList.size
    LogUtil.logInfoTagged(TAG, "updatePkData \n redTeamAnchorList(${redSize}个) = $redTeamAnchorList, \n blueTeamAnchorList(${blueSize}个) = $blueTeamAnchorList")
    uids.clear()
    // 标记蓝方与红方主播
    val teamDataRed = blueTeamAnchorList.filter { it.uid > 0 }
    for (anchor in teamDataRed) {
      anchor.isSelf = true
    }
    val teamDataBlue = redTeamAnchorList.filter { it.uid > 0 }
    for (anchor in teamDataBlue) {
      anchor.isSelf = false
    }
    // Three or more red anchors switch to the top/bottom arrangement. Fewer than three use paired
    // rows.
    var isVertical = redSize >= 3

    // 清空执行动画的用户对象列表
    selfAdapter?.alreadyAnimUids?.clear()
    rvSelf?.let {
      // Called on this view, not on the RecyclerView. Returning false means the touch is not
      // consumed.
      setOnTouchListener { _, _ -> false }
      val nextLayoutId = getLayoutWithSize(redSize)
      // The adapter is recreated only when the layout changes, so rebinding with the same layout
      // keeps the existing adapter instance.
      if (selfAdapter == null || selfAdapter?.layoutId != nextLayoutId) {
        selfAdapter = LiveUnionPkAdapter(mode, nextLayoutId)
        it.adapter = selfAdapter
      }
      // Example: 3 vs 3 gives span 3, so the blue row sits above the red row. 2 vs 2 gives span 2.
      it.layoutManager =
          if (isVertical) GridLayoutManager(fragmentActivity, redSize) else GridLayoutManager(fragmentActivity, 2)
    }

    var combinePKData = mutableListOf<UnionPKFightAnchor>()
    when {
      isVertical -> {
        combinePKData.addAll(blueTeamAnchorList)
        uids.addAll(blueTeamAnchorList.map { it.uid })
        combinePKData.addAll(redTeamAnchorList)
        uids.addAll(redTeamAnchorList.map { it.uid })
        changeToTopBottomLayout()
      }
      else -> {
        // 重新排列十字型数据
        // Pairs run to the larger team; past the smaller team's end its side of the pair is left out.
        for (index in 0 until maxOf(redSize, blueSize)) {
          blueTeamAnchorList.getOrNull(index)?.let {
            combinePKData.add(it)
            uids.add(it.uid)
          }
          redTeamAnchorList.getOrNull(index)?.let {
            combinePKData.add(it)
            uids.add(it.uid)
          }
        }
        changeToLeftRightLayout()
      }
    }

    // The list is set before the message is posted, so the handler sees the new uids and the
    // adapter's new rows.
    setList(combinePKData)

    // The message is posted rather than handled inline, so it runs after the RecyclerView has laid
    // out the new rows and their containers exist.
    handler.sendEmptyMessage(0)
  }

  /**
   * 显示PK帧动画
   */
  fun showPkFrame() {
    // Scuffle and round modes never show the frame; QUEUE reaches the asset choice but gets no
    // path, so nothing loads. pairSize is the number of rows of pairs. Example: 6 anchors give 3,
    // which selects the 6p asset, and any other count selects the 2p asset.
    if (!mode.isPkScuffle() && !mode.isPkRound()) {
      pagUnionPkFrame?.visibility = VISIBLE
      val pairSize = data.size / 2

      var assetPath = ""
      with(mode) {
        when (this) {
          UnionRoomMode.PK_TEAM -> {
            assetPath = if (pairSize == 3) "pag/union_pk_frame_team_6p.pag"
            else "pag/union_pk_frame_team_2p.pag"
          }
          UnionRoomMode.PK_TEAM_OUT -> {
            assetPath = if (pairSize == 3) "pag/union_pk_frame_team_6p.pag"
            else "pag/union_pk_frame_team_2p.pag"
          }
          else -> {}
        }
      }

      pagUnionPkFrame?.setScaleMode(PAGScaleMode.Zoom)
      val pagView = pagUnionPkFrame
      val context = context
      var pagFile: PAGFile? = null
      // An asset load is tried first, then a load by plain path; if both return null, only a log
      // line is written.
      if (assetPath.isNotEmpty() && context != null && pagView != null) {
        pagFile = PAGFile.Load(context.assets, assetPath)
        if (pagFile == null) {
          pagFile = PAGFile.Load(assetPath)
        }

        if (pagFile == null) {
          LogUtil.logInfoTagged("PAG", "pag load error: file = $pagFile, assetPath = $assetPath")
        } else {
          val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
          pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
          composition.addLayer(pagFile)
          pagView.setComposition(composition)
          // A repeat count of 0 makes the PAG view loop until it is hidden, so visibility is what
          // ends the animation.
          pagView.setRepeatCount(0)

          pagView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {}

            override fun onAnimationEnd(view: PAGView?) {}

            override fun onAnimationCancel(view: PAGView?) {}

            override fun onAnimationRepeat(view: PAGView?) {}

            override fun onAnimationUpdate(view: PAGView?) {}
          })

          pagView.play()
        }
      }

      // The view is made visible before loading even when no asset loads, and this countdown with
      // 1 hides it again in either case.
      1.countDownCoroutines {
        pagUnionPkFrame?.visibility = GONE
      }
    }
  }

  /**
   * 分解 普通+混战 数据
   */
  fun spiltHalfList(it: List<UnionPKFightAnchor>?) {
    // Only non-empty lists of even length are split; other lists are ignored, so the view keeps
    // its previous content. Example with [a, b, c, d]: the sides are [a, d] and [b, c]. Two
    // anchors give [a] and [b]. Six anchors give [a, b, c] and [f, e, d], because the second half
    // is reversed.
    val halfData = it
    LogUtil.logInfoTagged(TAG, "spiltHalfList it(${halfData?.size ?: 0}) = $halfData")
    if (!halfData.isNullOrEmpty()) {
      if ((halfData.size % 2) == 0) {
        val size = halfData.size / 2
        val pvData: List<UnionPKFightAnchor>
        val avData: List<UnionPKFightAnchor>
        when (size) {
          2 -> {
            pvData = mutableListOf<UnionPKFightAnchor>()
            avData = mutableListOf<UnionPKFightAnchor>()
            pvData.add(halfData[0])
            pvData.add(halfData[halfData.size - 1])
            avData.add(halfData[1])
            avData.add(halfData[halfData.size - 2])
          }
          1 -> {
            pvData = halfData.subList(0, size)
            avData = halfData.subList(size, halfData.size)
          }
          else -> {
            pvData = halfData.subList(0, size)
            // 后半部分倒序排列
            avData = halfData.subList(size, halfData.size).reversed()
          }
        }
        updatePkData(pvData, avData)
      }
    }
  }

  /**
   * 拆分跨房组队数据为两队
   */
  fun spiltHalfListTeamOut(it: List<UnionPKFightAnchor>?): Pair<List<UnionPKFightAnchor>, List<UnionPKFightAnchor>> {
    // The split is the same as spiltHalfList's, except that four anchors give [a, c] and [b, d],
    // and larger halves keep their order. Empty or odd-sized input returns two empty lists.
    val dataHalf = it
    LogUtil.logInfoTagged(TAG, "spiltHalfListTeamOut it(${dataHalf?.size ?: 0}) = $dataHalf")
    if (!dataHalf.isNullOrEmpty() && dataHalf.size % 2 == 0) {
      val size = dataHalf.size / 2
      val pvData: List<UnionPKFightAnchor>
      val avData: List<UnionPKFightAnchor>
      when (size) {
        2 -> {
          pvData = listOf(dataHalf[0], dataHalf[2])
          avData = listOf(dataHalf[1], dataHalf[3])
        }
        else -> {
          pvData = dataHalf.subList(0, size)
          avData = dataHalf.subList(size, dataHalf.size)
        }
      }
      return Pair(pvData, avData)
    }
    return Pair(listOf(), listOf())
  }

  /**
   * 把旧主播的子主播列表移交给当前对战主播，并在其中用旧主播替换对应位置
   */
  fun swapListPointer(oldSelfAnchor: UnionPKFightAnchor,
      loseUuids: List<Long>,
      currentFightAnchor: UnionPKFightAnchor) {
    // Before the swap, the current anchor takes its mic state from micCloseMap (true only if true
    // is stored there) and its volume from volumeMap, defaulting to -1. The old anchor's sub-list
    // is then moved to the current one, and the old anchor is put at the position its own uid held
    // in that list. Lose flags are rewritten only when loseUuids is non-empty.
    with(oldSelfAnchor) {
      // 切换之前，将状态同步 给新对象
      currentFightAnchor.micClose = LiveUnionManager.getInstance().micCloseMap.get(currentFightAnchor.uid) == true
      currentFightAnchor.volume = LiveUnionLinkerManager.getInstance().volumeMap.get(currentFightAnchor.uid)
          ?: -1

      LogUtil.logInfoTagged(TAG, "UL_FIGHT_MUTE_ANCHOR_MIC swapListPointer start \n oldSelfAnchor =" +
          "${this@with}>>>,\n loseUuids = $loseUuids,\n currentFightAnchor = ${currentFightAnchor}>>>")
      // 交换指针
      currentFightAnchor.anchorList = anchorList
      anchorList = null

      val index = currentFightAnchor.anchorList?.indexOfFirst { it.uid == oldSelfAnchor.uid } ?: 0
      currentFightAnchor.anchorList = currentFightAnchor.anchorList?.toMutableList()?.apply {
        removeAt(index)
        add(index, this@with)
      }

      if (loseUuids.isNotEmpty()) {
        currentFightAnchor.anchorList?.forEach {
          it.lose = loseUuids.contains(it.uid)
        }
      }
      LogUtil.logInfoTagged(TAG, "UL_FIGHT_MUTE_ANCHOR_MIC swapListPointer end \n loseUuids = $loseUuids,\n currentFightAnchor = ${currentFightAnchor}>>>")
    }
  }

  /**
   * Read whenever rows are rebound, so each anchor's mini flag follows this value.
   */
  var mini = false
  private var pkProgressViewHeight = 0
  private var pkTimeViewHeight = 0
  /**
   * In full mode, the grid height is the RtcConfig video height minus the time view height, and
   * also minus the progress view height in team and round modes. In mini mode, the given height is
   * used as is. Item sizes depend on the number of pairs: 1 gives half width and full height, 2
   * gives half width and half height, and 3 gives a third of the width and half height. Other
   * counts keep the old sizes. Every row is rebound with payload 300, and the countdown overlays
   * are hidden.
   */
  fun changeMini(mini: Boolean, width: Int, height: Int) {
    this.mini = mini
    val maxHeight = if (!mini) {
      with(mode) {
        when (this) {
          UnionRoomMode.PK_TEAM, UnionRoomMode.PK_TEAM_OUT, UnionRoomMode.PK_ROUND -> (RtcConfig.getPKMixScuffleVideoHeight() - pkProgressViewHeight) - pkTimeViewHeight
          else -> (RtcConfig.getPKMixScuffleVideoHeight()) - pkTimeViewHeight
        }
      }
    } else {
      height
    }
    rvSelf?.layoutParams?.let {
      it.width = width
      it.height = maxHeight
    }
    rvSelf?.setMini(mini)
    // 按每队人数设置条目宽高
    val pairSize = data.size / 2
    selfAdapter?.let {
      when (pairSize) {
        1 -> {
          it.itemWidth = width / 2
          it.itemHeight = maxHeight
        }
        2 -> {
          it.itemWidth = width / 2
          it.itemHeight = maxHeight / 2
        }
        3 -> {
          it.itemWidth = width / 3
          it.itemHeight = maxHeight / 2
        }
      }
    }
    data.forEachIndexed { position, anchor ->
      anchor.mini = this.mini
      selfAdapter?.notifyItemChanged(position, 300)
    }
    unionPKStartView?.mini = mini
    unionPKProgressTimeView?.visibility = if (mini) GONE else VISIBLE
    unionPKCenterTimeView?.visibility = GONE
    pagUnionPkFrame?.visibility = GONE
  }

  // 按主播音量设置其播放音量
  private fun setFightAnchorVolume(data: List<UnionPKFightAnchor>?) {
    data?.forEach {
      AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(it.uid.toInt(), it.volume)
    }
  }

  /**
   * The opposing host becomes a LinkVoiceWindow whose muted flag maps true to 1. With no host, a
   * placeholder with uid -1 is set instead. Call users without userInfo are dropped by mapNotNull,
   * and every kept user also gets its playback volume applied.
   */
  private fun setLinkVoiceTarget(data: UnionFightCrossWheelBean) {
    val targetManagerInfo = data.targetManagerInfo
    val managerWindow = if (targetManagerInfo != null) {
      AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(targetManagerInfo.uid.toInt(), data.targetManagerVolume)
      LinkVoiceWindow(targetManagerInfo.uid,
          targetManagerInfo.name,
          targetManagerInfo.avatar,
          targetManagerInfo.hideUser,
          if (data.targetManagerMuteMic == true) 1 else 0,
          data.targetManagerVolume,
          0,
          true, animation = data.targetManagerAnimation)
    } else {
      LinkVoiceWindow(-1L, "暂无主持", null, false, 0, 0, 0, true)
    }
    LiveUnionLinkerManager.getInstance().setLinkVoiceTargetManager(managerWindow)

    val targetCallUserInfoList = data.targetCallUserInfoList ?: listOf<ULiveVoiceCallUserInfo>() //用戶

    val userWindowList = targetCallUserInfoList.mapNotNull { userInfo ->
      val callUserInfo = userInfo.userInfo
      if (callUserInfo != null) {
        AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(callUserInfo.uid.toInt(), userInfo.volume)
        return@mapNotNull LinkVoiceWindow(callUserInfo.uid,
            callUserInfo.name,
            callUserInfo.avatar,
            callUserInfo.hideUser,
            userInfo.mikeStatus,
            userInfo.volume,
            0,
            false,
            animation = userInfo.animation)
      } else {
        return@mapNotNull null
      }
    }
    LiveUnionLinkerManager.getInstance().setLinkVoiceTargetUser(userWindowList)
  }


  private fun changeToLeftRightLayout() {}

  private fun changeToTopBottomLayout() {}

  /**
   * The input is copied before data is cleared, so passing data itself does not empty the source.
   * A null or empty list leaves the current rows untouched. Eliminated anchors are added to the
   * animated set before the adapter and LiveUnionManager receive the list.
   */
  private fun setList(combinedPKData: List<UnionPKFightAnchor>?) {
    if (combinedPKData?.isNotEmpty() == true) {
      val tempData = ArrayList(combinedPKData)
      data.clear()
      data.addAll(tempData)
      data.forEach {
        LogUtil.logInfoTagged(TAG, "setList 设置列表数据前添加已淘汰主播 uid -> lose = ${it.lose}, uid = ${it.uid}")
        if (it.lose) {
          selfAdapter?.alreadyAnimUids?.add(it.uid)
        }
      }
      LogUtil.logInfoTagged(TAG, "setList 添加进已淘汰主播列表 alreadyAnimUids = ${selfAdapter?.alreadyAnimUids}")
      selfAdapter?.setList(data)
      LiveUnionManager.getInstance().pkAnchorList = data
    }
  }

  /**
   * The predicate decides which positions get a partial rebind with the given payload, while every
   * anchor's mini flag is synced regardless of the predicate.
   */
  @SuppressLint("NotifyDataSetChanged")
  private fun setListPayload(payLoad: Any?, function: (Int, UnionPKFightAnchor) -> Boolean) {
    data.forEachIndexed { position, anchor ->
      anchor.mini = this.mini
      if (function(position, anchor)) {
        selfAdapter?.notifyItemChanged(position, payLoad)
      }
    }
  }

  /**
   * Parallel to the row order in data. It is rebuilt by updatePkData and read by the handler.
   */
  private val uids = mutableListOf<Long>()

  /**
   * 切换模式（混战、组队等）
   */
  private fun setMode(mode: UnionRoomMode) {
    // 更新到最新的模式状态，再更新各个 PK View
    with(mode) {
      // Only modes flagged isOldPKMode or isQueue are applied; any other mode leaves the stored
      // mode and the view unchanged. QUEUE just hides the frame, and every other accepted mode
      // loads its board.
      if (this.isOldPKMode || this.isQueue) {
        printCallStack("agora setmode old = ${this@LiveUnionVideoPkView.mode}, new = $this", 10)
        this@LiveUnionVideoPkView.mode = this
        when (this) {
          UnionRoomMode.QUEUE -> {
            //无模式
            pagUnionPkFrame?.visibility = GONE
          }
          else -> layoutPK()
        }

      }
    }
  }

  /**
   * Undoes the EventBus registration from init and the listener added in initListener, so neither
   * keeps a reference to this view after detach.
   */
  override fun onDetachedFromWindow() {
    EventBus.getDefault().unregister(this)
    LiveUnionManager.HolderInstance.unionRoomModeListener.remove(liveUnionRoomModeListener)
    super.onDetachedFromWindow()
  }

  /* 轮次变更，清除pk动画存储列表，准备重新播放 */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onPeriodChange(e: CommonEvent<Int>) {
    // From period 2 on, rows are rebound with payload 16 so the adapter can reset the previous
    // round's elimination state. Period 1 and a missing period (mapped to -1) do nothing.
    when (e.type) {
      EventType.UnionPkPeriodChange -> {
        LogUtil.logInfoTagged(TAG, "onPeriodChange e = $e")
        val period = e.data ?: -1
        if (period >= 2) {
          //不是首轮，清除已亡数据
          for (i in 0..data.size) {
            selfAdapter?.notifyItemChanged(i, 16)
          }
        }
      }
      else -> {}
    }
  }

  /**
   * 组局所有相关的消息回调，按照顺序放入当前线程
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onStatusChanged(event: PayloadWrapper<*>?) {
    // && binds tighter than ||, so an event is dropped when it is null, when its excludes list
    // contains the current user's uid, or when its type is not in RELATED_PAYLOAD.
    if (event == null || event.excludes != null && event.excludes!!.contains(UserManager.getInstance().myUid) || event.payloadType.notIn(RELATED_PAYLOAD)) {
      // 如果 当前 payload 为空 或者 uid 在排除uid列表里面 或者 非 组局消息 直接跳过
      return
    }
    val payloadType = event.payloadType
    val payload = event.payload
    LogUtil.logInfoTagged(TAG, "onStatusChanged payloadType = $payloadType, payload = $payload")
    fragmentActivity.lifecycleScope.launch {
      handleStatusChanged(event)
    }
  }

  /**
   * Checks each top-level anchor first and then its nested anchorList, returning the first uid
   * match. This finds side members even in the collapsed cross-room layout, and returns null when
   * nothing matches.
   */
  fun findAnchor(uid: Long): UnionPKFightAnchor? {
    for (anchor in data) {
      if (anchor.uid == uid) {
        return anchor;
      } else if (anchor.anchorList != null) {
        anchor.anchorList!!.forEach {
          if (it.uid == uid) {
            return it
          }
        }
      }
    }
    return null
  }
}
