/*
 * A bottom-sheet dialog that shows two contribution rankings from a PK match, one for our room and
 * one for the opposing room, as two pages of a ViewPager. Each list is loaded through MixFightVM
 * and padded to at least three entries before it is shown. Two tabs above the pager, plus an
 * underline under the active tab, track the current page: tapping a tab or swiping to a page gives
 * both tabs the same colours. judgeShow is the entry point; it loads both lists, sets up the
 * window and shows the dialog.
 */
package os.imlive.main.ui.live.widget

import android.app.Dialog
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UserBase
import os.imlive.main.databinding.DialogContributionBinding
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.rank.adapter.CloseRankAdapter

/**
 * The "self" module id and type feed page 0 and the "target" ones feed page 1; position is the
 * page to open on.
 */
class CrossPkContributionDialog(
    private val context: FragmentActivity,
    private val selfModuleType: String,
    private val targetModuleType: String,
    private val selfUnModuleId: Long,
    private val targetUnModuleId: Long,
    private var position: Int

) : Dialog(context, R.style.ActionSheetDialogStyle) {

    /**
     * Created lazily and set as the window content in judgeShow.
     */
    val mBinding: DialogContributionBinding by lazy {
        DialogContributionBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * These are list views, not fragments, and the adapter uses them directly as pages.
     */
    private val mSelfRankFragment by lazy { ContributionListView(context) }
    private val mCounterRankFragment by lazy { ContributionListView(context) }
    private val glamourUnit = context.resources.getString(R.string.gift_gold)

    /**
     * Scoped to the host activity, so the dialog shares that activity's MixFightVM instance.
     */
    private val vm: MixFightVM by lazy { ViewModelProvider(context).get(MixFightVM::class.java) }

    // 每次加载数量
    private val mLimit = 20

    /**
     * The views are built and click handlers bound at construction, but nothing is loaded until
     * judgeShow.
     */
    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        onViewClicked()
    }

    /**
     * Always asks for the first page, offset 0 and at most mLimit items, and passes the padded
     * result to function.
     */
    private fun fetchContributionList(
        unModuleId: Long,
        moduleType: String,
        function: (MutableList<PKContribution>) -> Unit
    ) {
        // The first callback is empty; a null result is turned into an empty list, which becomes
        // three placeholder rows.
        vm.getFightUserList(unModuleId, moduleType, 0, mLimit, {
        }, {
            function(vsAdapterTemp(it?.toMutableList() ?: ArrayList()))
        })
    }

    /**
     * 获取贡献列表
     */
    private fun fetchGiftRanks() {
        // Two separate requests are made, and each list fills in whenever its own response
        // arrives.
        fillA(selfUnModuleId, selfModuleType)
        fillB(targetUnModuleId, targetModuleType)
    }

    /**
     * 当前房间列表
     */
    private fun fillA(unModuleId: Long, moduleType: String) {
        fetchContributionList(unModuleId, moduleType) {
            mSelfRankFragment.setData(it)
        }
    }

    /**
     * 对手房间列表
     */
    private fun fillB(unModuleId: Long, moduleType: String) {
        fetchContributionList(unModuleId, moduleType) {
            mCounterRankFragment.setData(it)
        }
    }

    private fun initView() {
        mSelfRankFragment.init(context, 0, 0, true)
        // The third argument is 0 for our page and 1 for the opponent's page, matching their order
        // in the pager.
        mCounterRankFragment.init(context, 0, 1, true)

        // The order here sets the pages: our room is index 0 and the opponent is index 1.
        val fragments = mutableListOf(mSelfRankFragment, mCounterRankFragment)
        mBinding.viewPage.adapter = CloseRankAdapter(fragments.toList<View>())
        mBinding.viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Swiping updates the tabs the same way a tab click does, so the two paths stay in
            // sync.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF333333))
                        mBinding.subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF888888))
                        mBinding.viewRankRbDay.visibility = View.VISIBLE
                        mBinding.viewRankRbWeek.visibility = View.INVISIBLE
                    }
                    1 -> {
                        mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF888888))
                        mBinding.subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF333333))
                        mBinding.viewRankRbDay.visibility = View.INVISIBLE
                        mBinding.viewRankRbWeek.visibility = View.VISIBLE
                    }
                }
            }

        })
        // 初始化选中位置
        Handler().postDelayed(
            {
                // This reads the position property when it runs, one second after construction, so
                // a value set by judgeShow before then is used.
                mBinding.viewPage.currentItem = position
            }
            , 1000
        )
        // Page 0 is shown as selected at first, whatever the requested position.
        mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF333333))
        mBinding.subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF888888))
        mBinding.viewRankRbDay.visibility = View.VISIBLE
        mBinding.viewRankRbWeek.visibility = View.INVISIBLE
    }

    /**
     * 顶部占位数据
     */
    private fun vsAdapterTemp(list: MutableList<PKContribution>): MutableList<PKContribution> {
        // Pads up to three entries. For example, 1 result gets 2 placeholders, while 3 or more get
        // none, since the range is then empty.
        for (index in 0 until (3 - list.size)) {
            val pkContribution = PKContribution()
            // 占位数据
            pkContribution.user = UserBase()
            // The same list that was passed in is changed and returned.
            list.add(pkContribution)
        }
        return list
    }

    /**
     * 显示贡献弹框
     */
    fun judgeShow(position: Int) {
        // Stored so the delayed selection in initView uses the same page.
        this.position = position
        fetchGiftRanks()
        window?.let {
            // Content and layout are set on every call, before show(), to make a full-width sheet
            // anchored to the bottom.
            it.setContentView(mBinding.root)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.BottomionDialogAnimStyle
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = lp
            show()
        }
        // Selects the page right away, and onPageSelected updates the tabs if the page changes.
        mBinding.viewPage.currentItem = position
    }

    /**
     * 位置按钮点击回调
     */
    fun onViewClicked() {
        // clickNoRepeat is used on all three controls, so fast repeated taps are not all acted on.
        mBinding.ivClose.clickNoRepeat {
            dismiss()

        }
        // Tapping the tab styles both tabs directly instead of relying on onPageSelected.
        mBinding.llOurPart.clickNoRepeat {
            mBinding.viewPage.currentItem = 0
            mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF333333))
            mBinding.subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF888888))
            mBinding.viewRankRbDay.visibility = View.VISIBLE
            mBinding.viewRankRbWeek.visibility = View.INVISIBLE
        }
        // The mirror of the handler above, for page 1.
        mBinding.counterPart.clickNoRepeat {
            mBinding.viewPage.currentItem = 1
            mBinding.subRankRbDay.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF888888))
            mBinding.subRankRbWeek.setTextColor(FloatingApplication.getInstance().resources.getColor(R.color.color_FF333333))
            mBinding.viewRankRbDay.visibility = View.INVISIBLE
            mBinding.viewRankRbWeek.visibility = View.VISIBLE
        }
    }
}
