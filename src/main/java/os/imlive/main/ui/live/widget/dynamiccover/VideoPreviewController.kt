/*
 * Watches a RecyclerView's scroll state and, each time scrolling comes to rest, calls
 * findAndPlayVideoNowPreview with the list and the current findViewListener. bind() attaches one
 * shared listener, and playFirst() runs the same check without waiting for a scroll. Calls need
 * bind() first, because playFirst dereferences rv.
 */
package os.imlive.main.ui.live.widget.dynamiccover

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import android.os.Build
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import java.util.LinkedList
import kotlinx.coroutines.Job
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.kt.alphaAnim
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.isCompletelyVisible
import os.imlive.main.kt.notIn
import os.imlive.main.pusher.agora.AgoraPreviewAgent
import os.imlive.main.pusher.agora.PlayerListener
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager

/**
 * 视频预览控制器：监听列表滚动，停止滑动时查找并播放预览视频
 */
class VideoPreviewController<T : View>(
    private val needCompletelyVisibleView: T? = null,
    context: WeakReference<FragmentActivity>
) {
    var rv: RecyclerView? = null

    /**
     * The default looks a view up by id in parent and ignores index; replace it to choose views by
     * position.
     */
    var findViewListener: OnFindViewListener = object : OnFindViewListener {
        override fun findView(parent: View, id: Int, index: Int): View {
            return parent.findViewById(id)
        }
    }

    private val myScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            private var mIsScrolling = false

            fun checkPlay(recyclerView: RecyclerView) {
                findAndPlayVideoNowPreview(
                    recyclerView,
                    findViewListener
                )
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any state other than idle, such as dragging or settling, counts as scrolling, so
                // the check runs only once motion stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("AgoraVideoPreview", "停止滑动")
                    mIsScrolling = false
                    checkPlay(recyclerView)
                } else {
                    Log.e("AgoraVideoPreview", "开始滑动")
                    mIsScrolling = true
                }
            }
        }
    }

    fun bind(recyclerView: RecyclerView): VideoPreviewController<*> {
        rv = recyclerView

        // Removing first keeps a repeated bind on the same list from registering the listener
        // twice.
        rv!!.removeOnScrollListener(myScrollListener)

        rv!!.addOnScrollListener(myScrollListener)

        return this
    }

    /**
     * 可以调用这个方法触发第一次播放
     */
    fun playFirst() {
        // The check runs now and again 150 ms later, after the list has had time to lay out.
        rv?.postDelayed({
            myScrollListener.checkPlay(rv!!)
        }, 150)
        myScrollListener.checkPlay(rv!!)
    }
}

/*
 * Plays a live video preview inside one grid cell's ConstraintLayout at a time, chosen from the
 * visible children of a RecyclerView. The scroll helpers pick the first fully visible child that
 * has a container and call refreshPreview, which fades the cell and runs preview. preview reads
 * the anchor list from the container's tags, tears down any previous preview, creates one
 * FrameLayout slot per anchor, joins the channel through AgoraPreviewAgent and starts a countdown
 * that hides the preview again. Every call shares top-level state: the weak container reference,
 * the current channel and module ids, the anchor online list and the render-start list. The player
 * listener acts only when its channel matches both currChannelId and the container's channel tag;
 * it sizes the container and arranges the slots as one, two side by side, or a two-by-two grid,
 * while hideItemPreview and enterPreviewLive reset the state and remove the slots.
 */
// 视频预览管理类

private const val logTag = "AgoraVideoPreview"
/**
 * The one countdown shared by all previews. preview replaces it, and hideItemPreview and
 * enterPreviewLive cancel it and set it to null, so an old countdown cannot fire against a newer
 * preview.
 */
private var countdownJob: Job? = null

/**
 * Fade duration handed to alphaAnim each time refreshPreview runs.
 */
private const val ANIM_TIME_PREVIEW = 1000L

/**
 * 主播uid与在线状态（1为在线）的集合，第一个为本窗口的主播
 */
var streamUidOnlineMaps: MutableList<HashMap<Long, Int>> = mutableListOf()

/**
 * 当前主播启动渲染的uid，与[streamUidOnlineMaps]所有的uid语义相同，只是证明onVideoRenderStart已启动
 */
private var streamUidsRenderStart: MutableList<Long> = mutableListOf()

/**
 * Weak reference to the container that currently hosts the preview. The listener callbacks,
 * hideItemPreview, enterPreviewLive and resume act only on it, and skip their view work once it
 * has been collected.
 */
private var lastConstraintLayout: WeakReference<ConstraintLayout>? = null

/**
 * preview calls this after tearing down the old preview, so later callbacks and hides target the
 * new container.
 */
fun setLastConstraintLayout(constraintLayout: ConstraintLayout) {
    lastConstraintLayout = WeakReference(constraintLayout)
}

/**
 * 存储当前频道的id
 */
var currChannelId: String? = ""

/**
 * Read from the container's tag when preview starts. hideItemPreview keeps currChannelId and this
 * value when it is called with the same id, and resets both otherwise.
 */
var moduleId: Long = 0

/**
 * Registered with AgoraPreviewAgent through initContext on every preview. Each handled callback
 * first checks currChannelId, then posts to the container and re-checks the container's channel
 * tag inside the post, because the container may be showing another channel by the time the post
 * runs.
 */
private val playerListener = object : PlayerListener {
    override fun onJoinChannelSuccess(uid: Int) {

    }

    // Example with two anchors sending 720x1280 into a container 1080 wide: calculateLayoutSize
    // gives 1440x1280, so the real height is 1080*1280/1440 = 960 and each half slot is 960 high.
    // With four anchors it gives 1440x2560, a height of 1920 and rows of 960.
    override fun onVideoRenderStart(channelId: String?, uid: Long, videoWidth: Int, videoHeight: Int) {
        // 按主播数量换算后的布局宽高
        var layoutWidth = videoWidth
        // Both values are captured and overwritten inside the post, so they hold the scaled size
        // only after calculateLayoutSize has run. When videoWidth is not positive they keep the
        // raw size.
        var layoutHeight = videoHeight
        Log.d(logTag, "onVideoRenderStart channelId=$channelId uid=$uid videoWidth=$videoWidth videoHeight=$videoHeight")
        ((lastConstraintLayout?.get())?.takeIf {
            // Drops the callback when no channel is current, for example after hideItemPreview
            // reset it to empty, or when the callback belongs to another channel.
            currChannelId?.isNotEmpty() == true && currChannelId == channelId
        })?.run clContainer@{
            post {
                // takeIf turns an empty tag into null, so an empty channel tag never matches.
                if ((getTag(R.id.imlive_live_preview_channel_id) as? String)?.takeIf { it.isNotEmpty() } != channelId) {
                    // 当前容器的频道与回调的频道不一致，本次更新无意义
                    return@post
                }
                // 添加uid的onVideoRenderStart回调监听，保证所有的连麦用户的视频画面均加载完成后进行布局
                streamUidsRenderStart.add(uid)
                // Each callback appends one entry, so a uid reported twice is counted twice in the
                // size comparisons below.
                val userSize = streamUidOnlineMaps.size
                // With an empty anchor list there is nothing to lay out; the last else branch
                // hides the label.
                if (userSize > 0) {
                    // 对于onVideoRenderStart回调，需等待视频画面加载完之后需要设置一个固定的高宽比，计算需设置的clContainer的真实高度
                    var clContainerRealHeight = 0
                    // A width that is zero or negative is skipped, so the division below never
                    // divides by zero. The real height then stays 0 and the label ends hidden.
                    if (videoWidth > 0) {
                        // The scaling uses the number of anchors rendered so far, not the number
                        // expected. The full layout below therefore runs only once the two counts
                        // match.
                        val videoSize = calculateLayoutSize(streamUidsRenderStart.size, layoutWidth, layoutHeight)
                        layoutWidth = videoSize.first
                        layoutHeight = videoSize.second
                        // 例如videoWidth=2，videoHeight=4 clContainer.width=1280 实际尺寸高度=1280*4/2=2560
                        clContainerRealHeight = width * layoutHeight / layoutWidth
                    }
                    Log.d(logTag, "onVideoRenderStart streamUidsRenderStart=$streamUidsRenderStart streamUidOnlineMaps=$streamUidOnlineMaps")
                    // Fast path: when the first render start comes from this window's own anchor,
                    // the first entry in the online list, its slot is laid out at once without
                    // waiting for the others. layoutSingle picks the single, main or first slot by
                    // the total anchor count.
                    if (streamUidsRenderStart.size == 1) {
                        val uids = streamUidOnlineMaps.first().keys
                        if (uids.firstOrNull() == uid) {
                            layoutSingle(this, layoutWidth, layoutHeight, clContainerRealHeight, layoutParams as FrameLayout.LayoutParams)
                            // tvOnline is a View stored in the container's tags. It is shown only
                            // when a positive height was computed.
                            val tvOnline = getTag(R.id.tvOnline) as? View
                            tvOnline?.visibility = when (clContainerRealHeight > 0) {
                                true -> View.VISIBLE
                                else -> View.INVISIBLE
                            }
                            // Returning here skips the all-rendered check below. For a single
                            // anchor, that check would otherwise run the same layout a second
                            // time.
                            return@post
                        }
                    }
                    // The full layout is applied only when the render-start count equals the
                    // anchor count. Earlier callbacks only keep the label hidden.
                    if (streamUidsRenderStart.size == streamUidOnlineMaps.size) {
                        // 所有主播的画面均已开始渲染，按主播数量进行布局
                        val streamUidsOriginal = streamUidOnlineMaps.map {
                            it.keys.first()
                        }
                        (layoutParams as? FrameLayout.LayoutParams)?.run {
                            Log.d(logTag, "onVideoRenderStart updateLP=${channelId} clContainer.width=${this@clContainer.width} clContainer.height=${this@clContainer.height} " +
                                    "clContainerRealHeight=$clContainerRealHeight streamUidsOriginal=$streamUidsOriginal streamUidsRenderStart=$streamUidsRenderStart")
                            // Both lists must hold the same uids in equal number. If a render
                            // start came from a uid that is not in the online list, the else
                            // branch falls back to sizing only the local slot.
                            if (streamUidsOriginal.containsAll(streamUidsRenderStart) && streamUidsOriginal.size == streamUidsRenderStart.size) {
                                val userSize = streamUidOnlineMaps.size
                                when {
                                    userSize == 1 -> {
                                        // 单主播开播模式
                                        layoutSingle(this@clContainer, layoutWidth, layoutHeight, clContainerRealHeight, this)
                                    }
                                    userSize == 2 -> {
                                        // 两个主播左右分屏显示
                                        val clLiveUserMainId = R.id.clLiveUserMain
                                        val clLiveUserPkId = R.id.clLiveUserPk
                                        val clLiveUserMain = findViewById<FrameLayout>(clLiveUserMainId)
                                        val clLiveUserPk = findViewById<FrameLayout>(clLiveUserPkId)
                                        // Both slots exist only when addVideoContainer ran for two
                                        // anchors; otherwise nothing changes.
                                        if (clLiveUserMain != null && clLiveUserPk != null) {
                                            // this is the container's FrameLayout params, so the
                                            // container takes the computed height.
                                            this.height = clContainerRealHeight
                                            // Main and Pk are chained to each other between the
                                            // parent's start and end, with Main on the start side.
                                            // With width 0 (match constraint) the two slots split
                                            // the width equally.
                                            ConstraintSet().run {
                                                clone(this@clContainer)
                                                connect(clLiveUserMain.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                                                connect(clLiveUserMain.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                                                connect(clLiveUserMain.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                                                connect(clLiveUserMain.id, ConstraintSet.END, clLiveUserPk.id, ConstraintSet.START)
                                                connect(clLiveUserPk.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                                                connect(clLiveUserPk.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                                                connect(clLiveUserPk.id, ConstraintSet.START, clLiveUserMain.id, ConstraintSet.END)
                                                connect(clLiveUserPk.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                                                applyTo(this@clContainer)
                                            }
                                            (clLiveUserMain.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                                                // Both slots take the full container height.
                                                width = 0
                                                height = clContainerRealHeight
                                            }
                                            (clLiveUserPk.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                                                width = 0
                                                height = clContainerRealHeight
                                            }
                                        }
                                    }

                                    userSize == 4 -> {
                                        // 四个主播按两行两列显示
                                        val clLiveUserPkFirstId = R.id.clLiveUserPkFirst
                                        val clLiveUserPkSecondId = R.id.clLiveUserPkSecond
                                        val clLiveUserPkThirdId = R.id.clLiveUserPkThird
                                        val clLiveUserPkFourthId = R.id.clLiveUserPkFourth
                                        val clLiveUserPkFirst = findViewById<FrameLayout>(clLiveUserPkFirstId)
                                        val clLiveUserPkSecond = findViewById<FrameLayout>(clLiveUserPkSecondId)
                                        val clLiveUserPkThird = findViewById<FrameLayout>(clLiveUserPkThirdId)
                                        val clLiveUserPkFourth = findViewById<FrameLayout>(clLiveUserPkFourthId)
                                        // All four cells exist only when addVideoContainer ran for
                                        // four anchors.
                                        if (clLiveUserPkFirst != null && clLiveUserPkSecond != null && clLiveUserPkThird != null && clLiveUserPkFourth != null) {
                                            this.height = clContainerRealHeight
                                            // The cells are placed clockwise: First top-left,
                                            // Second top-right, Third bottom-right, Fourth
                                            // bottom-left. Each cell is chained to its row and
                                            // column neighbours, so width and height both split in
                                            // two.
                                            ConstraintSet().run {
                                                clone(this@clContainer)
                                                connect(clLiveUserPkFirst.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                                                connect(clLiveUserPkFirst.id, ConstraintSet.BOTTOM, clLiveUserPkFourth.id, ConstraintSet.TOP)
                                                connect(clLiveUserPkFirst.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                                                connect(clLiveUserPkFirst.id, ConstraintSet.END, clLiveUserPkSecond.id, ConstraintSet.START)
                                                connect(clLiveUserPkSecond.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                                                connect(clLiveUserPkSecond.id, ConstraintSet.BOTTOM, clLiveUserPkThird.id, ConstraintSet.TOP)
                                                connect(clLiveUserPkSecond.id, ConstraintSet.START, clLiveUserPkFirst.id, ConstraintSet.END)
                                                connect(clLiveUserPkSecond.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                                                connect(clLiveUserPkThird.id, ConstraintSet.TOP, clLiveUserPkSecond.id, ConstraintSet.BOTTOM)
                                                connect(clLiveUserPkThird.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                                                connect(clLiveUserPkThird.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                                                connect(clLiveUserPkThird.id, ConstraintSet.START, clLiveUserPkFourth.id, ConstraintSet.END)
                                                connect(clLiveUserPkFourth.id, ConstraintSet.TOP, clLiveUserPkFirst.id, ConstraintSet.BOTTOM)
                                                connect(clLiveUserPkFourth.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                                                connect(clLiveUserPkFourth.id, ConstraintSet.END, clLiveUserPkThird.id, ConstraintSet.START)
                                                connect(clLiveUserPkFourth.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                                                applyTo(this@clContainer)
                                            }
                                            (clLiveUserPkFirst.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                                                width = 0
                                                height = clContainerRealHeight / 2
                                            }
                                            (clLiveUserPkSecond.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                                                width = 0
                                                height = clContainerRealHeight / 2
                                            }
                                            (clLiveUserPkThird.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                                                width = 0
                                                height = clContainerRealHeight / 2
                                            }
                                            (clLiveUserPkFourth.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                                                width = 0
                                                height = clContainerRealHeight / 2
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Fallback when the rendered uids differ from the online uids:
                                // only the slot chosen by layoutSingle is sized.
                                layoutSingle(this@clContainer, layoutWidth, layoutHeight, clContainerRealHeight, this)
                            }
                        }
                        // The label is shown only after the full layout produced a positive
                        // height.
                        val tvOnline = getTag(R.id.tvOnline) as? View
                        tvOnline?.visibility = when (clContainerRealHeight > 0) {
                            true -> View.VISIBLE
                            else -> View.INVISIBLE
                        }
                    } else {
                        // Other anchors have not rendered their first frame yet, so the label
                        // stays hidden.
                        val tvOnline = getTag(R.id.tvOnline) as? View
                        tvOnline?.visibility = View.INVISIBLE
                    }
                } else {
                    val tvOnline = getTag(R.id.tvOnline) as? View
                    tvOnline?.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onRemoteVideoRenderStart(uid: Int) {

    }

    override fun onRealFirstFrameRender(channelId: String?) {

    }

    // Example with anchors [A=1, B=1] where B goes offline: B's flag becomes 0. The local anchor
    // is still online but no other anchor is, so the label is hidden. B's entry is then removed,
    // leaving [A=1].
    override fun onUserOffline(channelId: String?, uid: Int) {
        ((lastConstraintLayout?.get())?.takeIf {
            currChannelId?.isNotEmpty() == true && currChannelId == channelId
        })?.run {
            post {
                val cltId = getTag(R.id.imlive_live_preview_channel_id) as? String
                val realChannelId = cltId?.takeIf { it.isNotEmpty() }
                if (realChannelId != channelId) {
                    return@post
                }
                Log.d(logTag, "onUserOffline: streamUidOnlineMaps start=$streamUidOnlineMaps")
                // removeIf needs API 24 (N). On older versions the uid stays in the render-start
                // list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    streamUidsRenderStart.removeIf {
                        it == uid.toLong()
                    }
                }
                streamUidOnlineMaps.forEach {
                    val mapKeys = it.keys
                    // Stored uids are Long and the callback's uid is Int, so each key is narrowed
                    // with toInt before the comparison.
                    if (mapKeys.first().toInt() == uid) {
                        // Only the flag changes here. The entry is removed later, so the label
                        // checks below still see every anchor.
                        it[mapKeys.first()] = 0
                        Log.d(logTag, "onUserOffline: it=$it")
                    }
                }
                // Single anchor: the label is hidden as soon as its flag is anything other than 1.
                if (streamUidOnlineMaps.size == 1) {
                    val pair = streamUidOnlineMaps[0].values.firstOrNull()
                    if (pair == null || pair != 1) {
                        val tvOnline = getTag(R.id.tvOnline) as? View
                        tvOnline?.visibility = View.INVISIBLE
                    }
                } else if (streamUidOnlineMaps.isNotEmpty()) {
                    // 检测本地是否在线
                    val localPair = streamUidOnlineMaps[0].values.firstOrNull()
                    val localAnchorOnline = localPair == 1
                    var otherAnchorOnline = false
                    // Multi-anchor: the label stays only while the local anchor and at least one
                    // other anchor are online.
                    streamUidOnlineMaps.forEachIndexed { index, item ->
                        // 检测其他主播是否有一个在线
                        if (index != 0) {
                            val itemPair = item.values.firstOrNull()
                            if (itemPair != null) {
                                if (itemPair == 1) {
                                    Log.d(logTag, "onUserOffline: item=$item")
                                    otherAnchorOnline = true
                                }
                            }
                        }
                    }
                    Log.d(logTag, "onUserOffline: streamUidOnlineMaps end=$streamUidOnlineMaps otherAnchorOnline=$otherAnchorOnline localAnchorOnline=$localAnchorOnline")
                    if (!otherAnchorOnline || !localAnchorOnline) {
                        val tvOnline = getTag(R.id.tvOnline) as? View
                        tvOnline?.visibility = View.INVISIBLE
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Log.d(logTag, "onUserOffline remove:")
                    // Drops every entry whose flag is not 1, so the list keeps only online
                    // anchors. On API levels below N nothing is removed.
                    streamUidOnlineMaps.removeIf {
                        val localPair = it.values.firstOrNull()
                        localPair != 1
                    }
                }
                // Writing the pruned list back to the mapModels tag means the next preview of this
                // container reads only the anchors still online.
                setTag(R.id.mapModels, streamUidOnlineMaps)
                Log.d(logTag, "onUserOffline remove: streamUidOnlineMaps =$streamUidOnlineMaps")
            }
        }
    }

    override fun onRemoteVideoSizeChanged(uid: Int, size: Int) {

    }

    override fun onMultiRemoteVideoSizeChanged(uid: Int, size: Int) {

    }

    /**
     * 计算分区大小
     */
    private fun calculateLayoutSize(userSize: Int, videoWidth: Int, videoHeight: Int): Pair<Int, Int> {
        var videoWidth1 = videoWidth
        var videoHeight1 = videoHeight
        // Two anchors sit side by side, so the combined frame is twice as wide. Four form a 2x2
        // grid, so both sides double. Any other count is returned unchanged: 720x1280 stays
        // 720x1280 for one anchor and becomes 1440x2560 for four.
        when (userSize) {
            2 -> videoWidth1 *= 2
            4 -> {
                videoWidth1 *= 2
                videoHeight1 *= 2
            }
        }
        return Pair(videoWidth1, videoHeight1)
    }

    /**
     * 单主播布局
     * 宽不小于高时，播放器与容器使用计算出的真实高度；否则容器高度铺满父布局
     */
    private fun layoutSingle(constraintLayout: ConstraintLayout, videoWidth: Int, videoHeight: Int, clContainerRealHeight: Int, layoutParams: FrameLayout.LayoutParams) {
        // The slot is chosen by the total anchor count, so in two- and four-anchor mode this sizes
        // the local anchor's slot (Main or PkFirst). For other counts the id is 0, and the block
        // below runs only if a view was found.
        val userSize = streamUidOnlineMaps.size
        val clLiveUserSingleId = when (userSize) {
            1 -> R.id.clLiveUserSingle
            2 -> R.id.clLiveUserMain
            4 -> R.id.clLiveUserPkFirst
            else -> 0
        }
        val clLiveUserSingle = constraintLayout.findViewById<FrameLayout>(clLiveUserSingleId)
        clLiveUserSingle?.run {
            (clLiveUserSingle.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                // Landscape or square video: the container and the slot both take the computed
                // height. Portrait video: the container fills its parent, and the slot's height 0
                // lets the four parent constraints stretch it. If the real height was never
                // computed it is 0, so a frame with a 0 height leaves the container 0 high.
                if (videoWidth >= videoHeight) {
                    layoutParams.height = clContainerRealHeight
                    width = 0
                    height = clContainerRealHeight
                } else {
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                    width = 0
                    height = 0
                }
            }
            // The slot is pinned to all four parent edges, so in multi-anchor mode it covers the
            // whole container until the full layout chains the slots again.
            val constraintSet = ConstraintSet()
            constraintSet.run {
                clone(constraintLayout)
                connect(clLiveUserSingle.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(clLiveUserSingle.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(clLiveUserSingle.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(clLiveUserSingle.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                applyTo(constraintLayout)
            }
        }
    }
}

/**
 * 直播间预览功能封装
 * @param recyclerView 列表RecyclerView
 * @param position 当前元素的位置索引
 * @param findViewListener 每个Item元素中需要的回调
 */
fun checkAndPlayIndexPreview(recyclerView: RecyclerView, position: Int, findViewListener: OnFindViewListener): View? {
    Log.e(logTag, "当前找的是第 $position 个元素")
    // 获取需要预览的元素，查找RecyclerView中下标为position的元素
    val positionView = recyclerView.getChildAt(position)
    // getChildAt takes an index among the currently attached children, not an adapter position.
    // onGridScrollPlayVideoPreview passes offsets 0..n counted from the first attached child.
    if (positionView != null) {
        // 尝试查找播放器，可能position位置的元素还未加载到布局
        val constraintLayout = runCatching {
            // 获取播放器控件存入constraintLayout
            findViewListener.findView(positionView, R.id.clContainer, position) as? ConstraintLayout
        }.getOrElse {
            Log.e(logTag, "error: 第 $position 个元素中的播放器未添加进布局")
            // Returning the RecyclerView itself rather than null makes
            // onGridScrollPlayVideoPreview stop searching and skip hideItemPreview when findView
            // throws.
            return recyclerView
        }
        if (constraintLayout != null) {
            // childView元素完全显示在RecyclerView中时才加载
            if (positionView.isCompletelyVisible()) {
                Log.e(logTag, "找到第${position}个元素并开始加载视频")
                // The refreshing tag is true from preview until the next hide. An item that is
                // already previewing is returned as found and is not restarted.
                val refreshing = constraintLayout.getTag(R.id.imlive_live_preview_refreshing)
                if (refreshing != true) {
                    constraintLayout.refreshPreview(true)
                } else {
                    Log.e(logTag, "最终找到 第 $position 个元素中的播放器，但它在播放中，跳过不处理，让它继续播放")
                }
                // The container is returned whether it was started or was already playing, even if
                // preview then returns early because of the anchor count or a mini window. The
                // caller therefore stops at the first fully visible item that has a container.
                return constraintLayout
            } else {
                Log.e(logTag, "error: 第 $position 个元素中的播放器没有100%显示，跳过")
            }
        } else {
            Log.e(logTag, "error: 第 $position 个元素中的播放器未添加进布局")
        }
    } else {
        Log.e(logTag, "error: 第 $position 个元素是空的")
    }
    return null
}

/**
 * 进入直播间时，清除预览数据并移除列表中的播放器
 */
fun enterPreviewLive() {
    // Unlike hideItemPreview, this clears the agent's preview data instead of leaving the channel,
    // and it always resets the channel and module ids. Once the container reference is gone, only
    // the countdown is cancelled.
    countdownJob?.cancel()
    countdownJob = null
    lastConstraintLayout?.get()?.run {
        val tvOnline = getTag(R.id.tvOnline) as? View
        tvOnline?.visibility = View.INVISIBLE
        AgoraPreviewAgent.getInstance().clearPreviewData()
        currChannelId = ""
        moduleId = 0
        setTag(R.id.imlive_live_preview_refreshing, false)
        streamUidsRenderStart.clear()
        removeAllViews()
    }
}

fun findAndPlayVideoNowPreview(recyclerView: RecyclerView, findViewListener: OnFindViewListener) {
    recyclerView.run {
        // Only a GridLayoutManager starts a search; any other layout manager leaves the preview as
        // it is.
        when (this.layoutManager) {
            is GridLayoutManager -> {
                val manager = this.layoutManager as GridLayoutManager
                // Only the distance between the first and last visible positions is used; the
                // search always starts at attached child 0.
                val firstVisiblePosition = manager.findFirstVisibleItemPosition()
                val lastVisiblePosition = manager.findLastVisibleItemPosition()
                onGridScrollPlayVideoPreview(
                    this,
                    firstVisiblePosition,
                    lastVisiblePosition,
                    findViewListener
                )
            }
        }
    }
}

/**
 * 依次检查可见的元素，找到第一个可预览的播放器；一个都没有时隐藏预览
 */
fun onGridScrollPlayVideoPreview(recyclerView: RecyclerView, firstVisiblePosition: Int, lastVisiblePosition: Int, findViewListener: OnFindViewListener) {
    // Example: first=3 and last=6 give visibleCount 3, so attached children 0, 1, 2 and 3 are
    // tried in that order. Each queued pair holds index and index+1, but only the first element is
    // read.
    val visibleCount = lastVisiblePosition - firstVisiblePosition
    val indexPairs = LinkedList<List<Int>>()
    for (index in 0..visibleCount) {
        indexPairs.add(listOf(index, index + 1))
    }
    var previewView: View? = null
    // The loop stops at the first item that returns a view. If none does, the current preview is
    // hidden.
    while (indexPairs.isNotEmpty()) {
        previewView = checkAndPlayIndexPreview(recyclerView, indexPairs.pop()[0], findViewListener)
        if (previewView != null) {
            break
        }
    }
    if (previewView == null) {
        hideItemPreview()
    }
}

/**
 * 隐藏某个元素中的播放器
 * @param itemModuleId 与当前[moduleId]相同时保留当前的频道信息
 */
fun hideItemPreview(itemModuleId: Long = 0) {
    countdownJob?.cancel()
    countdownJob = null
    if (lastConstraintLayout != null) {
        // The agent leaves the channel only when no mini window is playing it. If currChannelId is
        // empty, any mini window showing a channel counts as playing it.
        if (!checkMiniSameChannel(currChannelId)) {
            AgoraPreviewAgent.getInstance().exitPkVoice()
            AgoraPreviewAgent.getInstance().leaveChannelEx()
        }
        // The ids are kept when the caller passes the current module id. The default 0 clears them
        // unless moduleId is already 0.
        if (itemModuleId != moduleId) {
            currChannelId = ""
            moduleId = 0
        }
        streamUidsRenderStart.clear()
    }
    lastConstraintLayout?.get()?.run {
        val tvOnline = getTag(R.id.tvOnline) as? View
        tvOnline?.visibility = View.INVISIBLE
        // Clearing the refreshing flag is what lets resume and checkAndPlayIndexPreview start this
        // container again.
        setTag(R.id.imlive_live_preview_refreshing, false)
        // Removes the slots created by addVideoContainer; the next preview creates them again.
        removeAllViews()
    }
}

/**
 * Creates one FrameLayout slot per anchor and fills mutableList in the anchor order that preview
 * uses, with the local anchor first.
 */
private fun addVideoContainer(constraintLayout: ConstraintLayout, userSize: Int, mutableList: MutableList<FrameLayout>) {
    val containerLayoutParams = constraintLayout.layoutParams as? FrameLayout.LayoutParams
    containerLayoutParams?.run {
        width = FrameLayout.LayoutParams.MATCH_PARENT
        // The container starts 0 high at full width, so nothing shows until onVideoRenderStart
        // computes a height.
        height = 0
    }
    // Counts other than 1, 2 and 4 add no slot; preview returns before calling this for them.
    when (userSize) {
        1 -> {
            val clLiveUserSingle = FrameLayout(constraintLayout.context).apply {
                id = R.id.clLiveUserSingle
            }
            constraintLayout.addView(clLiveUserSingle)
            mutableList.add(clLiveUserSingle)
        }

        2 -> {
            val clLiveUserPk = FrameLayout(constraintLayout.context).apply {
                id = R.id.clLiveUserPk
            }
            constraintLayout.addView(clLiveUserPk)

            // 创建用户主播容器
            val clLiveUserMain = FrameLayout(constraintLayout.context).apply {
                id = R.id.clLiveUserMain
            }
            constraintLayout.addView(clLiveUserMain)

            // 以发起者在上其他在下进行排序
            mutableList.add(clLiveUserMain)
            mutableList.add(clLiveUserPk)
        }

        4 -> {
            val clLiveUserPkFourth = FrameLayout(constraintLayout.context).apply {
                id = R.id.clLiveUserPkFourth
            }
            constraintLayout.addView(clLiveUserPkFourth)
            val clLiveUserPkThird = FrameLayout(constraintLayout.context).apply {
                id = R.id.clLiveUserPkThird
            }
            constraintLayout.addView(clLiveUserPkThird)
            val clLiveUserPkSecond = FrameLayout(constraintLayout.context).apply {
                id = R.id.clLiveUserPkSecond
            }
            constraintLayout.addView(clLiveUserPkSecond)
            val clLiveUserPkFirst = FrameLayout(constraintLayout.context).apply {
                id = R.id.clLiveUserPkFirst
            }
            constraintLayout.addView(clLiveUserPkFirst)

            // 以发起者在上其他在下进行排序
            mutableList.add(clLiveUserPkFirst)
            mutableList.add(clLiveUserPkSecond)
            mutableList.add(clLiveUserPkThird)
            mutableList.add(clLiveUserPkFourth)
        }
    }
}

/**
 * 是否有直播间小窗口正在显示
 */
fun isMiniShowing(): Boolean = LiveLinkerManager.instance.mini || LiveUnionLinkerManager.instance.mini

/**
 * 检测小窗口是否正在播放同一频道
 */
fun checkMiniSameChannel(channelId: String?): Boolean {
    // Returns true when a mini window is showing with a non-empty channel that equals channelId.
    // It also returns true when channelId is null or empty, in which case any mini window with a
    // channel counts. Example: a mini window on "a" with channelId "b" gives false, and with
    // channelId "" gives true.
    val miniAnchorSingle = LiveLinkerManager.instance.mini
    LogUtil.logInfo(logTag, "checkMiniSameChannel: channelId=$channelId, liveMini=$miniAnchorSingle uliveMini=${LiveUnionLinkerManager.instance.mini}, liveChannelId=${LiveLinkerManager.instance.channelId}, uliveChannelId=${LiveUnionLinkerManager.instance.channelId}")
    if (LiveLinkerManager.instance.mini) {
        val inMiniChannelId = LiveLinkerManager.instance.channelId
        if (inMiniChannelId?.isNotEmpty() == true && (inMiniChannelId == channelId || channelId?.isNotEmpty() != true)) {
            return true
        }
    }
    if (LiveUnionLinkerManager.instance.mini) {
        val inUnionChannelId = LiveUnionLinkerManager.instance.channelId
        if (inUnionChannelId?.isNotEmpty() == true && (inUnionChannelId == channelId || channelId?.isNotEmpty() != true)) {
            return true
        }
    }
    return false
}

/**
 * Starts a preview in this container from its tags, mapModels, the channel id and the module id,
 * using the subscribe flags from PreviewParam.
 */
@JvmOverloads
fun ConstraintLayout.preview(paramInit: PreviewParam.() -> Unit = {}) {
    val param = PreviewParam().also(paramInit)
    // The cast hands back the tag's own list, not a copy, so onUserOffline edits the same object
    // the tag holds. Each map must hold exactly one uid entry, since only its first key and first
    // value are ever read.
    val mapModels = getTag(R.id.mapModels) as? MutableList<HashMap<Long, Int>> ?: mutableListOf()

    // 获取主播id集合
    val streamUids = mapModels.map {
        it.keys.first()
    }
    Log.d(logTag, "preview: streamUids=$streamUids streamUidOnlineMaps=$mapModels")
    // Only 1, 2 or 4 anchors have a slot layout. Any other count hides the label, clears
    // refreshing and returns without touching the current preview.
    if (streamUids.isEmpty() || streamUids.size.notIn(listOf(1, 2, 4))) {
        // 隐藏TextView
        getTag(R.id.tvOnline)?.let {
            (it as? View)?.visibility = View.INVISIBLE
        }
        setTag(R.id.imlive_live_preview_refreshing, false)
        return
    }
    val channelId = getTag(R.id.imlive_live_preview_channel_id) as? String
    // When a mini window already plays this channel, preview returns without tearing anything down
    // and leaves the refreshing flag unchanged.
    if (checkMiniSameChannel(channelId)) {
        return
    }
    countdownJob?.cancel()
    // hideItemPreview runs before currChannelId is updated, so it leaves the previous channel and
    // removes the previous container's slots. It may also reset the ids, which are set again
    // below.
    hideItemPreview()
    // The item is marked refreshing before joining, so scroll checks skip it while it plays.
    setTag(R.id.imlive_live_preview_refreshing, true)

    // These are set before the agent is initialised, because the listener drops callbacks whose
    // channel differs from currChannelId.
    currChannelId = channelId
    streamUidOnlineMaps = mapModels
    moduleId = getTag(R.id.imlive_live_preview_module_id) as? Long ?: 0
    setLastConstraintLayout(this)
    // 创建播放器容器
    val mutableList = mutableListOf<FrameLayout>()
    addVideoContainer(this@preview, streamUids.size, mutableList)
    // The agent's token object gets this item's channel before initContext and joinChannelEx
    // receive it.
    val agoraChannelToken = AgoraPreviewAgent.getInstance().mAgoraChannelToken
    agoraChannelToken?.channel = channelId
    AgoraPreviewAgent.getInstance().initContext(agoraChannelToken, playerListener)
    // The slots are passed in the same order as streamUids below, local anchor first.
    AgoraPreviewAgent.getInstance().initPlayer(mutableList)
    AgoraPreviewAgent.getInstance().joinChannelEx(agoraChannelToken)
    // Each anchor uid, narrowed to Int, gets its own subscribe options built from the PreviewParam
    // flags.
    val uidOptions = streamUids.map {
       SubscribeOption.Builder()
           .uid(it.toInt())
           .subscribeVideo(param.subscribeVideo)
           .subscribeAudio(param.subscribeAudio)
           .build()
    }
    val changeUidList = streamUids.map { it.toInt() }
    AgoraPreviewAgent.getInstance().changeLiveUsers(changeUidList, uidOptions)

    // 优先使用当前context所在的Activity，否则使用全局记录的Activity
    val activity = (this@preview.context as? AppCompatActivity ?: (FloatingApplication.getInstance().activity as? AppCompatActivity))
    // 倒计时结束后隐藏预览
    countdownJob = 60.countDownCoroutines(activity) {
        // When the countdown ends, the preview stops through the same path as scrolling away, with
        // the default module id.
        hideItemPreview()
    }
}

/**
 * The fade always runs, even when play is false; only play=true starts preview.
 */
@JvmOverloads
fun ConstraintLayout.refreshPreview(play: Boolean, paramInit: PreviewParam.() -> Unit = {}){
    alphaAnim(duration = ANIM_TIME_PREVIEW)
    if (play) {
        preview(paramInit)
    }
}

/**
 * 重新开始预览：上次的播放器未处于播放中时重新播放
 */
@JvmOverloads
fun resume(paramInit: PreviewParam.() -> Unit = {}) {
    // 不是处于播放中，再次播放，播放中就不需要进行此操作
    if (lastConstraintLayout?.get()?.getTag(R.id.imlive_live_preview_refreshing) == false) {
        // Only an explicit false restarts the preview. A container that never previewed has no tag
        // and stays untouched, and a playing one holds true.
        lastConstraintLayout?.get()?.preview(paramInit)
    }
}
