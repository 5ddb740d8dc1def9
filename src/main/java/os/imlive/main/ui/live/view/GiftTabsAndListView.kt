/*
 * Builds a gift picker that shows one BaseGiftScrollView page per gift category in a ViewPager
 * with a sliding tab strip, plus a separate backpack (knapsack) view that replaces the pager when
 * it is selected. The host must call initConfig before supplying data, then fetchGifts for the
 * category lists and getBagData for the backpack items. Both assign each gift a page and position,
 * and they reuse views when the number of tabs is unchanged. The selected gift for each tab is
 * stored in selectGiftMap, keyed by pager index, and the backpack selection is stored in
 * knapsackGift; the selectKnapsack flag decides which of the two is reported. All user actions go
 * out through GiftTabsAndListCallback, and every callback call is skipped while no callback is
 * set.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.GiftSlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

import os.imlive.main.R
import os.imlive.main.data.model.Account
import os.imlive.main.data.model.Gift
import os.imlive.main.data.model.GiftList
import os.imlive.main.data.model.GiftNewUserList
import os.imlive.main.data.model.GiftTabInfo
import os.imlive.main.ui.live.adapter.GiftTabAdapter
import os.imlive.main.ui.live.widget.BaseGiftScrollView

/**
 * 礼物Tabs和列表视图组件
 * 包含礼物分类tabs和对应的礼物列表
 *
 */
class GiftTabsAndListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // 回调接口
    interface GiftTabsAndListCallback {
        /**
         * Receives the account carried with each payload; from getBagData it is null when no list
         * is passed.
         */
        fun onAccountUpdate(account: Account?)
        fun onKnapsackModeChanged()
        /**
         * Leaving the backpack always reports true/true, while entering it or loading the bag
         * derives both values from the backpack view's state.
         */
        fun onKnapsackStateUpdate(hasGifts: Boolean, sendBtnEnable: Boolean)
        fun onAnimationEnd()
        fun onGiftItemClicked(gift: Gift?)
        fun onGiftItemSelected(gift: Gift?, isFromKnapsack: Boolean)
        fun onGiftSelected(gift: Gift?) // 用于更新WebView和Intro
        fun onPageSelected(position: Int)
    }

    // Views
    lateinit var giftSlTab: GiftSlidingTabLayout
    lateinit var viewPager: ViewPager
    private lateinit var llyKnapsack: LinearLayout
    private lateinit var rlyKnapsack: RelativeLayout
    private lateinit var tvKnapsack: TextView

    // Data
    private val mHost: FragmentActivity? by lazy {
        context as? FragmentActivity
    }

    private val mTabTitles = ArrayList<String>()
    private val list = ArrayList<BaseGiftScrollView>()
    private val tabInfo = ArrayList<GiftTabInfo>()
    /**
     * Maps a pager index to the gift last chosen on that tab. Loading fills it with each tab's
     * first gift, and user picks replace those entries.
     */
    private val selectGiftMap = HashMap<Int, Gift>()
    /**
     * Maps a gift type to its pager index. Type 3 is preset to -2, which stands for the backpack
     * rather than a page.
     */
    private val typePosition = HashMap<Int, Int>()

    fun getSelectGiftMap(): MutableMap<Int, Gift> = selectGiftMap

    fun getTypePosition(): MutableMap<Int, Int> = typePosition
    private var fromLive = false
    private var tid: Long = 0
    private var type: Int = 0
    private var gid: Long = 0
    /**
     * -1 means no sign gift. Any other value makes getBagData find that gift in the backpack and
     * switch to backpack mode.
     */
    private var signGid: Long = -1
    private var isShowKnapsack = false
    private var selectKnapsack = false
    /**
     * Stops fetchGifts from rebuilding the pages on every call until resetState clears it; hasSet1
     * does the same for getBagData.
     */
    var hasSet = false
    var hasSet1 = false
    private var knapsackGift: Gift? = null
    var knapsackView: BaseGiftScrollView? = null

    private var mAdapter: GiftTabAdapter? = null
    private var callback: GiftTabsAndListCallback? = null

    private val sendConDisListener = object : BaseGiftScrollView.SendConDisListener {
        override fun animationEnd() {
            callback?.onAnimationEnd()
        }

        override fun onClickItem(gift: Gift?) {
            callback?.onGiftItemClicked(gift)
        }

        // In backpack mode the pick goes to knapsackGift. Otherwise it is stored under the current
        // pager index, and a null gift leaves the map unchanged.
        override fun onSelectGift(gift: Gift?) {
            if (selectKnapsack) {
                knapsackGift = gift
            } else {
                val index = viewPager.currentItem
                gift?.let {
                    selectGiftMap[index] = it
                }
            }
            // 更新WebView和Intro
            selectUpdateWebViewAndIntro()
            // 通知宿主礼物选择更新
            callback?.onGiftItemSelected(gift, selectKnapsack)
        }
    }

    init {
        initView()
        setupComponents()
    }

    fun setCallback(callback: GiftTabsAndListCallback) {
        this.callback = callback
    }

    fun setSignGid(signGid: Long) {
        this.signGid = signGid
    }

    fun isSelectKnapsack(): Boolean = selectKnapsack

    fun setSelectKnapsack(selectKnapsack: Boolean) {
        this.selectKnapsack = selectKnapsack
        setKnapsack(selectKnapsack)
    }

    /**
     * Returns the view for the current pager index, or null when that index is outside list, for
     * example before any tabs exist.
     */
    fun getBaseGiftScrollViewFromList(): BaseGiftScrollView? {
        val currentItem = viewPager.currentItem
        return if (currentItem >= 0 && currentItem < list.size) {
            list[currentItem]
        } else {
            null
        }
    }

    /**
     * Reads from whichever view is active: the backpack view in backpack mode, otherwise the
     * current tab's view.
     */
    fun getCurrentGift(): Gift? {
        return if (selectKnapsack) {
            knapsackView?.getCurrentGift()
        } else {
            getBaseGiftScrollViewFromList()?.getCurrentGift()
        }
    }

    fun hadData(): Boolean = list.isNotEmpty()

    /**
     * Falls back to 0 when no view is available.
     */
    fun getCurrentGiftNumIndex(): Int {
        return if (selectKnapsack) {
            knapsackView?.getGiftNumIndex() ?: 0
        } else {
            getBaseGiftScrollViewFromList()?.getGiftNumIndex() ?: 0
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.ui_frag_gift_tabs_and_list, this, true)
        giftSlTab = findViewById(R.id.gift_sl_tab)
        viewPager = findViewById(R.id.gift_vp_content)
        llyKnapsack = findViewById(R.id.gift_ly_knapsack)
        rlyKnapsack = findViewById(R.id.five_rly_knapsack_send)
        tvKnapsack = findViewById(R.id.five_tv_knapsack_name)
    }

    /**
     * Only swaps visibility and the backpack label color. It does not change selectKnapsack, so
     * callers must set that flag themselves.
     */
    private fun setKnapsack(b: Boolean) {
        if (b) {
            tvKnapsack.setTextColor(ContextCompat.getColor(context, R.color.col_white))
            llyKnapsack.visibility = View.VISIBLE
            viewPager.visibility = View.GONE
        } else {
            llyKnapsack.visibility = View.GONE
            viewPager.visibility = View.VISIBLE
            tvKnapsack.setTextColor(ContextCompat.getColor(context, R.color.col_text_placeholder))
        }
    }

    private fun setupComponents() {
        // -2 is the value that switchToType and getBagData compare against to route to the
        // backpack.
        typePosition[3] = -2 // 类型3对应背包
        rlyKnapsack.setOnClickListener {
            clickKnapsack()
        }
        setupViewPagerListener()
        setupTabListener()
    }

    private fun setupTabListener() {
        // The adapter holds the same list and mTabTitles instances, so createNewList refills them
        // in place and then notifies it.
        mAdapter = GiftTabAdapter(list, mTabTitles)
        viewPager.adapter = mAdapter
        giftSlTab.setViewPager(viewPager)

        giftSlTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // 设置已在其他地方处理
            }

            // Reselecting a tab while the backpack is shown leaves backpack mode, restores the tab
            // colors and shows the pager again. The same steps run in onPageSelected and
            // switchToType.
            override fun onTabReselect(position: Int) {
                if (selectKnapsack) {
                    giftSlTab.l(position, true)
                    giftSlTab.setTextSelectColor(ContextCompat.getColor(context, R.color.col_white))
                    giftSlTab.setIndicatorColor(ContextCompat.getColor(context, R.color.col_blue_0078ff))
                    giftSlTab.setCurrentTab(giftSlTab.currentTab)
                    callback?.onKnapsackStateUpdate(true, true)
                    selectKnapsack = false
                    setKnapsack(false)
                }
                selectUpdateWebViewAndIntro()
            }
        })
    }

    private fun setupViewPagerListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 无操作
            }

            // Any page change also ends backpack mode, so swiping the pager never leaves the
            // backpack view visible.
            override fun onPageSelected(position: Int) {
                // 通知宿主页面选择更新
                callback?.onPageSelected(position)

                if (selectKnapsack) {
                    giftSlTab.l(position, true)
                    giftSlTab.setTextSelectColor(ContextCompat.getColor(context, R.color.col_white))
                    giftSlTab.setIndicatorColor(ContextCompat.getColor(context, R.color.col_blue_0078ff))
                    giftSlTab.setCurrentTab(giftSlTab.currentTab)
                    callback?.onKnapsackStateUpdate(true, true)
                    selectKnapsack = false
                    setKnapsack(false)
                }
                giftSlTab.l(position, false)
                selectUpdateWebViewAndIntro()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 无操作
            }
        })
    }

    /**
     * Must run once before fetchGifts, getBagData or clickKnapsack, because knapsackView is
     * created here with index -2 and attached to the backpack container. isShowKnapsack only
     * controls whether the backpack entry button is visible.
     */
    fun initConfig(fromLive: Boolean, tid: Long, type: Int, gid: Long, isShowKnapsack: Boolean) {
        this.fromLive = fromLive
        this.tid = tid
        this.type = type
        this.gid = gid
        this.isShowKnapsack = isShowKnapsack

        knapsackView = BaseGiftScrollView(mHost!!, -2, fromLive, true, sendConDisListener)
        llyKnapsack.addView(knapsackView)

        if (isShowKnapsack) {
            rlyKnapsack.visibility = View.VISIBLE
        } else {
            rlyKnapsack.visibility = View.GONE
        }
    }

    /**
     * 选择/更新WebView和Intro组件
     */
    private fun selectUpdateWebViewAndIntro() {
        // For tabs, the callback fires only if a gift was recorded for the current index, so a tab
        // with no gifts sends nothing.
        if (selectKnapsack) {
            callback?.onGiftSelected(knapsackGift)
        } else {
            val index = viewPager.currentItem
            if (selectGiftMap.containsKey(index)) {
                callback?.onGiftSelected(selectGiftMap[index])
            }
        }
    }

    fun fetchGifts(list: GiftList?) {
        val giftTabs = list?.gift
        // Pages are rebuilt on the first call after resetState, or when the number of tabs differs
        // from the number of existing views. For example, with 4 views already loaded, a payload
        // with 4 tabs skips the rebuild, and only the account and the current selection are
        // reported.
        if (!hasSet || list == null || giftTabs == null || giftTabs.size != this.list.size) {
            hasSet = true
            tabInfo.clear()
            tabInfo.addAll(giftTabs ?: emptyList())
            // When the count matches, the existing views are refilled; any other count, including
            // zero views so far, recreates them.
            if (this.list.isNotEmpty() && this.list.size == tabInfo.size) {
                updateExistingList()
            } else {
                createNewList()
            }
            updateGiftScrollViews()
        }
        callback?.onAccountUpdate(list?.account)

        // 触发更新Intro和WebView
        selectUpdateWebViewAndIntro()

    }

    private fun updateExistingList() {
        for (item in tabInfo) {
            val giftList = item.giftInfo
            if (giftList != null) {
                var i = 0
                for (gift in giftList) {
                    i++
                    gift.page = if (i > 8) (i - 1) / 8 else 0
                    gift.position = i - 1
                }
                if (giftList.size > 0) {
                    // Resets each tab's selection to its first gift, which discards earlier picks
                    // on refresh.
                    selectGiftMap[tabInfo.indexOf(item)] = giftList[0]
                }
            }
            mTabTitles[tabInfo.indexOf(item)] = item.table
            typePosition[item.type] = tabInfo.indexOf(item)
        }
        mAdapter?.notifyDataSetChanged()
        giftSlTab.setViewPager(viewPager)
    }

    private fun createNewList() {
        list.clear()
        mTabTitles.clear()
        for (item in tabInfo) {
            val giftList = item.giftInfo
            if (giftList != null) {
                var i = 0
                for (gift in giftList) {
                    i++
                    gift.page = if (i > 8) (i - 1) / 8 else 0
                    gift.position = i - 1
                }
                if (giftList.size > 0) {
                    selectGiftMap[tabInfo.indexOf(item)] = giftList[0]
                }
            }
            // Each view receives its tab index and false for the flag that initConfig sets to true
            // for the backpack view.
            list.add(
                BaseGiftScrollView(
                    mHost!!,
                    tabInfo.indexOf(item),
                    fromLive,
                    false,
                    sendConDisListener
                )
            )
            mTabTitles.add(item.table)
            typePosition[item.type] = tabInfo.indexOf(item)
        }
        mAdapter?.notifyDataSetChanged()
        // Keeping every page alive offscreen keeps all tab views attached, so
        // updateGiftScrollViews can fill pages that have not been shown yet.
        viewPager.offscreenPageLimit = mTabTitles.size
        // Rebinding makes the tab strip read the new titles.
        giftSlTab.setViewPager(viewPager)
    }

    private fun updateGiftScrollViews() {
        for (item in list) {
            val i = list.indexOf(item)
            var gift = item.getCurrentGift()
            // Only the tab whose type matches the requested type picks its gift by gid, and it
            // becomes the current page unless backpack mode is active. Other tabs keep their
            // view's current gift. If gid matches nothing, gift is null and page and index stay 0.
            if (tabInfo.size > i && tabInfo[i].type == type) {
                gift = getGift(gid, tabInfo[i].giftInfo)
                if (viewPager.currentItem != i && list.size > i && !selectKnapsack) {
                    viewPager.currentItem = i
                }
            }
            var page = 0
            var index = 0
            if (gift != null) {
                page = gift.page
                index = gift.position
                // Only non-null gifts are recorded, so a tab otherwise keeps the first-gift
                // default set when the list was built.
                selectGiftMap[i] = gift
            }
            var listGift: List<Gift> = arrayListOf()
            if (tabInfo.size > i) {
                tabInfo[i].giftInfo?.let {
                    listGift = it
                }
            }
            // Replaces the gifts and scroll position but keeps the view's existing quantity index.
            item.setGifts(listGift, item.getGiftNumIndex(), index, page)
        }
    }

    /**
     * Does nothing when the backpack is already shown.
     */
    private fun clickKnapsack() {
        if (!selectKnapsack) {
            callback?.onKnapsackModeChanged()
            selectKnapsack = true
            // getBagData sets mPosition to -1 for an empty backpack, so hasItems is false then. A
            // missing view or gift counts as having items with the send button enabled.
            val hasItems = !(knapsackView?.mPosition == -1)
            val sendBtnEnable = knapsackView?.getCurrentGift()?.isGift() ?: true
            callback?.onKnapsackStateUpdate(hasItems, sendBtnEnable)
            giftSlTab.setTextSelectColor(ContextCompat.getColor(context, R.color.col_text_placeholder))
            giftSlTab.setIndicatorColor(ContextCompat.getColor(context, R.color.col_blue_0078ff))
            setKnapsack(true)
            selectUpdateWebViewAndIntro()
        }
    }

    fun resetState() {
        hasSet = false
        hasSet1 = false
    }

    /**
     * Unknown types fall back to index 0. The backpack value -2 enters backpack mode instead of
     * moving the pager.
     */
    fun switchToType(type: Int, gid: Long) {
        this.type = type
        this.gid = gid
        val index = typePosition[this.type] ?: 0
        if (index == -2) {
            clickKnapsack()
            return
        }
        if (selectKnapsack) {
            giftSlTab.l(0, true)
            giftSlTab.setTextSelectColor(ContextCompat.getColor(context, R.color.col_white))
            giftSlTab.setIndicatorColor(ContextCompat.getColor(context, R.color.col_blue_0078ff))
            giftSlTab.setCurrentTab(giftSlTab.currentTab)
            callback?.onKnapsackStateUpdate(true, true)
            selectKnapsack = false
            setKnapsack(false)
        }
        selectUpdateWebViewAndIntro()
        // The pager moves only once tabs exist. Before that, the stored type and gid take effect
        // in updateGiftScrollViews on the next rebuild.
        if (list.isNotEmpty()) {
            viewPager.currentItem = index
        }
    }

    /**
     * Forwards the tick to the backpack view and to every tab view.
     */
    fun triggerTimeCountDown() {
        knapsackView?.triggerTimeCountDown()
        for (item in list) {
            item.triggerTimeCountDown()
        }
    }

    /**
     * The body runs once until resetState clears hasSet1, while the account and selection are
     * reported on every call. A null list is treated as an empty backpack.
     */
    fun getBagData(list: GiftNewUserList?) {
        if (!hasSet1) {
            hasSet1 = true
            val all = list?.all() ?: emptyList()
            var gift = knapsackView?.getCurrentGift()
            var gId = 0L
            val currentItem = typePosition[type] ?: 0


            // When the requested type is the backpack and a gid was given, the preselected gift is
            // looked up in the bag by that gid; it becomes null if it is absent.
            if (currentItem == -2) {
                if (gid > 0) {
                    gId = gid
                    gift = getGift(gId, all)
                }
            }

            var i = 0
            // A set signGid takes priority: its index is used and backpack mode is entered.
            if (signGid != -1L) {
                i = getSignGiftPosition(all)
                if (i != -1) {
                    gift = all[i]
                }
                clickKnapsack()
            } else {
                i = getGiftPosition(gift, all)
            }

            // i is 0-based here, with eight gifts per page: index 7 stays on page 0 and index 8
            // gives page 1. An index of -1 gives page 0.
            if (i + 1 > 8) {
                knapsackView?.page = i / 8
            } else {
                knapsackView?.page = 0
            }

            if (all.isNotEmpty()) {
                if (gift == null) {
                    knapsackGift = all[0]
                    knapsackView?.setGiftNumIndex(0)
                } else if (i == -1) {
                    knapsackGift = all[0]
                    i = 0
                    knapsackView?.setGiftNumIndex(0)
                } else {
                    knapsackGift = gift
                    if (currentItem == -2) {
                        if (gId > 0 && getGift(gId, all) != null) {
                            // When the gid requested for the backpack exists in the bag, the
                            // quantity index is reset to 0.
                            knapsackView?.setGiftNumIndex(0)
                        }
                    }
                }
                callback?.apply {
                    onKnapsackStateUpdate(
                        i != -1 || !selectKnapsack,
                        getCurrentGift()?.isGift() == true || knapsackGift?.isGift() == true
                    )
                }
            } else {
                knapsackGift = null
                // -1 marks an empty backpack, which clickKnapsack reads to report that there are
                // no items.
                knapsackView?.mPosition = -1
                callback?.onKnapsackStateUpdate(!selectKnapsack, true)
            }
            knapsackView?.let {
                it.setGifts(
                    all, it.getGiftNumIndex(), if (i == -1) 0 else i, it.page
                )
            }
        }
        callback?.onAccountUpdate(list?.account)
        // 触发更新Intro和WebView
        selectUpdateWebViewAndIntro()

    }

    /**
     * Returns the first gift whose isEqual accepts gid, or null for a null list or when nothing
     * matches.
     */
    private fun getGift(gid: Long, list: List<Gift>?): Gift? {
        list?.forEach {
            if (it.isEqual(gid)) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the index of the last element equal to gift, or -1 if none matches. A null gift
     * gives 0, which getBagData treats as the first item.
     */
    private fun getGiftPosition(gift: Gift?, list: List<Gift>): Int {
        if (gift != null) {
            var num = -1
            list.forEach {
                if (gift == it) {
                    num = list.indexOf(it)
                }
            }
            return num
        }
        return 0
    }

    /**
     * Returns the index of the first gift whose gid equals signGid, or -1 if there is none.
     */
    private fun getSignGiftPosition(list: List<Gift>): Int {
        list.forEach {
            if (signGid == it.gid) {
                return list.indexOf(it)
            }
        }
        return -1
    }
}
