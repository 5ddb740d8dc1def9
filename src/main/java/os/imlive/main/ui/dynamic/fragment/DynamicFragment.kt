/*
 * Shows a paged feed of moments in a RecyclerView fetched through DynamicVM, with an optional
 * banner header, an optional topic-summary row and a footer, and auto-plays Jzvd videos when
 * scrolling settles. newInstance packs the options into arguments, onCreate reads them back,
 * initView builds the list and registers on EventBus, and initData starts the first fetch. Results
 * arrive asynchronously through the momentResp and bannerList observers. lastId is the paging
 * cursor, and loading is a lock that lets only one fetch run at a time. EventBus subscribers patch
 * single moments in place and fall back to a full refresh when a moment is not on this page.
 */
package os.imlive.main.ui.dynamic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.data.model.event.OrientationChangedRefreshEvent
import os.imlive.main.databinding.DynamicFragmentWithoutRefreshBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.mvvm.app.ext.bindSkeletonAdapter
import os.imlive.main.mvvm.app.ext.initScrollDirectionListener
import os.imlive.main.mvvm.app.ext.skeletonShimmer
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.entity.DynamicBannerWrapper
import os.imlive.main.ui.dynamic.entity.DynamicTopicWrapper
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.listener.OnRefreshFinishListener
import os.imlive.main.ui.dynamic.listener.OnRefreshListener
import os.imlive.main.ui.dynamic.util.AutoPlayUtils
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicEvent
import os.imlive.main.ui.dynamic.widget.DynamicGoTopEvent
import os.imlive.main.ui.dynamic.widget.DynamicMuteEvent
import os.imlive.main.ui.dynamic.widget.DynamicPublishVisibilityEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshUnreadMsgEvent
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.dynamic.widget.initDynamicRv
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.widget.LinearBottomSpaceDecoration
import os.imlive.main.ui.widget.ViewPagerForScrollView
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RelationViewModel

class DynamicFragment : BaseFragment1<DynamicVM, DynamicFragmentWithoutRefreshBinding>(), OnRefreshListener {

    /**
     * Set from whether the last page had any moments; scroll-to-bottom loading only fires while
     * this is true.
     */
    var hasMore = false
    /**
     * Set in onDestroyView so that late observer or error callbacks return before touching the
     * binding.
     */
    var isDestroy = false
    /**
     * True only between onCreateView and onDestroyView; guards playVideoNow in onResume and
     * onVisibleToUser.
     */
    var isInit = false
    /**
     * Paging cursor: null or 0 means the next response replaces the list, and any other value
     * means it is appended; it is overwritten from each response.
     */
    var lastId: Long? = null
    //加载状态锁
    var loading = false
    private var refreshPending = false
    /**
     * Told onFinish after every page, successful or failed.
     */
    override var finishListener: OnRefreshFinishListener? = null
    /**
     * Created in initView; removed when a first page is empty and re-added once data returns.
     */
    private var footer: Footer? = null
    private var onlyShowFocus = false
    private var targetUid: Long? = null
    private var showBanner = false
    private var showBannerAnim = false
    private var showTopicSummary = false
    private var showFollow = true
    /**
     * Decides whether onPause, onDestroy and onInvisibleToUser release every Jzvd player.
     */
    private var needReleaseAllVideos = true
    /**
     * Sent to fetchMomentList; keeps 1 unless the "listType" argument is present.
     */
    private var listType: Int? = 1
    /**
     * When false (e.g. inside a user's profile) scrolling does not post DynamicPublishVisibilityEvent.
     */
    private var isShowPublish = true
    /**
     * Null unless the host is UserInfoActivity, so its uses are null-safe.
     */
    private val viewPagerForScrollView: ViewPagerForScrollView? by lazy {
        (activity as? UserInfoActivity)?.getViewPagerForScrollView()
    }
    val relationVM: RelationViewModel by viewModels()
    override fun createObserver() {
        super.createObserver()
        // Exceptions thrown while applying a page are swallowed by runCatching.
        mViewModel.momentResp.observe(this, { runCatching {
            if(isDestroy) return@runCatching
            loading = false
            // A refresh asked for while this page was loading discards this page and requests the
            // first page instead.
            if (refreshPending) {
                refreshPending = false
                refresh()
                return@runCatching
            }
            val list = it.moments
            // Elvis binds tighter than the comparison, so a null list gives 0 > 0, which is false,
            // and stops further loading.
            hasMore = list?.size ?: 0 > 0
            mViewBind.rbMoment.bindingAdapter.let { adapter ->
                if (null == lastId || lastId == 0L) {
                    adapter.models = list
                    if (list.isNullOrEmpty()) {
                        adapter.removeFooter(footer)
                        mViewBind.emptyView.visibility = View.VISIBLE
                    } else {
                        mViewBind.emptyView.visibility = View.GONE
                        // The check prevents a second footer when the previous page already kept
                        // one.
                        if (adapter.footers.contains(footer).not()) {
                            adapter.addFooter(footer)
                        }
                        // Fetched only when at least two moments exist. With five moments, the
                        // topic row becomes the third model, after the first two moments.
                        if (list.size >= 2 && showTopicSummary) {
                            mViewModel.fetchTopicSummary { topicList ->
                                if (topicList.isNotEmpty()) {
                                    adapter.addModels(listOf(DynamicTopicWrapper(topicList)), true, 2)
                                }
                            }
                        }
                    }
                    showListInsteadOfSkeleton()

                } else {
                    // Later pages append to the existing models.
                    adapter.addModels(list)
                }
            }


            finishListener?.onFinish()
            // Updated after the branch above, so the replace-or-append choice uses the cursor that
            // produced this response.
            lastId = it.lastId
        }})
        // An empty or null banner list returns early, so any existing banner header stays;
        // otherwise clearHeader stops repeated refreshes from stacking banners.
        mViewModel.bannerList.observe(this, {
            runCatching {
                if (isDestroy) return@runCatching
                if(it.isNullOrEmpty()) return@runCatching
                if (showBanner && it.isNotEmpty()) {
                    mViewBind.rbMoment.bindingAdapter.clearHeader()
                    mViewBind.rbMoment.bindingAdapter
                        .addHeader(DynamicBannerWrapper(it))
                }
            }
        })
    }

    /**
     * Both requests run on initial load; the banner one does nothing unless showBanner is set.
     */
    override fun initData() {
        request()
        requestBanner()
    }

    /**
     * Returns before any setup when the fragment has no activity.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val fragmentActivity: FragmentActivity? = activity
        if (fragmentActivity == null) {
            return
        }
        if (onlyShowFocus) {
            MobAgent.pushSquareFollowBrowse(fragmentActivity)
        } else {
            MobAgent.pushSquareRecommendBrowse(fragmentActivity)
        }
        mViewBind.emptyView.setTipsColor(getResColor(R.color.main_level_3))
        mViewBind.emptyView.setTips("这里什么都没有呢~")
        mViewBind.emptyView.setIcon(R.drawable.ic_empty)
        mViewBind.emptyView.setRefreshVisible(false)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Registers this page's view at position 0 with the pager when it is hosted in
        // UserInfoActivity.
        viewPagerForScrollView?.setObjectForPosition(getView(), 0)
        mViewBind.skeletonRV.bindSkeletonAdapter(R.layout.item_dynamic_list_skeleton, 0, 3, 0)
        // initDynamicRv returns the binding adapter, which receives the footer.
        mViewBind.rbMoment.linear().initDynamicRv(
            null,
            fragmentActivity as AppCompatActivity,
            mViewModel,
            relationVM,
            showFollow,
            onlyShowFocus
        ).let {
            footer = Footer()
            it.addFooter(footer)
        }

        // Draws a 1dp divider; inside MainActivity the last item also gets 96dp of bottom space,
        // and elsewhere it gets none.
        mViewBind.rbMoment.addItemDecoration(
            LinearBottomSpaceDecoration(
                requireActivity(), RecyclerView.VERTICAL,
                DensityUtil.dp2px(1),
                ContextCompat.getColor(requireActivity(), R.color.line_divider),
                0,
                if (requireActivity() is MainActivity) getDp(96)
                else 0
            )
        )

        //视频自动播放功能
        autoPlay()

        mViewBind.click = ProxyClick()
    }

    /**
     * The argument keys must match those written in newInstance. A missing "targetUid" leaves it
     * null, and a missing "listType" keeps the default of 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("targetUid")) {
                targetUid = it.getLong("targetUid")
            }
            showBanner = it.getBoolean("showBanner", false)
            onlyShowFocus = it.getBoolean("onlyShowFocus", false)
            showFollow = it.getBoolean("showFollow", true)
            showTopicSummary = it.getBoolean("showTopicSummary", false)
            needReleaseAllVideos =
                it.getBoolean("needReleaseAllVideos", true)
            if (it.containsKey("listType")) {
                listType = it.getInt("listType")
            }
            isShowPublish = it.getBoolean("isShowPublish", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reset before the view is created so that callbacks for the new view are not dropped.
        isDestroy = false
        val view = super.onCreateView(inflater, container, savedInstanceState)
        isInit = true
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (needReleaseAllVideos) {
            // Releases every Jzvd player, not only the ones in this list.
            Jzvd.releaseAllVideos()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The flags change before super so that callbacks arriving during teardown already see the
        // view as gone.
        isDestroy = true
        isInit = false
        super.onDestroyView()
        // These observers were registered with the fragment as owner, not its view, so they are
        // removed here by hand.
        mViewModel.momentResp.removeObservers(this)
        mViewModel.bannerList.removeObservers(this)
    }

    override fun lazyLoadData() {
    }

    /** Swaps the skeleton shown by request for a first page back to the real list. */
    private fun showListInsteadOfSkeleton() {
        mViewBind.rbMoment.visibility = View.VISIBLE
        mViewBind.skeletonRV.skeletonShimmer(false)
        mViewBind.skeletonRV.visibility = View.GONE
    }

    /**
     * 下拉加载刷新
     */
    fun refresh() {
        if (loading) {
            refreshPending = true
            return
        }
        // A cursor of 0 takes the first-page path in request and in the observer.
        lastId = 0
        request()
    }

    /**
     * 上拉加载请求
     */
    fun request() {
        // A call made during a fetch is dropped rather than queued.
        if (loading) {
            return
        }
        loading = true
        // The skeleton appears only for a first page; appended pages keep the list visible.
        if (null == lastId || lastId == 0L) {
            mViewBind.skeletonRV.visibility = View.VISIBLE
            mViewBind.skeletonRV.skeletonShimmer(true)
            mViewBind.rbMoment.visibility = View.GONE
        }
        // On failure the cursor is left unchanged, so the next scroll to the bottom retries the
        // same page.
        mViewModel.fetchMomentList(lastId, targetUid, follow = onlyShowFocus, listType = listType) {
            runCatching {
                if (isDestroy)
                    return@runCatching
                loading = false
                refreshPending = false
                if (null == lastId || lastId == 0L) {
                    showListInsteadOfSkeleton()
                }
                toast(it)
                finishListener?.onFinish()
            }
        }
    }

    override fun onStartRefresh() {
        refreshAll()
    }

    /**
     * 列表有数据时先滚动到顶部，延迟后再执行预刷新回调
     */
    override fun onPreRefresh(preEnd: () -> Unit) {
        // preEnd always runs after 300 ms, whether or not a scroll happened.
        if (mViewBind.rbMoment.adapter != null && mViewBind.rbMoment.adapter!!.getItemCount() > 0) mViewBind.rbMoment.scrollToPosition(
            0
        )
        mViewBind.rbMoment.postDelayed({ preEnd() }, 300)
    }
    private fun playVideoNow() {
        // The cast throws unless initDynamicRv installed a HoverLinearLayoutManager.
        val layoutManager = mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager
        AutoPlayUtils.onScrollPlayVideo(
            mViewBind.rbMoment,
            R.id.dynamicVideo,
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }

    /**
     * Reloads the first page and the banner, then posts an event for the unread count to be
     * refreshed elsewhere.
     */
    private fun refreshAll() {
        refresh()
        requestBanner()
        //刷新未读消息数
        EventBus.getDefault().post(DynamicRefreshUnreadMsgEvent())
    }

    /**
     * The result arrives through the bannerList observer, not a return value.
     */
    private fun requestBanner() {
        if (showBanner) {
            mViewModel.getBanner()
        }
    }

    /**
     * Bound to the layout's click variable in initView.
     */
    inner class ProxyClick {
        fun doSomething() {

        }
    }

    override fun onPause() {
        super.onPause()
        if (needReleaseAllVideos) {
            Jzvd.releaseAllVideos()
        }
    }

    //监听列表滚动，控制视频播放、发布按钮显示与加载更多
    fun autoPlay() {
        // The same layout-manager cast as in playVideoNow; whenScrollingUp is captured by the
        // direction callback below.
        val layoutManager = mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager
        var whenScrollingUp = true
        // When a detached item holds the video that is currently playing, all players are released
        // unless that video is fullscreen.
        mViewBind.rbMoment.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzvd = view.findViewById<Jzvd>(R.id.dynamicVideo)
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        })

        // Nothing is posted when isShowPublish is false. Otherwise a true direction is always posted;
        // the first false is swallowed by the flag, and every later false is posted.
        mViewBind.rbMoment.initScrollDirectionListener { direction ->
            if (!isShowPublish) return@initScrollDirectionListener
            if (direction) {
                EventBus.getDefault().post(DynamicPublishVisibilityEvent(direction))
            } else {
                if (whenScrollingUp) {
                    whenScrollingUp = false
                } else {
                    EventBus.getDefault().post(DynamicPublishVisibilityEvent(direction))
                }
            }
        }

        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the visible video plays, and the next page loads if the
                // list is at the bottom, no fetch is running and more pages exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVideoNow()
                    if (mViewBind.rbMoment.isBottom() && !loading && hasMore) {
                        // 请求
                        request()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //纵向滚动时释放滑出可见区域的视频
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        0.7f
                    )

                }
            }
        }
        mViewBind.rbMoment.addOnScrollListener(onScrollListener)
    }

    /**
     * 切换到当前tab执行
     */
    override fun onVisibleToUser() {
        // Skipped before the view exists, when the binding has no list to scan.
        super.onVisibleToUser()
        if (isInit) {
            playVideoNow()
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the remembered playing position so that playback is recomputed on return.
        AutoPlayUtils.positionInList = -1
    }

    /**
     * 每次离开当前页面执行
     */
    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        //列表切换时 停止视频
        AutoPlayUtils.positionInList = -1
        // Runs after positionInList is cleared, so the next playVideoNow starts fresh.
        if (needReleaseAllVideos) {
            Jzvd.releaseAllVideos()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isInit) {
            // Restarts playback in the visible range on return to the page.
            playVideoNow()
        }
    }

    /**
     * Copies like, share, reply and follow state into the matching moment. The layout position
     * adds the header count, so with one banner header, a moment at model index 4 is redrawn at
     * position 5, and the moment is passed as the change payload.
     */
    @Subscribe
    fun onDynamicChange(event: DynamicEvent) {
        LogUtil.logInfoTagged(TAG, event.toString())
        mViewBind.rbMoment.bindingAdapter.apply {
            val list = models ?: return
            val offset = headerCount
            val index = list.indexOfFirst {
                it is Moment && it.momentId == event.moment.momentId
            }
            if (index != -1) {
                //数据刷新
                (list[index] as? Moment)?.apply {
                    like = event.moment.like
                    likeCount = event.moment.likeCount
                    this.likeActive = event.moment.likeActive
                    this.focusOn = event.moment.focusOn
                    this.shareCount = event.moment.shareCount
                    this.replyCount = event.moment.replyCount
                }
                val position = index + offset
                if (position >= 0 && position < itemCount) {
                    notifyItemChanged(position, event.moment)
                }
            } else {
                //本页数据未找到,请求新数据
                this@DynamicFragment.refresh()
            }
        }
    }

    /**
     * Every moment by the followed user is updated, so several items from one author are redrawn.
     */
    @Subscribe
    fun onDynamicFocusRefresh(commonEvent: CommonEvent<FollowEvent>) {
        when (commonEvent.type) {
            EventType.CommonFollow -> {
                LogUtil.logInfoTagged(DynamicDetailActivity.TAG, commonEvent.toString())
                if (commonEvent.data != null && commonEvent.data.uid > 0L) {
                    mViewBind.rbMoment.bindingAdapter.run{
                        val offset = headerCount
                        mViewBind.rbMoment.bindingAdapter.models?.forEachIndexed { index, any ->
                            (any as? Moment)?.let { moment ->
                                moment.userInfo?.apply {
                                    if (commonEvent.data.uid == uid) {
                                        moment.focusOn = commonEvent.data.followed
                                        //只刷新关注按钮
                                        mViewBind.rbMoment.bindingAdapter.notifyItemChanged(
                                            index + offset,
                                            any
                                        )
                                    }
                                }
                            }

                        }
                    }
                } else {
                    // Null data or a uid of 0 or less reloads the whole first page instead.
                    this@DynamicFragment.refresh()
                }
            }
            else -> {}
        }
    }

    //一键回到顶部，并刷新
    @Subscribe
    fun onDynamicGoTop(event: DynamicGoTopEvent) {
        // The scroll and the reload start together, so the new first page may replace the models
        // mid-scroll.
        val layoutManager = mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager
        layoutManager.smoothScrollToPosition(mViewBind.rbMoment, null, 0)
        this@DynamicFragment.refreshAll()
    }

    /**
     * Besides updating the reply count, this posts a request to show the publish entry.
     */
    @Subscribe
    fun onDynamicRefresh(event: DynamicRefreshEvent) {
        //显示发布入口
        EventBus.getDefault().post(DynamicPublishVisibilityEvent(true))
        LogUtil.logInfoTagged(TAG, event.toString())
        mViewBind.rbMoment.bindingAdapter.apply {
            models?.let { list ->
                //数据变化
                val index = list.indexOfFirst {
                    it is Moment && it.momentId == event.momentId
                }
                if (index != -1) {
                    (list[index] as? Moment)?.apply {
                        replyCount = event.commentCount
                    }
                    // Headers come before models, so the header count is added to the model index.
                    val position = headerCount + index
                    if (position >= 0 && position < itemCount) {
                        notifyItemChanged(position, list[index])
                    }
                }
            }
        }
    }

    /**
     * Every video moment except the one at event.indexAtList takes the new mute flag. That index
     * is compared with model indexes, not adapter positions.
     */
    @Subscribe
    fun onDynamicVideoMuteRefresh(event: DynamicMuteEvent) {
        mViewBind.rbMoment.bindingAdapter.apply {
            models?.let { list ->
                val offset = headerCount
                val count = itemCount
                list.forEachIndexed { index, dynamic ->
                    if (dynamic is Moment && index != event.indexAtList) {
                        // 类型 3 为视频动态
                        if (dynamic.type == 3) {
                            LogUtil.logInfoWithTag("Jzvd", "onDynamicVideoMuteRefresh: mute = ${event.mute}")
                            dynamic.videoMute = event.mute
                            val layoutPosition = index + offset
                            // The range check skips positions beyond the adapter's item count.
                            if (layoutPosition in 0..<count) notifyItemChanged(
                                layoutPosition, dynamic
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only this subscriber asks for the main thread. The others use EventBus's default posting
     * mode and run on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDueToOrientationChange(event: OrientationChangedRefreshEvent) {
        val rv = mViewBind.rbMoment
        val adapter = rv.adapter
        // Rebinds every item, including headers and footer.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        val TAG = "DynamicFragment"
        /**
         * A null targetUid or listType is left out of the arguments, so onCreate keeps its
         * defaults; a null listType therefore still fetches with 1.
         */
        fun newInstance(
            targetUid: Long? = null,
            showBanner: Boolean = false,
            onlyShowFocus: Boolean = false,
            showFollow: Boolean = true,
            showTopicSummary: Boolean = false,
            needReleaseAllVideos: Boolean = true,
            listType: Int? = 1,
            isShowPublish: Boolean = true
        ): DynamicFragment {
            return DynamicFragment().apply {
                arguments = Bundle().also {
                    if (targetUid != null) {
                        it.putLong("targetUid", targetUid)
                    }
                    it.putBoolean("showBanner", showBanner)
                    it.putBoolean("onlyShowFocus", onlyShowFocus)
                    it.putBoolean("showFollow", showFollow)
                    it.putBoolean("showTopicSummary", showTopicSummary)
                    it.putBoolean("needReleaseAllVideos", needReleaseAllVideos)
                    if (listType != null) {
                        it.putInt("listType", listType)
                    }
                    it.putBoolean("isShowPublish", isShowPublish)
                }
            }
        }

    }

}
