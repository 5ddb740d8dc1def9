/*
 * The Main screen's Dynamic (moments square) tab. A title strip over a two-page pager: page 0 is
 * the recommended feed (with banner and topic summary), page 1 the feed of followed users. Each
 * page is a DynamicContainerFragment, which runs pull-to-refresh around a DynamicFragment. The
 * strip also holds the publish button (hidden while a list scrolls down, shown again on
 * DynamicPublishVisibilityEvent) and the notice bell with its unread red dot, refreshed whenever
 * a list reloads. The skin background comes from the stored square background URL.
 */
package os.imlive.main.ui.dynamic.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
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
import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.SkinModuleBgEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.databinding.DynamicSquareFragmentBinding
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.dynamic.activity.DynamicNotifyActivity
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicGoTopEvent
import os.imlive.main.ui.dynamic.widget.DynamicPublishVisibilityEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshUnreadMsgEvent
import os.imlive.main.ui.widget.view.notice.WorldNoticeViewFactory
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.MobAgent

class DynamicSquareFragment : BaseFragment1<DynamicVM, DynamicSquareFragmentBinding>() {

    /** Titles of the two pages; their count is the page count. */
    private val tabTitles by lazy {
        arrayOf(getString(R.string.dynamic_square_tab_recommend), getString(R.string.dynamic_square_tab_follow))
    }

    private var pagerAdapter: SquarePagerAdapter? = null

    /** False while the Main screen shows another tab. */
    private var squareVisible = true

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        updateModuleBg(CommonEvent(EventType.SKIN_MODULE_BG, SkinModuleBgEvent()))
        mViewBind.ivRedDot.visibility = View.GONE
        mViewBind.click = ProxyClick()

        pagerAdapter = SquarePagerAdapter(childFragmentManager, tabTitles.size)
        mViewBind.vpDynamic.adapter = pagerAdapter
        mViewBind.vpDynamic.offscreenPageLimit = tabTitles.size
        mViewBind.vpDynamic.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The publish entry comes back on every page switch; the world notices show only
                // over the recommended page, as MainActivity does when the tab is entered.
                mViewBind.ivPublish.visibility = View.VISIBLE
                (activity?.findViewById<View>(android.R.id.content) as? ViewGroup)?.let {
                    WorldNoticeViewFactory.hideNoticesInContainer(it, position > 0)
                }
            }
        })
        initIndicator()
        // A tap on the title strip's blank area takes the current list back to its top.
        mViewBind.viewClick.setOnClickListener {
            if (CommonUtils.isMultipleClicks()) return@setOnClickListener
            EventBus.getDefault().post(DynamicGoTopEvent())
        }
    }

    override fun initData() {
        refreshUnread()
    }

    override fun lazyLoadData() {
    }

    /** Index of the page shown: 0 recommended, 1 followed. */
    fun getCurrentTab(): Int {
        if (!isAdded || view == null) return 0
        return mViewBind.vpDynamic.currentItem
    }

    private fun initIndicator() {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                val tv = TextView(context).apply {
                    text = tabTitles[index]
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_NORMAL)
                    setTextColor(COLOR_NORMAL)
                    val pad = (resources.displayMetrics.density * 12).toInt()
                    setPadding(pad, 0, pad, 0)
                }
                titleView.setContentView(tv, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
                titleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SELECTED)
                        tv.setTextColor(COLOR_SELECTED)
                        tv.typeface = Typeface.DEFAULT_BOLD
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_NORMAL)
                        tv.setTextColor(COLOR_NORMAL)
                        tv.typeface = Typeface.DEFAULT
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                }
                titleView.setOnClickListener { mViewBind.vpDynamic.setCurrentItem(index, false) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mViewBind.magicIndicator.navigator = navigator
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.vpDynamic)
    }

    /** Asks the server whether unread notices exist and shows the red dot accordingly. */
    private fun refreshUnread() {
        mViewModel.unreadMessages { hasUnread ->
            if (isAdded && view != null) {
                mViewBind.ivRedDot.visibility = if (hasUnread) View.VISIBLE else View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUnread(event: DynamicRefreshUnreadMsgEvent) {
        refreshUnread()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishVisibility(event: DynamicPublishVisibilityEvent) {
        if (view == null) return
        mViewBind.ivPublish.visibility = if (event.visible) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateModuleBg(typeEvent: CommonEvent<SkinModuleBgEvent>) {
        if (EventType.SKIN_MODULE_BG != typeEvent.type) return
        val host = activity ?: return
        if (host.isFinishing || view == null) return
        val path = AppConfigSharedPreferences.getAppInfoString(host, AppConfigSharedPreferences.SP_SQUARE_BG, "")
        mViewBind.imvBg.visibility = if (path.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!path.isNullOrEmpty()) {
            GlideLoader.loadBitmapResized(context, path, mViewBind.imvBg, ScreenUtils.getScreenWidth(), R.drawable.default_bg)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A published moment: the lists go back to the top and reload so it shows.
        if (requestCode == REQUEST_PUBLISH && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(DynamicGoTopEvent())
        }
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        squareVisible = true
        currentPage()?.userVisibleHint = true
        refreshUnread()
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        squareVisible = false
        currentPage()?.userVisibleHint = false
    }

    private fun currentPage(): Fragment? {
        if (view == null) return null
        return pagerAdapter?.getPage(mViewBind.vpDynamic.currentItem)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** Bound to the layout's click variable: the publish button and the notice bell. */
    inner class ProxyClick {
        fun publish() {
            if (CommonUtils.isMultipleClicks()) return
            MobAgent.pushSquareReleaseEntrance(activity)
            val ctx = context ?: return
            startActivityForResult(Intent(ctx, PublishDynamicActivity::class.java), REQUEST_PUBLISH)
        }

        fun goNotify() {
            if (CommonUtils.isMultipleClicks()) return
            val ctx = context ?: return
            mViewBind.ivRedDot.visibility = View.GONE
            startActivity(Intent(ctx, DynamicNotifyActivity::class.java))
        }
    }

    /**
     * Page 0: recommended feed with banner and topic summary; page 1: followed users only. The
     * default behaviour passes user-visible hints, so each container knows whether it is shown.
     */
    private inner class SquarePagerAdapter(fm: FragmentManager, private val size: Int) :
        FragmentStatePagerAdapter(fm) {
        private val pages = HashMap<Int, Fragment>()

        override fun getCount(): Int = size

        override fun getItem(position: Int): Fragment =
            if (position == 0) DynamicContainerFragment.newInstance(showBanner = true, showTopicSummary = true)
            else DynamicContainerFragment.newInstance(onlyShowFocus = true)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            pages[position] = fragment
            if (!squareVisible) fragment.userVisibleHint = false
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            pages.remove(position)
            super.destroyItem(container, position, `object`)
        }

        fun getPage(position: Int): Fragment? = pages[position]
    }

    companion object {
        /** Request code of the publish screen, as PublishDynamicActivity.startForResult uses. */
        const val REQUEST_PUBLISH = 1000
        private const val TEXT_SIZE_NORMAL = 16f
        private const val TEXT_SIZE_SELECTED = 20f
        private val COLOR_NORMAL = Color.parseColor("#999999")
        private val COLOR_SELECTED = Color.parseColor("#333333")

        fun newInstance(): DynamicSquareFragment =
            DynamicSquareFragment().apply { arguments = Bundle() }
    }
}
