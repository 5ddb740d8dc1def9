/*
 * Hosts a two-tab pager of live-room lists under a custom title strip, with rank, search, collect
 * and nearby-filter icons laid over it. initView must run first: it registers with EventBus,
 * builds the pager adapter and wires the tab strip through initCategory. After that, EventBus
 * events and child-fragment callbacks adjust icon visibility and the background. The rank icon
 * depends on two pieces of shared state: the stored rank URL and the isVisibleRank flag. The
 * filter choices are kept in sexType and sortType between dialog openings.
 */
package os.imlive.main.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.data.model.Banner
import os.imlive.main.data.model.BannerRefreshEvent
import os.imlive.main.data.model.NearbyCallbackEvent
import os.imlive.main.data.model.NearbyFilterEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.SkinModuleBgEvent
import os.imlive.main.data.model.event.VisibleRoomMainEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.databinding.FragmentMainEntertainBinding
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.callback.OnRankFlagCallBack
import os.imlive.main.ui.home.dialog.NearbyFilterDialog
import os.imlive.main.ui.live.dialog.RoomMainCollectDialog
import os.imlive.main.ui.show.activity.SearchActivity
import os.imlive.main.ui.show.adapter.LiveListTabAdapter
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.BaseVM

/**
 * The ViewModel type is BaseVM and the view binding is FragmentMainEntertainBinding; the base
 * class provides mViewBind.
 */
class EntertainMainFragment : BaseFragment1<BaseVM, FragmentMainEntertainBinding>() {
    /**
     * Loaded from KV by getRankConfig. The rank icon can only be shown while this is non-empty,
     * and the icon's click handler opens it as a web page.
     */
    var roomModuleRankUrl: String = ""
    /**
     * Set by the child fragment's getRankFlag callback. The rank icon is shown only while this is
     * true and the URL is non-empty.
     */
    var isVisibleRank = true
    private var mAdapter: LiveListTabAdapter? = null

    /**
     * Cached in initView for the click handlers and cleared in onDestroy.
     */
    private var mHost: FragmentActivity? = null

    /**
     * The filter choices last sent to NearbyFilterDialog. They are written back from its callback,
     * so the next opening shows the previous selection.
     */
    private var sexType: Int = 0
    private var sortType: Int = 1
    /**
     * Lazy because getString needs an attached context; the first read happens in initView. The
     * array size also sets the page count, the navigator count and the offscreen limit.
     */
    private val tabTitles by lazy { arrayOf(getString(live.olod.app.R.string.listItemNearby), getString(live.olod.app.R.string.new_slide_discovery)) }
    /**
     * The last visibility reported by NearbyCallbackEvent. onPageSelected reuses it so the filter
     * icon's state survives page switches.
     */
    private var isVis: Boolean = false


    /**
     * Only the rank configuration is loaded here; lazyLoadData does nothing.
     */
    override fun initData() {
        getRankConfig()
    }

    /**
     * Re-reads the URL on every call. For example, with an empty stored string the length is 0, so
     * the icon is GONE whatever isVisibleRank holds.
     */
    fun getRankConfig(){
        roomModuleRankUrl = KV.getString("roomModuleRankUrl")
        mViewBind.rankIv.setVisibility(if (roomModuleRankUrl.length <= 0|| !isVisibleRank) View.GONE else View.VISIBLE)
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): EntertainMainFragment =
                EntertainMainFragment().apply {
                    arguments = Bundle()
                }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The guard matters because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mHost = activity
        // Applies the stored skin background once at startup with a locally built event, before
        // any bus event arrives.
        updateModuleBg(CommonEvent(EventType.SKIN_MODULE_BG, SkinModuleBgEvent()))
        mAdapter = LiveListTabAdapter(childFragmentManager, tabTitles.size) { position ->
            if (position == 1)
                EntertainFragment.newInstance(1).apply {
                    setOnRankFlagCallBack(object : OnRankFlagCallBack {
                        override fun getBannerList(bannerList: List<Banner>) {
                            // Forwards the child's banners through the bus instead of handling
                            // them here.
                            EventBus.getDefault().post(BannerRefreshEvent(bannerList as MutableList<Banner>))
                        }

                        override fun getRankFlag(isRank: Boolean) {
                            isVisibleRank = isRank
                            // If rank is allowed but no URL has been read yet, the URL is loaded
                            // again from KV. Otherwise the icon is toggled from the values already
                            // held.
                            if (isVisibleRank && roomModuleRankUrl.length == 0) {
                                getRankConfig()
                            } else {
                                mViewBind.rankIv.setVisibility(if (roomModuleRankUrl.length > 0 && isVisibleRank)
                                    View.VISIBLE
                                else
                                    View.GONE)
                            }
                        }
                    })
                }
            else RecommendFragment.newInstance(0)
        }
        mViewBind.viewPager.adapter = mAdapter
        // Equal to the page count, so both pages are kept alive when the user switches between
        // them.
        mViewBind.viewPager.offscreenPageLimit = tabTitles.size
        mViewBind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffSet: Float, positionOffSetPx: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The rank icon stays hidden whenever the URL is empty or rank is disallowed,
                // matching getRankConfig.
                mViewBind.rankIv.setVisibility((if (position == 2||roomModuleRankUrl.length <= 0 || !isVisibleRank) 8 else View.VISIBLE).toInt())
                mViewBind.searchIv.visibility = if (position == 2) View.GONE else View.VISIBLE
                mViewBind.collectIv.visibility = if (position == 2) View.GONE else View.VISIBLE
                // The filter icon also needs the last NearbyCallbackEvent to have reported it
                // visible.
                mViewBind.nearbyFilterIv.visibility = if (position == 2 && isVis) View.VISIBLE else View.GONE
                if (position == 2) MobAgent.pushHomeVoiceMakefriendsEntrance(activity)
            }

        })
        initCategory()
        mViewBind.rankIv.setOnClickListener {
            // The rank URL is placed after the url parameter as is, with a navbar parameter
            // appended.
            PageRouter.jump(mHost, "popolive://webview?url="+roomModuleRankUrl+ "?navbar=0")
        }
        mViewBind.searchIv.setOnClickListener {
            MobAgent.pushClickLiveSearch(mHost)
            SearchActivity.start(mHost)
        }
        mViewBind.collectIv.setOnClickListener {
            showCollectDialog()
        }
        mViewBind.nearbyFilterIv.setOnClickListener {
            // The callback stores the chosen values first and then broadcasts them, so subscribers
            // and the next dialog opening see the same selection.
            NearbyFilterDialog.showDialog(requireContext(), sexType,sortType) { sex, sort ->
                sexType = sex
                sortType = sort
                EventBus.getDefault().post(NearbyFilterEvent(sex, sort))
            }
        }
    }

    override fun onDestroy() {
        // Unregistering here matches the registration in initView, so the bus no longer delivers
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
        mHost = null
        super.onDestroy()
    }

    override fun lazyLoadData() {

    }

    private fun initCategory() {

        // A CommonNavigator with custom title views and no indicator; each tab's own bottom line
        // takes the indicator's place.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {

                val actvTitleSelected: TextView
                val viewBottomLine: View
                val actvTitleUnSelected: TextView
                val sdvBgSelected: AppCompatImageView?

                val titleView = CommonPagerTitleView(context)
                // The layout holds separate selected and unselected text views, and onSelected and
                // onDeselected swap which one is visible.
                val customLayout = LayoutInflater.from(context).inflate(live.olod.app.R.layout.kitty_layout_navator_title_item, null)
                sdvBgSelected = customLayout.findViewById(live.olod.app.R.id.imvTabBG)
                // the tag records whether the selected background has already been loaded
                sdvBgSelected?.setTag(live.olod.app.R.id.imvTabBG, false)
                actvTitleSelected = customLayout.findViewById(live.olod.app.R.id.tvTitleSelected)
                viewBottomLine = customLayout.findViewById(live.olod.app.R.id.viewBottomLine)
                actvTitleUnSelected = customLayout.findViewById(live.olod.app.R.id.tvTitleUnSelected)
                actvTitleSelected.setText(tabTitles.get(position))
                actvTitleUnSelected.setText(tabTitles.get(position))
                titleView.setContentView(customLayout)
                titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        actvTitleUnSelected.visibility = View.INVISIBLE
                        actvTitleSelected.visibility = View.VISIBLE
                        viewBottomLine.visibility = View.VISIBLE
                        if (sdvBgSelected != null) {
                            sdvBgSelected.visibility = View.VISIBLE
                            // The tag set just above guarantees a Boolean here. When it reads
                            // false, the selected-tab background is loaded and the tag flips to
                            // true, so repeated selections skip the load.
                            val isLoad = sdvBgSelected.getTag(live.olod.app.R.id.imvTabBG) as Boolean
                            if (!isLoad) {
                                GlideLoader.loadOnce(context, live.olod.app.R.drawable.kitty_bg_icon_entertain_selected, sdvBgSelected)
                                sdvBgSelected.setTag(live.olod.app.R.id.imvTabBG, true)
                            }

                        }
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    // Resets the tag to false, so the background is loaded again the next time
                    // this tab is selected.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        actvTitleUnSelected.visibility = View.VISIBLE
                        actvTitleSelected.visibility = View.GONE
                        viewBottomLine.visibility = View.GONE
                        sdvBgSelected?.visibility = View.GONE
                        if (sdvBgSelected != null) {
                            sdvBgSelected.setTag(live.olod.app.R.id.imvTabBG, false)
                        }
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }

                })
                // A tab tap jumps to its page without the scroll animation.
                titleView.setOnClickListener { mViewBind.viewPager.setCurrentItem(position, false) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mViewBind.magicIndicator.navigator = commonNavigator
        // Binds the indicator to the pager, so scrolling and selection changes drive the title
        // listeners above.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
        // Runs 50 ms later on the pager's message queue and switches to page 0 without animation.
        mViewBind.viewPager.postDelayed({ mViewBind.viewPager.setCurrentItem(0, false) }, 50)
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, queued behind work already posted there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateModuleBg(typeEvent: CommonEvent<SkinModuleBgEvent>) {
        if (EventType.SKIN_MODULE_BG == typeEvent.type) {
            // Skipped when the fragment has no activity or the activity is finishing.
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    val path = AppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.SP_LIVE_BG, "")
                    // An empty stored path hides the background view. The loader is still called,
                    // with a default drawable as fallback.
                    mViewBind.imvBg.setVisibility(if (path.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    GlideLoader.loadBitmapResized(context, path, mViewBind.imvBg, ScreenUtils.getScreenWidth(), live.olod.app.R.drawable.icon_default_bg)
                }
            }
        }
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread.
     */
    @Subscribe
    fun onNearbyCallback(event: NearbyCallbackEvent) {
        isVis = event.isVisible()
        // The icon is only updated immediately when page 2 is current; otherwise the value is
        // stored and onPageSelected applies it later.
        if (mViewBind.viewPager.currentItem == 2) {
            mViewBind.nearbyFilterIv.visibility = if (event.isVisible()) View.VISIBLE else View.GONE
        }
    }

    override fun onVisibleToUser() {
        // Reports the current page index with visible set to true before the base class handles
        // the change.
        EventBus.getDefault().post(VisibleRoomMainEvent(mViewBind.viewPager.currentItem, true))
        super.onVisibleToUser()
    }

    override fun onInvisibleToUser() {
        // Reports the current page with visible set to false, the counterpart of onVisibleToUser.
        EventBus.getDefault().post(VisibleRoomMainEvent(mViewBind.viewPager.currentItem, false))
        super.onInvisibleToUser()
    }

    private fun showCollectDialog() {
        // If CommonUtils reports a repeated click, the dialog is not shown again.
        if (CommonUtils.isMultipleClicks()) {
            return
        }
        RoomMainCollectDialog().show(childFragmentManager, "roomMainCollectDialog")
    }

}
