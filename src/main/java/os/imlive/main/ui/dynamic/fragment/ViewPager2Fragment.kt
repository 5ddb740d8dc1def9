/*
 * Hosts a vertical, full-screen ViewPager2 feed of video moments from DynamicVM, with hot live
 * anchors from BaseLiveFragment.mHotAnchorData mixed in. Pages are requested through resolveData
 * and arrive in the momentResp observer, which appends them to dataList, inserts anchors and
 * notifies the adapter. The fragment and DynamicVideoAdapter share dataList. lastId, loadMore and
 * isRefresh carry the paging state between calls. Page callbacks and visibility changes are
 * broadcast on EventBus, and like, comment and follow events from EventBus are written back into
 * the visible items.
 */
package os.imlive.main.ui.dynamic.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.shuyu.gsyvideoplayer.GSYVideoManager
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.loge
import os.imlive.main.kt.sizeIn
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.adapter.DynamicVideoAdapter
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicEvent
import os.imlive.main.ui.dynamic.widget.DynamicPublishVisibilityEvent
import os.imlive.main.ui.live.dialog.share.OnShareResultListener
import os.imlive.main.ui.live.dialog.share.showVideoShareDialog
import os.imlive.main.ui.show.fragment.BaseLiveFragment
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.databinding.ActivityViewPager2Binding

/**
 * One fragment instance keeps one feed, and its arguments choose the starting moment, the user
 * whose moments are listed, and whether paging is allowed.
 */
class ViewPager2Fragment : BaseFragment1<DynamicVM, ActivityViewPager2Binding>() {

    companion object {

        const val TAG = "ViewPager2Activity"
        const val KEY_MOMENT = "moment"
        const val KEY_MOMENT_ID = "momentId"
        const val KEY_LOAD_MORE = "loadMore"
        const val KEY_LAST_ID = "lastId"
        const val KEY_UUID = "uuid"
        const val KEY_POSITION = "position"
        const val KEY_ONLY_SHOW_FOCUS = "onlyShowFocus"

        /**
         * Every argument is written to the bundle, including a null moment, so the lazy readers
         * below fall back to their defaults only when arguments are absent.
         */
        fun newInstance(
            moment: Moment? = null,
            momentId: Long = 0,
            loadMore: Boolean = true,
            uuid: Long = 0,
            position: Int = 0,
            onlyShowFocus: Boolean = false
        ): ViewPager2Fragment {
            val fragment = ViewPager2Fragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_MOMENT, moment)
            bundle.putLong(KEY_MOMENT_ID, momentId)
            bundle.putBoolean(KEY_LOAD_MORE, loadMore)
            bundle.putLong(KEY_UUID, uuid)
            bundle.putInt(KEY_POSITION, position)
            bundle.putBoolean(KEY_ONLY_SHOW_FOCUS, onlyShowFocus)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * 下一个直播插入的位置：从第3个开始，之后每隔4个位置插入一个直播
     */
    var startIndex = 3

    /** 下一个要插入的直播在热门直播列表中的下标 */
    var anchorIndex = 0

    var viewPagerAdapter: DynamicVideoAdapter? = null

    private var moment: Moment? = null

    /**
     * Set on every resolveData call, and true only when the last request restarted paging from
     * lastId 0 after the end of the feed.
     */
    var infiniteLoop = false

    var isRefresh = false

    /**
     * Holds both Moment and Anchor items, and is handed to DynamicVideoAdapter. Every change here
     * is followed by notifyDataSetChanged so the pager sees it.
     */
    var dataList = mutableListOf<DynamicVideoAdapter.IChangeableModel>()
    private val uuid: Long? by lazy {
        arguments?.getLong(KEY_UUID, 0)
    }

    private val momentId: Long? by lazy {
        arguments?.getLong(KEY_MOMENT_ID, 0)
    }
    /**
     * Paging cursor sent to fetchMomentList; 0 asks for the first page, and each response replaces
     * it with its own lastId.
     */
    private var lastId = 0L
    /**
     * True while the last page held at least 20 moments; once false, resolveData only requests
     * again when looping back to the start.
     */
    private var loadMore = true
    private val position: Int by lazy { arguments?.getInt(KEY_POSITION, 0) ?: 0 }
    private val onlyShowFocus: Boolean by lazy {
        arguments?.getBoolean(
            KEY_ONLY_SHOW_FOCUS, false
        ) ?: false
    }

    /**
     * 请求下一页数据：用户滑到最后一个时触发
     * @param position Int
     */
    private fun fetchNewData(position: Int) {
        // 检查是否需要触发刷新
        val willInfiniteLoop = position == dataList.size - 1
        // Only the last page triggers a request. When no further pages exist and the list is not
        // empty, canShowAnchor is true, which resets lastId to 0 and starts the feed again from
        // its first page.
        if (willInfiniteLoop) {
            resolveData(canShowAnchor = !loadMore && dataList.isNotEmpty())
        }
    }

    /**
     * 首个视频弹出引导动画
     */
    private fun initGuide() {
        // The flag is stored in KV before the animation plays, so the guide shows at most once per
        // stored flag, even if the animation fails to load.
        val hasShowFirstGuide = KV.getBoolean("DynamicVideoFirstGuide")
        if (!hasShowFirstGuide) {
            KV.setBoolean("DynamicVideoFirstGuide", true)
            mViewBind.flGuide.visibility = View.VISIBLE
            mViewBind.pagViewGuide.run {
                val url = "pag/dynamic_video_guide.pag"
                if (url.isEmpty() || mActivity == null) {
                    return@run
                }
                // The animation is first read from the app assets; if that returns null, the same
                // string is tried as a plain file path before giving up.
                var pagFile: PAGFile? = PAGFile.Load(mActivity!!.assets, url)
                if (pagFile == null) {
                    pagFile = PAGFile.Load(url)
                }
                if (pagFile == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error: file = $pagFile, assetPath = $url")
                    return@run
                }
                // The composition is sized to the file's own width and height, so the single layer
                // fills it unscaled.
                val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height())
                // 不做时间拉伸
                pagFile.setTimeStretchMode(0)
                pagComposition.addLayer(pagFile)
                this.composition = pagComposition
                // 设置循环次数
                this.repeatCount = 0
                this.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {}

                    override fun onAnimationEnd(view: PAGView?) {
                        view?.repeatCount()
                    }

                    override fun onAnimationCancel(view: PAGView?) {}

                    override fun onAnimationRepeat(view: PAGView?) {}

                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                // 普通播放姿势
                this.play()
            }
            // The overlay is hidden when the countdown finishes, whether or not the animation
            // loaded. onPageSelected also hides it as soon as any page after the first is shown.
            5.countDownCoroutines(onFinish = {
                mViewBind.flGuide.visibility = View.GONE
            })
        }
    }

    /**
     * Debug helper that logs each item's kind, name and index as one joined string.
     */
    private fun print() {
        dataList.mapIndexed { index, item ->
            when (item) {
                is Moment -> "动态: ${item.userInfo?.name}, index = $index"
                is Anchor -> "直播: ${item.userBase?.name}, index = $index"
                else -> "未知: $item, index = $index"
            }
        }.joinToString {
            it
        }.loge(tag = "视频列表类型")
    }

    private fun playPosition(position: Int) {

    }

    /**
     * Restarts paging from the first page. isRefresh makes the next response clear dataList before
     * appending, and anchorIndex restarts at the first hot anchor.
     */
    private fun refresh() {
        anchorIndex = 0
        startIndex = 3
        lastId = 0L
        loadMore = true
        isRefresh = true
        resolveData()
    }

    private fun resolveData(canShowAnchor: Boolean = false) {
        infiniteLoop = canShowAnchor
        LogUtil.logInfoTagged(TAG, "滑到底了吗？$canShowAnchor")
        // Looping discards the cursor so the request fetches the first page again, and the fetched
        // moments are appended after the existing items.
        if (canShowAnchor) {
            lastId = 0L
            LogUtil.logInfoTagged(TAG, "滑到底了，开始无限循环")
        }
        // With no more pages and no loop requested there is nothing to fetch, so no request is
        // made.
        if (!loadMore && !canShowAnchor) {
            return
        }
        // 请求动态数据
        mViewModel.fetchMomentList(
            lastId, uuid, 3, onlyShowFocus, listType = 5
        ) {}
    }

    /**
     * Sets up the pager, the observers and the first load. A passed moment is shown at once, a
     * momentId alone triggers a detail fetch, and otherwise the feed is loaded from scratch.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The check avoids registering twice if initView runs again while the subscription is
        // still active, since the subscription is removed only in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        moment = arguments?.getParcelable(KEY_MOMENT)
        moment?.let { dataList.add(it) }
        viewPagerAdapter = DynamicVideoAdapter(
            fragmentActivity = mActivity,
            itemDataList = dataList,
            targetPosition = position,
            fromFeed = true
        )
        mViewBind.refresh.setOnRefreshListener { refresh() }
        mViewBind.viewPager2.isSaveEnabled = false
        mViewBind.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        mViewBind.viewPager2.adapter = viewPagerAdapter
        mViewBind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                LogUtil.logInfoTagged(
                    "VideoFragment",
                    "onPageScrollStateChanged: state = $state, position=${mViewBind.viewPager2.currentItem}"
                )
                // Every scroll state change is posted with the current item, so other listeners
                // can react to drag and settle without holding a reference to the pager.
                EventBus.getDefault()
                    .post(
                        CommonEvent(
                            EventType.DynamicViewPagerScrollState,
                            ScrollChangeData(
                                mViewBind.viewPager2.currentItem, state
                            )
                        )
                    )
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                LogUtil.logInfoTagged(
                    "VideoFragment",
                    "onPageScrolled:\n position=$position,\n curr=${mViewBind.viewPager2.currentItem},\n positionOffset = $positionOffset,\n positionOffsetPixels = $positionOffsetPixels"
                )
                EventBus.getDefault().post(
                    CommonEvent(
                        EventType.DynamicViewPagerPageScrolled,
                        PageScrolledData(mViewBind.viewPager2.currentItem, positionOffset)
                    )
                )
            }

            // dataList is indexed directly, so the adapter must never show more items than
            // dataList holds.
            override fun onPageSelected(position: Int) {
                val data = dataList[position]
                LogUtil.logInfoTagged("VideoFragment", "onPageSelected: position = $position, data = $data")

                // 通知Tab隐藏/展示自己
                val isDynamic = data is Moment
                mViewBind.ivShare.visibility = if (isDynamic) View.VISIBLE else View.GONE
                EventBus.getDefault().post(DynamicPublishVisibilityEvent(isDynamic))
                // moment always tracks the selected page, so the share button and the view log act
                // on the moment on screen, and on nothing while an anchor is shown.
                moment = if (isDynamic) data else null

                if (position > 0) {
                    mViewBind.flGuide.visibility = View.GONE
                }

                // 切换页面时暂停直播
                EventBus.getDefault().post(CommonEvent(EventType.DynamicLivePauseWithPageSelect, true))

                super.onPageSelected(position)
                val playPosition: Int = GSYVideoManager.instance().playPosition
                LogUtil.logInfoTagged("VideoFragment", "onPageSelected: playPosition = $playPosition")
                // A negative play position means nothing is playing, so no player is released.
                // Otherwise, a player tagged RecyclerView2List that belongs to another page is
                // released when the page changes.
                if (playPosition >= 0) {//如果是默认页面，或者没有播放的时候，不要释放
                    if (GSYVideoManager.instance().playTag == "RecyclerView2List" && position != playPosition) {
                        GSYVideoManager.releaseMediaPlayer()
                        this@ViewPager2Fragment.playPosition(position)
                    }
                }
                // Runs after the UI updates so a request for more data is made only once the new
                // page is on screen.
                fetchNewData(position)
                val momentId = moment?.momentId ?: 0L
                if (momentId > 0) {
                    mViewModel.momentVideoLog(momentId)
                }
            }

        })
        // Inside run, momentId is the passed moment's own id, so a passed moment sets the cursor
        // to its id. Without one, the argument momentId is used, or 0.
        lastId = moment?.run { momentId } ?: (momentId ?: 0L)
        // The default of true applies when the key is missing, and false applies only when there
        // are no arguments at all.
        loadMore = arguments?.getBoolean(KEY_LOAD_MORE, true) ?: false

        mViewModel.momentResp.observe(this) {
            mViewBind.refresh.finishRefresh()
            // A refresh clears dataList here, when its response arrives, rather than when it is
            // requested, so the old items stay visible until then.
            val shouldRefreshAdapter = if (isRefresh) {
                dataList.clear()
                isRefresh = false
                true
            } else false
            lastId = it.lastId
            LogUtil.logInfoTagged(
                "视频列表类型",
                "dataList.size = ${dataList.size}, it.pageSize = ${it.pageSize}, it.moments.size = ${it.moments?.size}"
            )
            // Example: a page of 20 moments keeps paging on, while a page of 19 or a null moments
            // list turns it off.
            loadMore = (it.moments?.size ?: 0) >= 20
            it.moments?.apply {
                if (this.isNotEmpty()) {
                    val size = dataList.size
                    dataList.addAll(this)
                    // Anchor insertion continues from the index saved after the previous page, and
                    // the loop walks the whole grown list in steps of 4.
                    var i = startIndex
                    val dataListSize = dataList.size
                    try {
                        // 每隔4个位置插入一个热门直播
                        while (i < dataList.size) {

                            "i = $i, dataListSize = $dataListSize, anchorIndex = $anchorIndex, anchor size =${BaseLiveFragment.mHotAnchorData.size}"
                                .loge(tag = "视频列表类型")
                            // When sizeIn accepts anchorIndex, the anchor at that index is
                            // inserted at i and anchorIndex advances. Because the insert happens
                            // inside the loop, dataList.size grows while it runs. Example: 20
                            // moments and at least two hot anchors, starting at 3, put anchors at
                            // 3 and 7.
                            if (BaseLiveFragment.mHotAnchorData.sizeIn(anchorIndex)) {
                                dataList.add(i, BaseLiveFragment.mHotAnchorData[anchorIndex++])
                            }
                            // startIndex ends as the first step that passed the list's end, so the
                            // next page's anchors keep the 4-item spacing across the page
                            // boundary.
                            startIndex = 3.let {
                                i += 4
                                i
                            }
                        }
                    } catch (e: Throwable) {
                        e.message?.loge(tag = "视频列表类型")
                    }
                    print()
                    // After a refresh the adapter is set again on the pager, which rebinds every
                    // page against the cleared and reloaded list rather than only notifying it.
                    viewPagerAdapter?.notifyDataSetChanged()
                    if (shouldRefreshAdapter) {
                        mViewBind.viewPager2.adapter = viewPagerAdapter
                    }
                }
            }
            if (shouldRefreshAdapter && it.moments.isNullOrEmpty()) {
                viewPagerAdapter?.notifyDataSetChanged()
            }

        }
        // A fetched detail becomes the first item and the selected moment, then resolveData loads
        // the feed after it, using the cursor taken from momentId.
        mViewModel.momentDetail.observe(this) { res ->
            moment = res
            dataList.add(res!!)
            viewPagerAdapter?.notifyDataSetChanged()
            resolveData(false)
        }

        // A detail fetch is made only for a positive momentId with no passed moment; a zero id
        // falls through to a full refresh, and a passed moment loads the feed after it.
        if (moment == null && momentId != null) {
            momentId?.run {
                if (this > 0) {
                    mViewModel.fetchMomentDetail(this, error = {
                        activityValid(mActivity) {
                            val commDialog = CommDialog(mActivity)
                            commDialog.showOneButtonDialog(
                                it,
                                getString(R.string.app_know),
                                getString(R.string.base_tips)
                            ) {
                                commDialog.dismiss()
                            }
                            commDialog.setCanceledOnTouchOutside(false)
                            commDialog.setCancelable(false)
                            // Returning true for the back key swallows it, so with cancelling
                            // disabled too, only the dialog's button can close it.
                            commDialog.setOnKeyListener { _, keyCode: Int, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                        }
                    })
                } else refresh()
            }
        } else if (moment != null) resolveData() else refresh()

        // All three header controls start hidden. ivShare is shown again by onPageSelected
        // whenever a moment page is selected.
        mViewBind.viewTitle.visibility = View.GONE
        mViewBind.ivBack.visibility = View.GONE
        mViewBind.ivShare.visibility = View.GONE
        // 返回按钮
        mViewBind.ivBack.clickNoRepeat {
            mActivity.finish()
        }
        // 分享
        mViewBind.ivShare.clickNoRepeat {
            moment?.let { moment ->
                mActivity.showVideoShareDialog(moment, object : OnShareResultListener {
                    override fun onShareResult(type: Int, ex: Exception?) {
                        if (null == ex) {
                            // 分享统计
                            mViewModel.shareMoment(moment.momentId) {}
                        } else {
                            toast(ex.message)
                        }
                    }
                })
            }
        }

        initGuide()
    }

    override fun onHiddenChanged(hidden: Boolean) {
    }

    /**
     * Releases the shared GSY player so playback does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseMediaPlayer()
    }

    /**
     * Pairs with the registration in initView, and runs before the superclass detaches the
     * fragment.
     */
    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /** 通用动态变更事件（包括点赞、评论） */
    @Subscribe
    fun onDynamicChange(dynamicEvent: DynamicEvent) {
        // Every item whose momentId matches receives the event's like, follow, share and reply
        // fields, and each match is redrawn in place rather than recreated.
        LogUtil.logInfoTagged(DynamicFragment.TAG, "$dynamicEvent")
        viewPagerAdapter?.itemDataList?.forEachIndexed { index, data ->
            if (data is Moment && dynamicEvent.moment.momentId == data.momentId) {
                data.apply {
                    like = dynamicEvent.moment.like
                    likeCount = dynamicEvent.moment.likeCount
                    likeActive = dynamicEvent.moment.likeActive
                    focusOn = dynamicEvent.moment.focusOn
                    shareCount = dynamicEvent.moment.shareCount
                    replyCount = dynamicEvent.moment.replyCount
                    viewPagerAdapter?.refreshItemWithoutRecreate(index, data)
                }
            }
        }
    }

    /** 动态列表关注的人，刷新是否关注状态 */
    @Subscribe
    fun onDynamicFocusRefresh(followEvent: CommonEvent<FollowEvent>) {
        // Other CommonEvent types reach this subscriber too, because the parameter type alone does
        // not filter them; only CommonFollow events are handled.
        if (followEvent.type == EventType.CommonFollow) {
            LogUtil.logInfoTagged(DynamicDetailActivity.TAG, "$followEvent")
            followEvent.data?.apply {
                // A uid of 0 or less matches no author and is ignored. Only moments whose follow
                // state actually changes are redrawn.
                if (uid > 0) {
                    viewPagerAdapter?.itemDataList?.forEachIndexed { index, data ->
                        if (data is Moment && data.userInfo?.uid == this.uid) {
                            data.apply {
                                if (focusOn != followed) {
                                    focusOn = followed
                                    viewPagerAdapter?.refreshItemWithoutRecreate(index, data)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Listeners are told the current page is hidden before realVisible is cleared, so a tab
     * double-click while hidden no longer refreshes.
     */
    override fun onInvisibleToUser() {
        EventBus.getDefault()
            .post(
                CommonEvent(
                    EventType.DynamicViewPagerVisibleState,
                    VisibleChangeData(mViewBind.viewPager2.currentItem, false)
                )
            )
        realVisible = false
        super.onInvisibleToUser()
    }

    /**
     * The posted flag is the fragment's isVisible, not a constant true, while realVisible is set
     * to true regardless.
     */
    override fun onVisibleToUser() {
        EventBus.getDefault()
            .post(
                CommonEvent(
                    EventType.DynamicViewPagerVisibleState,
                    VisibleChangeData(mViewBind.viewPager2.currentItem, isVisible)
                )
            )
        realVisible = true
        super.onVisibleToUser()
    }

    /**
     * Written only by the two visibility callbacks above, and read by tabDoubleClick.
     */
    private var realVisible = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabDoubleClick(event: CommonEvent<Int>?) {
        // The event is acted on only when it is a double-click on tab index 2 and this fragment is
        // the one shown, and then the feed reloads from its first page.
        if (event != null && event.type == EventType.TAB_DOUBLE_CLICK) {
            event.data?.toInt()?.let { tabIndex ->
                if (2 == tabIndex && realVisible) {
                    refresh() //刷新数据
                }
            }
        }
    }

    /**
     * Payloads for the EventBus broadcasts above, each paired with the pager's current item.
     */
    data class VisibleChangeData(val position: Int, val visible: Boolean)

    data class ScrollChangeData(val position: Int, val state: Int)

    data class PageScrolledData(val position: Int, val positionOffset: Float)


}
