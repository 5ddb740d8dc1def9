/*
 * Shows live-room categories as tabs above a ViewPager of category pages, loading the categories
 * only when the base fragment triggers its lazy load. The category list is one shared ArrayList:
 * it is handed to HotViewPagerAdapter in initView, then refilled in place on each successful load
 * before the tab navigator is rebuilt from it. Child pages report banners and rank flags back
 * through this fragment, which forwards them to an outer callback if one was set. A
 * VisibleLiveHotEvent that matches currentIndex is re-posted as a VisibleLiveHotCategoryEvent
 * carrying the visible page's index.
 */
package os.imlive.main.ui.show.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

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
import os.imlive.main.R
import os.imlive.main.data.model.Banner
import os.imlive.main.data.model.LiveCategoryBean
import os.imlive.main.data.model.event.VisibleLiveHotCategoryEvent
import os.imlive.main.data.model.event.VisibleLiveHotEvent
import os.imlive.main.databinding.FragmentMainLiveHotBinding
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.callback.OnRankFlagCallBack
import os.imlive.main.ui.show.adapter.HotViewPagerAdapter
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.AnchorViewModel
import os.imlive.main.vm.BaseVM

/**
 * <p>直播热门</p>
 *
 */
class HotFragment : BaseFragment1<BaseVM, FragmentMainLiveHotBinding>(), OnRankFlagCallBack {

    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never reassigned;
     * a new list would leave the adapter showing stale pages.
     */
    private var list = arrayListOf<LiveCategoryBean>()

    private var hotAdapter: HotViewPagerAdapter? = null
    private var callBack: OnRankFlagCallBack? = null

    /**
     * Stays -1 until newInstance assigns it; onRefreshLive compares incoming events against it, so
     * with -1 only an event carrying -1 would match.
     */
    var currentIndex: Int = -1

    companion object {
        /**
         * The index is set on the instance and kept in the arguments, so it survives recreation.
         */
        fun newInstance(index: Int): HotFragment {
            val args = Bundle()
            args.putInt("current_index", index)
            val mDetailLiveFragment = HotFragment()
            mDetailLiveFragment.arguments = args
            mDetailLiveFragment.currentIndex = index
            return mDetailLiveFragment
        }
    }

    /**
     * Runs after every successful load and installs a fresh CommonNavigator, replacing any earlier
     * tabs.
     */
    private fun initCategory(list: List<LiveCategoryBean>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = CommonPagerTitleView(context)
                val topView = LayoutInflater.from(context).inflate(R.layout.view_category_item, null)
                val imageView = topView.findViewById<AppCompatImageView>(R.id.iv_icon)
                val textView = topView.findViewById<TextView>(R.id.tv_category)
                textView.text = list[index].categoryName
                if (imageView != null) {
                    GlideLoader.loadByType(this@HotFragment.context, list[index].categoryIcon, imageView)
                }
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Outer tabs get a wider outer edge: with three categories, tab 0 gets 10dp left
                // and 6dp right, tab 2 gets 6dp left and 10dp right, tab 1 gets 6dp on both sides.
                // A single tab matches index 0 first, so it gets 10dp and 6dp.
                if (index == 0) {
                    layoutParams.setMargins(
                        DensityUtil.dp2px(10),
                        0,
                        DensityUtil.dp2px(6),
                        0
                    )
                } else if (index == list.size - 1) {
                    layoutParams.setMargins(
                        DensityUtil.dp2px(6),
                        0,
                        DensityUtil.dp2px(10),
                        0
                    )
                } else {
                    layoutParams.setMargins(
                        DensityUtil.dp2px(6),
                        0,
                        DensityUtil.dp2px(6),
                        0
                    )
                }
                colorTransitionPagerTitleView.setContentView(topView, layoutParams)
                // Only the label colour changes on selection; the partial-scroll callbacks below
                // do nothing, so there is no gradual colour fade.
                colorTransitionPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        textView.setTextColor(Color.parseColor("#A674FB"))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.setTextColor(ContextCompat.getColor(this@HotFragment.context!!, R.color.c_FF6E8C99))
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })
                // Jumps to the tapped page without the scroll animation.
                colorTransitionPagerTitleView.setOnClickListener {
                    mViewBind.vp.setCurrentItem(index, false)
                }

                return colorTransitionPagerTitleView
            }

            // Returning null means no underline or other indicator is drawn under the tabs.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        mViewBind.magicIndicator.setNavigator(commonNavigator)
        // Keeps the indicator's selection following the pager's scrolling and page selection.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.vp)
        mViewBind.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Takes the last item marked selected; if none is marked, position stays 0. For example,
        // flags false, true, true give position 2.
        var position = 0
        list.forEachIndexed { index, item ->
            if (item.selected){
                position = index
            }
        }

        // Index 0 needs no move, so only a later selected tab schedules a posted switch, which
        // runs 50 ms later on the pager's message queue.
        if (position != 0) {
            mViewBind.vp.postDelayed({
                mViewBind.vp.setCurrentItem(position, false)
            }, 50)
        }
    }

    private fun liveCategoryList() {
        // The ViewModel is scoped to this fragment, so repeated calls return the same
        // AnchorViewModel.
        val viewModel = ViewModelProvider(this).get(AnchorViewModel::class.java)
        val data = viewModel.liveCategoryList()
        // Observed with the fragment as lifecycle owner; results that did not succeed are ignored,
        // leaving the current list and tabs untouched.
        data.observe(this) {
            if (it.succeed()) {
                list.clear()
                // With an empty or null result, a single hard-coded recommend category, marked
                // selected, is used and the tab strip is hidden.
                if (it.getData().isNullOrEmpty()) {
                    // No categories from the server: show a single default category and hide the tabs
                    list.add(
                        LiveCategoryBean(
                            categoryIcon = "https://cdn.example/cms/entranceRoom/categoryIcon/1676449345824_Iks4MX.png",
                            categoryId = 1,
                            categoryName = getString(R.string.main_common_recommend_for_you),
                            selected = true
                        )
                    )
                    mViewBind.magicIndicator.visibility = View.GONE
                } else {
                    mViewBind.magicIndicator.visibility = View.VISIBLE
                    list.addAll(it.getData())
                }
                // The adapter is told about the refilled list before initCategory builds tabs for
                // the same items.
                hotAdapter?.notifyDataSetChanged()
                initCategory(list)
            }
        }
    }


    /**
     * Forwards to the outer callback; does nothing if setOnRankFlagCallBack was never called.
     */
    override fun getBannerList(list: List<Banner>) {
        callBack?.getBannerList(list)
    }

    override fun getRankFlag(boolean: Boolean) {
        callBack?.getRankFlag(boolean)
    }

    /**
     * The isRegistered check keeps a repeated initView from registering this subscriber a second
     * time, which EventBus would reject.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        currentIndex = arguments?.getInt("current_index", currentIndex) ?: currentIndex
        hotAdapter = HotViewPagerAdapter(childFragmentManager, this, list)
        // Keeps one page on each side of the current page alive.
        mViewBind.vp.offscreenPageLimit = 1
        mViewBind.vp.adapter = hotAdapter
    }

    /**
     * Category loading is deferred to the base fragment's lazy-load hook instead of running in
     * initView.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        liveCategoryList()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, never synchronously
     * inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRefreshLive(event: VisibleLiveHotEvent) {
        // Only the instance whose currentIndex matches responds, passing on the pager's current
        // item and the event's refresh flag.
        if (event.getCurrentIndex() == currentIndex) {
            EventBus.getDefault()
                .post(
                    VisibleLiveHotCategoryEvent(
                        mViewBind.vp.currentItem,
                        event.refresh()
                    )
                )
        }
    }

    /**
     * Receives the banner and rank-flag results that getBannerList and getRankFlag forward.
     */
    fun setOnRankFlagCallBack(callBack: OnRankFlagCallBack) {
        this.callBack = callBack
    }
}
