/*
 * Shows one topic's header and a paged list of its moments, and plays the video of whichever
 * moment is visible. initView registers for EventBus, wires the app-bar fade, builds the adapter
 * with a footer and installs the scroll listeners, then calls refresh(). refresh() asks the view
 * model for the topic detail and the first page, and the observers in createObserver put the
 * header and the moments into rvMoment. The paging state lastId, hasMore and loading is shared by
 * request(), the idle-scroll check and the momentResp observer. The EventBus handlers patch single
 * items in place, shifting list indexes by headerCount, and onDestroy releases video and
 * unregisters.
 */
package os.imlive.main.ui.dynamic.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.drake.brv.BindingAdapter
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.databinding.ActivityDynamicTopicDetailBinding
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.mvvm.app.ext.initScrollDirectionListener
import os.imlive.main.ui.dynamic.entity.DynamicTopic
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.util.AutoPlayUtils
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicEvent
import os.imlive.main.ui.dynamic.widget.DynamicMuteEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.dynamic.widget.initDynamicRv
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.RelationViewModel

class DynamicTopicDetailActivity : BaseActivity1<DynamicVM, ActivityDynamicTopicDetailBinding>() {
    /**
     * Read lazily from the "topicId" extra that start() writes; it is 0 when the extra is absent.
     */
    private val topicId by lazy { intent.getLongExtra("topicId", 0L) }
    private val relationVM: RelationViewModel by viewModels()
    private var topicName = ""
    /**
     * Caches the style last applied to actvTopicName, so setTypeface only runs when the collapse
     * fraction crosses the 0.99 threshold.
     */
    private var typeface = Typeface.NORMAL
    private val logTag = DynamicTopicDetailActivity::class.java.simpleName
    /**
     * The first "not at top" report from the scroll-direction listener is ignored, so the join
     * button stays visible on that first report.
     */
    private var firstScroll = true

    /**
     * Bound to the layout through mViewBind.click in createObserver.
     */
    inner class DynamicTopicClick {
        fun onBackClick() {
            onBackPressed()
        }

        fun join(topic: DynamicTopic) {
            PublishDynamicActivity.start(this@DynamicTopicDetailActivity, topic)
        }
    }

    private var bindingAdapter: BindingAdapter? = null
    private var footer: Footer? = null
    /**
     * lastId is the paging cursor: 0 makes the next response replace the list, and any other value
     * makes it append. hasMore is true when the last page had at least one moment. loading blocks
     * overlapping calls to request().
     */
    var lastId = 0L
    var hasMore = false
    var loading = false
    private var refreshPending = false


    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?, topicId: Long) {
            context?.let {
                val intent = Intent(context, DynamicTopicDetailActivity::class.java)
                intent.putExtra("topicId", topicId)
                it.startActivity(intent)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewBind.click = DynamicTopicClick()
        // Each topic emission clears the header before adding it again, so there is always one
        // header and the headerCount offset used by the event handlers stays correct.
        mViewModel.topicDetail.observe(this) { topic ->
            mViewBind.m = topic
            mViewBind.rvMoment.bindingAdapter.clearHeader()
            mViewBind.rvMoment.bindingAdapter.addHeader(topic)
            topicName = topic.topicName ?: ""
            if (topic.valid == 1) {//话题有效
                mViewBind.rvMoment.initScrollDirectionListener { top ->
                    val actv = mViewBind.acivJoinTopic
                    LogUtil.d("logtag", "initScrollDirectionListener " + top)
                    // When top is true the join button fades in over 200 ms, otherwise it fades
                    // out, except on the first such report.
                    if (top) {
                        actv.animate().alpha(1f).setDuration(200L).start()
                    } else {
                        if (firstScroll) {
                            firstScroll = false
                        } else {
                            actv.animate().alpha(0f).setDuration(200L).start()
                        }

                    }
                }
            }
        }
        mViewModel.momentResp.observe(this) {
            kotlin.runCatching {
                // loading is cleared before anything else, so an exception caught by runCatching
                // later in this block still lets the next idle scroll request a page.
                loading = false
                // A refresh asked for while this page was loading discards this page and requests
                // the first page instead.
                if (refreshPending) {
                    refreshPending = false
                    lastId = 0L
                    request()
                    return@runCatching
                }
                val moments = it.moments
                // An empty or null page stops paging: a page of 10 keeps hasMore true, and a page
                // of 0 sets it false.
                hasMore = (moments?.size ?: 0) > 0
                // A non-zero cursor means this response answers a paging request. refresh() resets
                // lastId to 0 before requesting, so its response takes the replace branch.
                if (lastId != 0L) {
                    mViewBind.rvMoment.bindingAdapter.addModels(moments)
                } else {
                    // An empty first page hides the footer and shows the empty view. The contains
                    // check re-adds the same footer at most once after repeated refreshes.
                    if (moments.isNullOrEmpty()) {
                        bindingAdapter?.removeFooter(footer)
                        mViewBind.emptyView.visibility = View.VISIBLE
                    } else {
                        mViewBind.emptyView.visibility = View.GONE
                        if (bindingAdapter?.footers?.contains(footer) != true) {
                            bindingAdapter?.addFooter(footer)
                        }
                    }
                    mViewBind.rvMoment.bindingAdapter.models = moments
                }
                lastId = it.lastId
                //加载完成
                mViewBind.refresh.finishRefresh()

            }
        }

    }

    //立即执行
    private fun playVideoNow() {
        // The cast requires rvMoment to use HoverLinearLayoutManager. Only the visible range is
        // handed to AutoPlayUtils to look for R.id.videoView.
        val layoutManager = mViewBind.rvMoment.layoutManager as HoverLinearLayoutManager
        AutoPlayUtils.onScrollPlayVideo(
            mViewBind.rvMoment,
            R.id.videoView,
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )

    }

    //添加滚动监听
    private fun setupScrollListener() {
        mViewBind.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = minOf(-verticalOffset.toFloat() / appBarLayout.totalScrollRange, 1f)
            // The two back icons cross-fade, so their alphas always add up to 1.
            mViewBind.acivBackAppbar.alpha = alpha
            mViewBind.acivBack.alpha = 1 - alpha
            // Past 0.6 the label is fully hidden; at 0.5 it is half opaque.
            if (alpha > 0.6f) {
                mViewBind.acivTopicLabel.alpha = 0f
            } else {
                mViewBind.acivTopicLabel.alpha = 1 - alpha
            }
            // Near full collapse the title turns normal weight and gains a "#" prefix; otherwise
            // it is bold without the prefix. The startsWith checks keep the text from being set on
            // every offset change.
            if (alpha in 0.99f..1.0f) {
                if (typeface != Typeface.NORMAL) {
                    typeface = Typeface.NORMAL
                    mViewBind.actvTopicName.setTypeface(null, typeface)
                }
                if (!topicName.startsWith("#")) {
                    topicName = "#$topicName"
                    mViewBind.actvTopicName.text = topicName
                }

            } else {
                if (typeface != Typeface.BOLD) {
                    typeface = Typeface.BOLD
                    mViewBind.actvTopicName.setTypeface(null, typeface)
                }
                if (topicName.startsWith("#")) {
                    topicName = topicName.removePrefix("#")
                    mViewBind.actvTopicName.text = topicName
                }

            }
        })
    }


    fun autoPlay() {
        val layoutManager = mViewBind.rvMoment.layoutManager as HoverLinearLayoutManager
        mViewBind.rvMoment.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            // When the row holding the currently playing video leaves the window, all videos are
            // released unless that player is in full screen.
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzVideo = view.findViewById<Jzvd>(R.id.videoView) ?: return
                val jzvdPlaying = Jzvd.CURRENT_JZVD
                if (jzvdPlaying != null && jzVideo.jzDataSource.containsTheUrl(jzvdPlaying.jzDataSource.currentUrl)) {
                    if (jzvdPlaying.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        })

        mViewBind.rvMoment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling stops, playback starts in the visible range, and the next page is
                // requested only at the bottom, when nothing is loading and the last page was not
                // empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当前为停止滑动
                    playVideoNow()
                    if (mViewBind.rvMoment.isBottom() && !loading && hasMore) {
                        request()
                    }
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Only vertical movement triggers the release check; horizontal-only scroll events
                // leave playback as it is.
                if (dy != 0) {//上下滑动
                    AutoPlayUtils.onScrollReleaseAllVideos(
                        layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 0.7f
                    )
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy; the @Subscribe handlers below use mViewBind, so
        // they must not outlive the activity.
        EventBus.getDefault().register(this)
        setupScrollListener()
        mViewBind.emptyView.run {
            setTipsColor(getResColor(R.color.c_70))
            setTips("很期待你的动态呢~")
            setIcon(R.mipmap.mine_cm_icon_no_dynamic)
            setRefreshVisible(false)
        }
        // The footer reference is kept because the momentResp observer checks, removes and re-adds
        // this same instance.
        bindingAdapter = mViewBind.rvMoment.linear().initDynamicRv(null, this, mViewModel, relationVM, true, true)
        footer = Footer()
        bindingAdapter?.addFooter(footer)
        autoPlay()
        mViewBind.refresh.setOnRefreshListener {
            refresh()
        }
        // The first load takes the same path as pull-to-refresh.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any playing video so playback does not continue after the screen is gone.
        Jzvd.releaseAllVideos()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe
    fun onDynamicChange(event: DynamicEvent) {
        LogUtil.d(logTag, event.toString())
        // models holds only data items, so the adapter position is the list index plus
        // headerCount. For example, index 2 with one topic header gives position 3.
        val dataList = mViewBind.rvMoment.bindingAdapter.models ?: return
        val offset = mViewBind.rvMoment.bindingAdapter.headerCount
        val index = dataList.indexOfFirst { it is Moment && it.momentId == event.moment.momentId }
        if (index != -1) {
            (dataList[index] as Moment?)?.run {
                like = event.moment.like
                likeCount = event.moment.likeCount
                likeActive = event.moment.likeActive
                focusOn = event.moment.focusOn
                shareCount = event.moment.shareCount
            }
            val indexInAdapter = index + offset
            // The bounds check skips the notify when the computed position is outside itemCount.
            if (indexInAdapter in 0 until mViewBind.rvMoment.bindingAdapter.itemCount) {
                mViewBind.rvMoment.bindingAdapter.notifyItemChanged(indexInAdapter, event.moment)
            }
        } else {
            // An unknown moment triggers a full reload of the topic and the first page.
            refresh()
        }
    }

    @Subscribe
    fun onDynamicFocusRefresh(event: CommonEvent<FollowEvent>) {
        if (event.type == EventType.CommonFollow) {
            LogUtil.d(logTag, event.toString())
            val data = event.data
            // With a valid uid, every moment by that author takes the new follow state; otherwise
            // the whole screen reloads.
            if (data != null && data.uid > 0) {
                val offset = mViewBind.rvMoment.bindingAdapter.headerCount
                val dataList = mViewBind.rvMoment.bindingAdapter.models ?: return
                dataList.forEachIndexed { index, item ->
                    if (item is Moment) {
                        item.userInfo?.let {
                            if (data.uid == it.uid) {
                                item.focusOn = data.followed
                                // Passing the item as the payload allows a partial rebind instead
                                // of a full row redraw.
                                mViewBind.rvMoment.bindingAdapter.notifyItemChanged(index + offset, item)
                            }
                        }
                    }
                }
            } else {
                refresh()
            }

        }
    }

    @Subscribe
    fun onDynamicRefresh(event: DynamicRefreshEvent) {
        LogUtil.d(logTag, event.toString())
        val dataList = mViewBind.rvMoment.bindingAdapter.models ?: return
        val index = dataList.indexOfFirst { (it as Moment?)?.momentId == event.momentId }
        if (index != -1) {
            (dataList[index] as Moment?)?.let { it.replyCount = event.commentCount }
            val indexInAdapter = mViewBind.rvMoment.bindingAdapter.headerCount + index
            if (indexInAdapter in 0 until mViewBind.rvMoment.bindingAdapter.itemCount) {
                mViewBind.rvMoment.bindingAdapter.notifyItemChanged(indexInAdapter, dataList[index])
            }
        }
    }

    @Subscribe
    fun onDynamicVideoMuteRefresh(event: DynamicMuteEvent) {
        val dataList = mViewBind.rvMoment.bindingAdapter.models ?: return
        val offset = mViewBind.rvMoment.bindingAdapter.headerCount
        val itemSize = mViewBind.rvMoment.bindingAdapter.itemCount
        dataList.forEachIndexed { index, item ->
            if (item is Moment) {
                // Every video moment (type 3) except the one at event.indexAtList takes the new
                // mute state. indexAtList is compared with the models index, not the adapter
                // position.
                if (index != event.indexAtList) {
                    if (item.type == 3) {//视频动态
                        item.videoMute = event.mute
                        val currentPosition = index + offset
                        if (currentPosition in 0 until itemSize) {
                            mViewBind.rvMoment.bindingAdapter.notifyItemChanged(currentPosition, item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the detail again and resets the cursor, so the matching momentResp replaces the list
     * instead of appending.
     */
    fun refresh() {
        mViewModel.fetchTopicDetail(topicId)
        if (loading) {
            refreshPending = true
            return
        }
        lastId = 0L
        request()
    }

    fun request() {
        // loading is set here and cleared only in the momentResp observer.
        if (loading) return
        loading = true
        // The callback's argument is shown as a toast, and runCatching keeps a failing toast from
        // propagating.
        mViewModel.fetchMomentList(lastId, null, null, false, topicId) {
            kotlin.runCatching {
                toast(it)
            }
        }
    }

    override fun setStatusBar(@ColorInt color: Int, dark: Boolean) {
        // Ignores color and dark and applies immersionBar() instead.
        immersionBar()
    }

}
