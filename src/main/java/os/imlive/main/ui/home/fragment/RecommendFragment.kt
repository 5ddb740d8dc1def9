/*
 * Shows a pull-to-refresh, two-column grid of recommended voice rooms. Pages of rooms from
 * RoomViewModel go into one shared mData list, which also holds a leading HomeBelovedBanner, a
 * banner row and a recommend row. initView registers on EventBus and wires the refresh layout,
 * skeleton, adapter and scroll listener. initData then calls requestAll, which reloads the beloved
 * banner, page 0 of rooms and the rookie recommend row; handleResponse rebuilds or extends mData,
 * and refreshBanner and refreshRecommend splice their rows in near index splitSize. EventBus
 * events re-place or remove banners, scroll to the top on a tab double tap and toggle visibility,
 * while pause and resume stop and restart banner animation and playback.
 */
package os.imlive.main.ui.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.Banner
import os.imlive.main.data.model.BannerRefreshEvent
import os.imlive.main.data.model.BelovedBannerRemoveEvent
import os.imlive.main.data.model.HomeBannerList
import os.imlive.main.data.model.HomeBelovedBanner
import os.imlive.main.data.model.HomeRoomRecommendList
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.VisibleRoomMainEvent
import os.imlive.main.databinding.FragmentEntertainRecommendBinding
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.mvvm.app.ext.bindSkeletonAdapter
import os.imlive.main.mvvm.app.ext.skeletonShimmer
import os.imlive.main.ui.dynamic.widget.player.releaseAllVideos
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.adapter.EntertainSubAdapter
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.widget.banner.BannerView
import os.imlive.main.ui.live.widget.dynamiccover.DynamicCoverController
import os.imlive.main.ui.live.widget.dynamiccover.OnFindViewListener
import os.imlive.main.ui.live.widget.dynamiccover.exception.NoFindException
import os.imlive.main.ui.live.widget.dynamiccover.findAndPlayVideoNow
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView
import os.imlive.main.ui.widget.EmptyView
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.Connection
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RoomViewModel

//娱乐推荐
class RecommendFragment :
    BaseFragment1<RoomViewModel, FragmentEntertainRecommendBinding>() {
    /**
     * Backing list handed to EntertainSubAdapter when the adapter is first built, so the fragment
     * and the adapter share it; a change here only shows once the adapter is notified.
     */
    private var mData = ArrayList<MultiItemEntity>()
    /**
     * Set by the adapter's bind callback, then read by controller, requestAll and
     * entertainBannerPlayControl; it stays null until that row is bound, which is why every caller
     * uses a safe call.
     */
    var belovedEntertainBannerView: BelovedEntertainBannerView? = null

    fun itemClick(entity: MultiItemEntity) {
        // only room items open a room
        when (entity.itemType) {
            // Items of type 10 are cast straight to Room, so any entity carrying that type must be
            // a Room or the cast throws.
            10 -> {
                goRoom(entity as Room)
            }
        }
    }

    /**
     * Cast on first use, so it must not be read before the fragment is attached to an
     * AppCompatActivity.
     */
    private val mHost by lazy { activity as AppCompatActivity }

    private fun initRv() {
        mViewBind.apply {
            // Two spans per row: items of view type 17 take one span and sit two to a row, and
            // every other type takes both spans and fills the row.
            rvEntertainSub.layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (mEntertainSubAdapter.getItemViewType(position)) {
                            17 -> {
                                1
                            }
                            else -> {
                                2
                            }
                        }
                    }
                }
            }
            rvEntertainSub.adapter = mEntertainSubAdapter
            rvEntertainSub.addItemDecoration(
                LinearItemDecoration(
                    mHost, LinearLayoutManager.VERTICAL,
                    DensityUtil.dp2px(2),
                    ContextCompat.getColor(requireActivity(), R.color.white_f5),
                    0
                )
            )
        }
        mEntertainSubAdapter.addFooterView(footView)
        // Gives mEmptyView the plain empty styling at setup, so it already looks right if the
        // first page comes back empty.
        setBgImgStatus()
        //往上滚动加载更多
        mViewBind.rvEntertainSub.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only once scrolling stops: the next page (mPage + 1) loads when the grid
                // is at its bottom, no request is in flight and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mViewBind.rvEntertainSub.isBottom() && !loading && hasMore) {
                        fetchLives(true, mPage + 1)
                    }
                }
            }
        })
    }

    /**
     * True from the start of fetchLives until handleResponse runs; it stops page requests from
     * overlapping.
     */
    private var loading = false
    /**
     * Page size, and also the threshold for hasMore in handleResponse.
     */
    private val mLimit = 20
    private var hasMore = false
    private var mPage = 0
    /**
     * Loads one page of rooms. When offline, it shows the no-network empty view, clears the list
     * and ends the spinner without setting loading. Otherwise the offset is page * mLimit, so page
     * 2 asks for 20 rooms from offset 40. Page 0 also swaps the grid for the shimmering skeleton
     * until the response arrives. Each call observes a new LiveData with this fragment as owner
     * and passes the result to handleResponse, with refresh true only for page 0.
     */
    private fun fetchLives(showError: Boolean, page: Int) {
        if (!Connection.isNetworkAvailable(mHost)) {
            setNoNetStatus()
            reFreshNoNetData()
            mViewBind.srlEntertainSub.finishRefresh()
            return
        }
        if (loading) {
            return
        }
        loading = true
        if (page == 0) {
            mViewBind.skeletonRV.visibility = View.VISIBLE
            mViewBind.skeletonRV.skeletonShimmer(true)
            mViewBind.rvEntertainSub.visibility = View.GONE
        }
        val liveData = mViewModel.listHotRecommend(page * mLimit, mLimit)
        liveData.observe(this@RecommendFragment) { response ->
            handleResponse(page == 0, response, showError, page)
        }
    }

    /**
     * Removes every row, banners and the recommend row included, and shows mEmptyView;
     * no_more_data is blanked so the footer does not claim the end of a list.
     */
    private fun reFreshNoNetData() {
        mData.clear()
        mEntertainSubAdapter.setEmptyView(mEmptyView)
        mEntertainSubAdapter.notifyDataSetChanged()
        no_more_data.text = ""
        mEmptyView.visibility = View.VISIBLE
    }

    /**
     * Built lazily over mData. Row clicks go to itemClick. When the beloved banner row is bound,
     * the callback stores that view and binds controller to the grid; because controller is lazy,
     * it captures the view from the first bind. headerWithEmptyEnable keeps header views visible
     * while the empty view shows.
     */
    private val mEntertainSubAdapter: EntertainSubAdapter<BelovedEntertainBannerView> by lazy {
        EntertainSubAdapter<BelovedEntertainBannerView>(mData).apply {
            clickListener = object : EntertainSubAdapter.OnMultiItemClick {
                override fun onClick(model: MultiItemEntity) {
                    itemClick(model)
                }
            }

            bindListener = object : EntertainSubAdapter.OnBindBannerListener {
                override fun onBind(view: BelovedEntertainBannerView) {
                    Log.e("DynamicCoverController", "canPlayNow onBind-> banner=$view")
                    belovedEntertainBannerView = view
                    controller.bind(mViewBind.rvEntertainSub)
                }
            }
            this.headerWithEmptyEnable = true
        }
    }
    /**
     * unRoomIds already reported through MobAgent; it lives as long as this fragment instance, so
     * each room is reported at most once per instance.
     */
    private val mClickUnRoomIdList = ArrayList<Long>()
    private val footView by lazy {
        LayoutInflater.from(mHost)
            .inflate(R.layout.layout_refresh_load_more_no_more_data, null)
    }
    private val no_more_data by lazy<TextView> {
        footView.findViewById(R.id.no_more)
    }

    private fun initAdapter() {
        mEntertainSubAdapter.setOnItemClickListener { _, _, position ->
            itemClick(position, mData)
        }
    }

    /**
     * Looks up by adapter position in data, so position must lie inside data.
     */
    private fun itemClick(position: Int, data: List<MultiItemEntity>) {
        val entity = data[position]
        itemClick(entity)
    }

    /**
     * Drops the tap if CommonUtils sees another click within 1500 ms. The room is started inside
     * HideConfigUtil's init callback, right after the entry origin is set to HOME_VOICE_LIST.
     */
    private fun goRoom(room: Room) {
        val unRoomId = room.unRoomId
        if (CommonUtils.isMultipleClicks(1500L)) {
            return
        }
        // 数据上报。只有在集合中没有该数据的话才有上报。
        if (!mClickUnRoomIdList.contains(unRoomId)) {
            mClickUnRoomIdList.add(unRoomId)
            MobAgent.pushClickAnchor(activity, unRoomId)
        }
        HideConfigUtil.getInstance().init(mHost) {
            setCurrOriginInfo(
                EnterInfo(
                    EnterOriginType.HOME_VOICE_LIST, 0, "",
                )
            )
            LiveVoiceRoomActivity.start(
                mHost,
                unRoomId,
                room = room
            )
        }
    }

    /**
     * Handles every room page. It always ends the spinner and clears loading, even when the
     * request fails, but stores page as mPage only on success; a failure only shows a toast when
     * showError is set. A null or empty list counts as empty, and hasMore is true only when
     * size > 19, that is, for a full page of 20. On refresh, mData is rebuilt as HomeBelovedBanner followed by the rooms;
     * later pages append rooms or show the no-more-data text.
     */
    private fun handleResponse(
        refresh: Boolean,
        response: BaseResponse<List<Room>>,
        showError: Boolean,
        page: Int
    ) {
        mViewBind.srlEntertainSub.finishRefresh()
        if (response.succeed()) mPage = page
        loading = false
        if (response.succeed()) {
            val list = if (response.data.isNullOrEmpty()) mutableListOf() else response.data
            hasMore = list!!.size > mLimit - 1
            if (refresh) {
                //下拉刷新 先刷新 保持主次关系
                mData.clear()
                mData.addAll(list)
                // The placeholder goes in at index 0 after the rooms are added, so rooms start at
                // 1 and splitSize counts the placeholder.
                mData.add(0, HomeBelovedBanner())
                if (list.isEmpty()) {
                    setBgImgStatus()
                    mEntertainSubAdapter.setEmptyView(mEmptyView)
                    mEmptyView.visibility = View.VISIBLE
                    no_more_data.text = ""
                } else {
                    mEmptyView.visibility = View.GONE
                    no_more_data.setText(R.string.no_more_data)
                    // The two orders give different layouts. With 21 items, refreshBanner puts the
                    // banner at 3, then refreshRecommend inserts at 3 and pushes the banner to 4.
                    // With exactly 3 items, the recommend row is appended at 3, then the banner is
                    // inserted at 3 and ends up before it.
                    if (mData.size > splitSize) {
                        if (bannerList.isNotEmpty())
                            refreshBanner(bannerList)
                        if (recommendList.isNotEmpty())
                            refreshRecommend(recommendList)
                    } else {
                        if (recommendList.isNotEmpty())
                            refreshRecommend(recommendList)
                        if (bannerList.isNotEmpty())
                            refreshBanner(bannerList)
                    }
                }
                // One notify covers the cleared list and every inserted row; the skeleton is
                // hidden only after the grid has been made visible.
                mEntertainSubAdapter.notifyDataSetChanged()
                showListInsteadOfSkeleton()
            } else {
                // A non-empty page clears the footer text; an empty page marks the end with
                // no_more_data.
                if (list.isNotEmpty()) {
                    mData.addAll(list)
                    mEntertainSubAdapter.notifyDataSetChanged()
                    no_more_data.text = ""
                } else {
                    no_more_data.setText(R.string.no_more_data)
                }
            }
        } else {
            if (refresh) {
                showListInsteadOfSkeleton()
            }
            if (showError) {
                toast(response.msg)
            }
        }
    }

    /**
     * Built on first access, which happens in the adapter's bind callback after
     * belovedEntertainBannerView is set. For position 0, it looks for home_banner_view, treats the
     * first child of its ViewPager2 as a RecyclerView and asks findAndPlayVideoNow for the target
     * view by id there, throwing NoFindException if nothing is found. Any other position, or a
     * missing banner view, falls back to findViewById on the parent.
     */
    val controller: DynamicCoverController<BelovedEntertainBannerView> by lazy {
        DynamicCoverController<BelovedEntertainBannerView>(belovedEntertainBannerView).apply {
            this.findViewListener = (object : OnFindViewListener {
                override fun findView(parent: View, viewId: Int, position: Int): View? {
                    if (position == 0) {
                        val bannerView = parent.findViewById<BannerView>(R.id.home_banner_view)
                        if (bannerView != null) {
                            val view: View =
                                bannerView.viewPager2.getChildAt(0)
                            return findAndPlayVideoNow(view as RecyclerView, object : OnFindViewListener {
                                override fun findView(parent: View, viewId: Int, position: Int): View? {
                                    return parent.findViewById(viewId)
                                }
                            }) ?: throw NoFindException("")
                        }
                    }
                    return parent.findViewById(viewId)
                }

            })
        }
    }

    /** Swaps the skeleton shown for a first page back to the real list. */
    private fun showListInsteadOfSkeleton() {
        mViewBind.rvEntertainSub.visibility = View.VISIBLE
        mViewBind.skeletonRV.skeletonShimmer(false)
        mViewBind.skeletonRV.visibility = View.GONE
    }

    /**
     * Silent reload of page 0: showError is false, so a failed request shows no toast.
     */
    private fun autoRefresh() {
        fetchLives(false, 0)
    }

    /**
     * One shared empty view; setBgImgStatus and setNoNetStatus both restyle this instance, so
     * whichever ran last decides how it looks.
     */
    private val mEmptyView: EmptyView by lazy { EmptyView(mHost) }

    /**
     * Last recommend rooms, kept so that rebuilding mData on a room refresh can put the row back.
     */
    var recommendList: List<Room> = arrayListOf()

    /**
     * Default slot for the banner and recommend rows: after the placeholder and two rooms, or at
     * the end of a shorter list.
     */
    private val splitSize = 3

    /**
     * Replaces the first type-12 item in place when there is one; otherwise it inserts at
     * min(size, splitSize). For example, with mData of size 2 the index is 2, equal to the size,
     * so the row is appended.
     */
    private fun refreshRecommend(recommendList: List<Room>) {
        this.recommendList = recommendList
        var index = mData.indexOfFirst { it.itemType == 12 }
        if (index < 0) {
            index = mData.size.coerceAtMost(splitSize)
        } else {
            mData.removeAt(index)
        }
        //兼容索引对应异常
        if (index >= mData.size) {
            mData.add(HomeRoomRecommendList(this.recommendList))
        } else {
            mData.add(index, HomeRoomRecommendList(this.recommendList))
        }

    }

    var bannerList: List<Banner> = mutableListOf()
    /**
     * Follows the same placement rule as refreshRecommend, keyed on type 5. An empty list returns
     * early and leaves the stored bannerList unchanged.
     */
    fun refreshBanner(bannerList: List<Banner>) {
        if (bannerList.isEmpty()) return
        this.bannerList = bannerList
        var index = mData.indexOfFirst { it.itemType == 5 }
        if (index < 0) {
            index = mData.size.coerceAtMost(splitSize)
        } else {
            mData.removeAt(index)
        }
        //兼容索引对应异常
        if (index >= mData.size) {
            mData.add(HomeBannerList(bannerList))
        } else {
            mData.add(index, HomeBannerList(bannerList))
        }
    }

    @Subscribe
    fun onBannerRefresh(event: BannerRefreshEvent) {
        // A null or empty event list keeps the stored bannerList, so a later room refresh still
        // re-inserts the earlier banners.
        if (!event.bannerList.isNullOrEmpty()) bannerList = event.bannerList
        if (!Objects.nonNull(mData) || !mData.isNullOrEmpty()) {
            // Since mData is never null, this runs only for a non-empty list, and it places the
            // row only when some item is not a HomeBelovedBanner, never when the placeholder
            // stands alone.
            val hasNotBelovedBanner = mData.any { it !is HomeBelovedBanner }
            if (hasNotBelovedBanner) {
                refreshBanner(event.bannerList)
                mEntertainSubAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe
    fun onBannerRemove(event: BelovedBannerRemoveEvent) {
        // Removes the first row only when its type is 13, and notifies just that single removal.
        if (mData.isNotEmpty()) {
            if (mData[0].itemType == 13) {
                mData.removeAt(0)
                mEntertainSubAdapter.notifyItemRemoved(0)
            }
        }

    }

    /**
     * The EventBus check keeps a repeated initView from registering twice, and onDestroyView
     * unregisters. Pull-to-refresh reruns requestAll.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        currentIndex = arguments?.getInt("current_index", currentIndex) ?: currentIndex
        mViewBind.srlEntertainSub.setOnRefreshListener {
            requestAll()
        }
        mViewBind.skeletonRV.bindSkeletonAdapter(R.layout.ske_rv_item_live, 0, 6)
        initAdapter()
        initRv()
    }

    override fun initData() {
        requestAll()
    }

    /**
     * Starts three independent loads. The rookie recommend result can land before or after the
     * room page, and a room page rebuild re-inserts the stored recommendList and bannerList.
     */
    private fun requestAll() {
        belovedEntertainBannerView?.refreshData()
        fetchLives(true, 0)
        fetchRookieRecommend()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabDoubleClick(event: CommonEvent<Int>?) {
        event?.run {
            // Only tab double taps carrying data 0 are handled. The jump to the top needs the
            // fragment visible and the grid holding items, while autoRefresh(300) runs either way
            // and ends in requestAll through the refresh listener.
            if (type == EventType.TAB_DOUBLE_CLICK && data == 0) {
                if (realVisible && mViewBind.rvEntertainSub.adapter != null && mViewBind.rvEntertainSub.adapter?.itemCount!! > 0) {
                    mViewBind.rvEntertainSub.scrollToPosition(0)
                }
                mViewBind.srlEntertainSub.autoRefresh(300)
            }
        }
    }

    /**
     * Toggled by onVisibleToUser and onInvisibleToUser, which onRefresh also calls for matching
     * events.
     */
    private var realVisible = false
    override fun onVisibleToUser() {
        super.onVisibleToUser()
        realVisible = true
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        realVisible = false
    }

    /**
     * Releases video players, stops the banner animation and pauses the beloved banner; onResume
     * restarts the last two.
     */
    override fun onPause() {
        super.onPause()
        releaseAllVideos()
        mEntertainSubAdapter.stopBannerAnim()
        entertainBannerPlayControl(false)
    }

    /**
     * Calls resetNeedPlayAudio before playControl; any exception is only printed, so it never
     * escapes the pause or resume callback.
     */
    private fun entertainBannerPlayControl(isPlay: Boolean) {
        try {
            belovedEntertainBannerView?.resetNeedPlayAudio()

            belovedEntertainBannerView?.playControl(isPlay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var isInit = false
    private fun setBgImgStatus() {
        mEmptyView.setBgColor(requireContext().resources.getColor(R.color.white_f5))
        mEmptyView.setRefreshVisible(false)
        mEmptyView.setTips(R.string.empty_now)
        mEmptyView.setIcon(R.drawable.svg_empty)
        mEmptyView.setTopMartin(DensityUtil.dp2px(20))
        mEmptyView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    }

    private fun setNoNetStatus() {
        mEmptyView.setRefreshVisible(false)
        mEmptyView.setTopMartin(DensityUtil.dp2px(0))
        mEmptyView.setTips(R.string.offline_now)
        mEmptyView.setIcon(R.drawable.svg_no_net)
        mEmptyView.setTopMartin(DensityUtil.dp2px(20))
        mEmptyView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    }

    /**
     * Shows the offline empty state, clears the list and stops the spinner, the same steps as the
     * offline branch of fetchLives.
     */
    fun setNotNetView() {
        setNoNetStatus()
        reFreshNoNetData()
        mViewBind.srlEntertainSub.finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        isInit = true
        //娱乐派对轮播活动轮播图
        entertainBannerPlayControl(true)
        mEntertainSubAdapter.startBannerAnim()
    }

    /**
     * Failures and empty results are ignored and keep the current recommend row; returned data is
     * placed through refreshRecommend.
     */
    private fun fetchRookieRecommend() {
        val liveData = mViewModel.listRookieRecommend()
        liveData.observe(this@RecommendFragment) { res ->
            if (res.succeed()) {
                if (res.data.isNullOrEmpty()) return@observe
                refreshRecommend(res.data!!)
                mEntertainSubAdapter.notifyDataSetChanged()
            }
        }
    }

    private var isFirst = true

    /**
     * Unregistering here pairs with the registration in initView, so no events reach the fragment
     * once its view is gone.
     */
    override fun onDestroyView() {
        Jzvd.releaseAllVideos()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        isInit = false
    }

    override fun onDestroy() {
        mEntertainSubAdapter.stopBannerAnim()
        super.onDestroy()
    }

    /**
     * Events carry a tab index; only those matching currentIndex switch this fragment's
     * visibility, with refresh() choosing visible or invisible.
     */
    @Subscribe
    fun onRefresh(event: VisibleRoomMainEvent) {
        if (event.currentIndex == currentIndex) {
            Log.e(
                "Lifecycle",
                "onRefresh >>> event = $event, ${this::class.java.simpleName} [${this.hashCode()}]"
            )
            if (event.refresh()) {
                onVisibleToUser()
            } else {
                onInvisibleToUser()
            }
        }

    }

    /**
     * Set by newInstance and kept in the arguments; until then it is -1.
     */
    private var currentIndex = -1

    companion object {
        /**
         * The index is kept on the field and in the bundle, so it survives recreation.
         */
        fun newInstance(
            index: Int,
        ): RecommendFragment {
            val bundle = Bundle()
            bundle.putInt("current_index", index)
            val fragment = RecommendFragment()
            fragment.arguments = bundle
            fragment.currentIndex = index
            return fragment
        }
    }
}
