/*
 * Shows a bottom-sheet dialog with four swipeable contribution ranking pages, one for each entry
 * of a four-item module list. The constructor builds the pager, its page listener and the tab
 * click handlers. judgeShow then labels the tabs, starts one contribution request per module and
 * shows the window. Each request goes through the activity-scoped MixFightVM, and its result is
 * padded and handed to the list view at the same index. The tab highlight and underline always
 * follow the pager's selected page, whether the page changed by swipe or by tab click.
 */
package os.imlive.main.ui.live.widget

import android.app.Dialog
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import me.hgj.jetpackmvvm.ext.view.debounceClick
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.MixScuffleContributionParam
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UserBase
import os.imlive.main.databinding.DialogMixScuffleContributionBinding
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.rank.adapter.CloseRankAdapter

/**
 * moduleList is read by index 0 to 3 in fetchGiftRanks, so judgeShow only proceeds when it holds
 * exactly four entries; position is the page to open on.
 */
class MixScuffleContributionDialog(
    private val context: FragmentActivity,
    private var moduleList: MutableList<MixScuffleContributionParam> = ArrayList(),
    position: Int
) :
    Dialog(context, R.style.MyDialogTheme2) {
    /**
     * Inflated on first access, which first happens inside initView during construction, so the
     * views exist before any listener is attached.
     */
    val mBinding: DialogMixScuffleContributionBinding by lazy {
        DialogMixScuffleContributionBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }
    /**
     * Page 0 of the pager; it receives the data of moduleList[0], and the next three views receive
     * entries 1, 2 and 3 in the same way.
     */
    private val mSelfRankFragment: ContributionListView by lazy { ContributionListView(context) }
    private val mCounterRankFragment: ContributionListView by lazy { ContributionListView(context) }
    private val mThirdRankFragment: ContributionListView by lazy { ContributionListView(context) }
    private val mFourthRankFragment: ContributionListView by lazy { ContributionListView(context) }

    /**
     * Scoped to the hosting activity through ViewModelProvider, so this dialog shares the
     * MixFightVM instance with other users of that activity.
     */
    private val vm: MixFightVM by lazy { ViewModelProvider(context).get(MixFightVM::class.java) }

    private val mLimit = 20
    private val mHandler = Handler()
    private val mPageRunnable = Runnable { mBinding.viewPage.currentItem = this.position }
    /**
     * Set from the constructor argument in init before initView runs, so the delayed page switch
     * in initView reads the caller's value rather than 0.
     */
    private var position = 0



    /**
     * Order matters here, because initView reads position and onViewClicked needs the binding that
     * initView already inflated.
     */
    init {
        this.position = position
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        onViewClicked()
    }

    /**
     * 请求贡献榜数据
     */
    private fun fetchContributionList(
        moduleType :String = "",
        pkId:String = "",
        unModuleId:Long = 0,
        callback: (MutableList<PKContribution>) -> Unit
    ) {
        // The error callback is empty, so a failed request leaves that page with whatever data it
        // already showed.
        vm.getMixScuffleContribution(moduleType, pkId, unModuleId, error = {

        }) {
            // A null result becomes an empty list, and then vsAdapterTemp pads it before the
            // callback runs.
            callback.invoke(vsAdapterTemp(it?.toMutableList() ?: ArrayList()))
        }
    }

    /**
     * 请求榜单数据
     */
    private fun fetchGiftRanks() {
        // A module flagged isSelf gets the fixed own-side label; any other module gets its own
        // name, and the same rule applies to the other three tabs.
        mBinding.subRankRbDay.text = if (moduleList[0].isSelf) "我方" else moduleList[0].name
        mBinding.subRankRbWeek.text = if (moduleList[1].isSelf) "我方" else moduleList[1].name
        mBinding.subRankRbThird.text = if (moduleList[2].isSelf) "我方" else moduleList[2].name
        mBinding.subRankRbFourth.text = if (moduleList[3].isSelf) "我方" else moduleList[3].name
        // 请求对应pkContribution列表
        fetchContributionList(moduleList[0].moduleType.orEmpty(), moduleList[0].pkId.orEmpty(), moduleList[0].unModuleId) { mSelfRankFragment.setData(it) }
        // The four requests are independent and may finish in any order; each callback writes only
        // to its own list view, so the order of replies does not matter.
        fetchContributionList(moduleList[1].moduleType.orEmpty(), moduleList[1].pkId.orEmpty(), moduleList[1].unModuleId) { mCounterRankFragment.setData(it) }
        fetchContributionList(moduleList[2].moduleType.orEmpty(), moduleList[2].pkId.orEmpty(), moduleList[2].unModuleId) { mThirdRankFragment.setData(it) }
        fetchContributionList(moduleList[3].moduleType.orEmpty(), moduleList[3].pkId.orEmpty(), moduleList[3].unModuleId) { mFourthRankFragment.setData(it) }
    }

    private fun initView() {
        // Each view gets its page index as rankType, with tid 0L and fromLive = true.
        mSelfRankFragment.init(context, 0L, 0, true)
        mCounterRankFragment.init(context, 0L, 1, true)
        mThirdRankFragment.init(context, 0L, 2, true)
        mFourthRankFragment.init(context, 0L, 3, true)
        // The order of this list is the order of the pages, and it matches the tab indices 0 to 3
        // used in onViewClicked and in onPageSelected.
        val list = listOf(mSelfRankFragment,mCounterRankFragment,mThirdRankFragment,mFourthRankFragment)
        val adapter = CloseRankAdapter(list)
        mBinding.viewPage.setAdapter(adapter)
        mBinding.viewPage.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Highlights the tab at the selected index and shows only its underline view, while
            // the other three tabs get the dimmed colour; an index outside 0 to 3 changes nothing.
            override fun onPageSelected(position: Int) {
                mHandler.removeCallbacks(mPageRunnable)
                mBinding.run {
                    when(position) {
                        0 ->{
                            subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.white))
                            subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            subRankRbThird.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            subRankRbFourth.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            viewRankRbDay.visibility = View.VISIBLE
                            viewRankRbWeek.visibility = View.INVISIBLE
                            viewRankRbThird.visibility = View.INVISIBLE
                            viewRankRbFourth.visibility = View.INVISIBLE
                        }
                        1 ->{
                            subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.white))
                            subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            subRankRbThird.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            subRankRbFourth.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            viewRankRbWeek.visibility = View.VISIBLE
                            viewRankRbDay.visibility = View.INVISIBLE
                            viewRankRbThird.visibility = View.INVISIBLE
                            viewRankRbFourth.visibility = View.INVISIBLE
                        }
                        2 ->{
                            subRankRbThird.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.white))
                            subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            subRankRbFourth.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            viewRankRbThird.visibility = View.VISIBLE
                            viewRankRbDay.visibility = View.INVISIBLE
                            viewRankRbWeek.visibility = View.INVISIBLE
                            viewRankRbFourth.visibility = View.INVISIBLE
                        }

                        3 ->{
                            subRankRbFourth.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.white))
                            subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            subRankRbThird.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
                            viewRankRbFourth.visibility = View.VISIBLE
                            viewRankRbDay.visibility = View.INVISIBLE
                            viewRankRbWeek.visibility = View.INVISIBLE
                            viewRankRbThird.visibility = View.INVISIBLE
                        }


                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Moves the pager to position after one second on the main looper, unless a page was
        // selected first. This runs after the dialog is built, even if judgeShow has not been
        // called yet.
        mHandler.postDelayed(mPageRunnable, 1000)
        // onPageSelected does not fire for the pager's starting page, so the tab-0 highlight is
        // set up here by hand.
        mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.white))
        mBinding.subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
        mBinding.subRankRbThird.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
        mBinding.subRankRbFourth.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.slives_66242728))
        mBinding.viewRankRbDay.visibility = View.VISIBLE
        mBinding.viewRankRbWeek.visibility = View.INVISIBLE
        mBinding.viewRankRbThird.visibility = View.INVISIBLE
        mBinding.viewRankRbFourth.visibility = View.INVISIBLE
    }

    /**
     * 解决排位榜单上下等间距
     */
    private fun vsAdapterTemp(list: MutableList<PKContribution>):MutableList<PKContribution>  {
        // Pads the list to three rows with empty entries that each hold a blank UserBase. For
        // example, one result gives 3 - 1 = 2 placeholders. With three or more results the count
        // is zero or negative, so repeat does nothing. The list passed in is changed in place and
        // then returned.
        val size = 3 - list.size
        repeat(size){
            val contribution = PKContribution().apply {
                user = UserBase()
            }
            list.add(contribution)
        }
        return list
    }

    fun judgeShow(position: Int) {
        // Any size other than four returns at once, so no data is fetched and the dialog is not
        // shown.
        if (moduleList.size != 4) return
        this.position = position
        fetchGiftRanks()
        val window = window
        if (window != null) {
            // The content view and bottom-gravity attributes are applied again on every call,
            // before show(), so that the sheet spans the full width at the bottom with the slide
            // animation.
            window.setContentView(mBinding.root)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val p: WindowManager.LayoutParams = window.attributes
            p.gravity = Gravity.BOTTOM
            p.windowAnimations = R.style.AnimBottom
            window.decorView.setPadding(0, 0, 0, 0)
            window.setAttributes(p)
            show()
        }
        // This runs even when window is null, and it triggers onPageSelected whenever the page
        // actually changes.
        mBinding.viewPage.currentItem = position
    }


    /**
     * Called once from init. It wires the close button to dismiss and each tab to its pager page.
     */
    fun onViewClicked() {
        mBinding.run {

            // 关闭事件
            ivClose.debounceClick() {
                dismiss()
            }

            // Tab clicks only change the pager page; the highlight update comes from
            // onPageSelected.
            subRankRbDay.debounceClick() {
                viewPage.currentItem = 0
            }

            subRankRbWeek.debounceClick() {
                viewPage.currentItem = 1
            }

            subRankRbThird.debounceClick() {
                viewPage.currentItem = 2
            }

            subRankRbFourth.debounceClick() {
                viewPage.currentItem = 3
            }

        }
    }
}
