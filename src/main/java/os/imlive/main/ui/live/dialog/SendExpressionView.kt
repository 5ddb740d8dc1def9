/*
 * Builds a vertical expression panel: a tab strip of category icons above a ViewPager with one
 * child fragment per category. initList observes the view model's class-expression data. On each
 * successful result it rebuilds the fragment list, installs a new pager adapter, and then sets up
 * an indicator bound to that pager. The listener from setListener is handed to each fragment as it
 * is created, so it has to be set before data arrives. release detaches the adapter, releases the
 * fragments and drops the pager and listener references.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.http.param.ColumnConfig
import os.imlive.main.data.http.param.ExpressClass
import os.imlive.main.ui.live.adapter.ExpressionClassAdapter
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter
import os.imlive.main.ui.live.fragment.ExpressionChildFragment
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.ExpressionViewModel

/**表情view*/
class SendExpressionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Shared by initList and release. It is cleared before each rebuild, so repeated emissions do
     * not pile up duplicate pages.
     */
    private val fragments = mutableListOf<ExpressionChildFragment>()
    private var mViewPager: ViewPager? = null
    private var listener: ExpressionItemAdapter.OnClickListener? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.color_white)
        // Full width, with a fixed height taken from the dp_275 dimension resource.
        layoutParams = LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.dp_275)
        )
        LayoutInflater.from(context).inflate(R.layout.layout_send_expression_view, this)
        // Kept nullable because release sets it to null.
        mViewPager = findViewById(R.id.mViewPager)
    }

    /**
     * Called after the pager adapter is set, so the indicator count matches the pages: one title
     * per ColumnConfig, in the same order.
     */
    private fun initIndicator(list: List<ColumnConfig>) {
        val magicIndicator = findViewById<MagicIndicator>(R.id.mIndicator)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            // Draws a rounded fill behind the selected title; zero padding keeps the fill to the
            // title's own bounds.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#EDEFF2")
                indicator.horizontalPadding = 0
                indicator.verticalPadding = 0
                indicator.roundRadius = DensityUtil.dp2px(6)
                return indicator
            }

            // Each tab shows only an icon loaded from the column's iconUrl, at 30dp square, with
            // 8dp side margins and a 6dp top margin.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simpleTitleView = CommonPagerTitleView(context)
                val imageView = ImageView(context)
                imageView.adjustViewBounds = true
                GlideLoader.loadLiveImage(context, list[index].iconUrl, imageView)
                val layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30))
                layoutParams.setMargins(
                    DensityUtil.dp2px(8),
                    DensityUtil.dp2px(6),
                    DensityUtil.dp2px(8),
                    0
                )
                simpleTitleView.setContentView(imageView, layoutParams)
                // Tapping a tab selects the page at the same index. This works because titles and
                // fragments are both built from columnConfigs in the same order.
                simpleTitleView.setOnClickListener { mViewPager!!.currentItem = index }

                return simpleTitleView
            }
        }

        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    fun initList(expressionViewModel: ExpressionViewModel, lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager){
        // The observer runs on every emission while lifecycleOwner is active. A failed result
        // leaves the current pages as they are.
        val classExpression = expressionViewModel.getClassExpression("CHAT")
        classExpression.observe(lifecycleOwner) {
            if(it.succeed()){
                val expressClass = it.data as ExpressClass
                val emojiUrlList = mutableListOf<String>()
                mViewPager?.adapter = null
                fragments.forEach { fragment ->
                    fragment.release()
                }
                fragments.clear()
                expressClass.columnConfigs.forEach {columnConfig ->
                    emojiUrlList.add(columnConfig.iconUrl)
                    // Each fragment receives the listener value held at this moment. A listener
                    // set later does not reach fragments that already exist.
                    val expressionChildFragment = ExpressionChildFragment(context,columnConfig.columnId,columnConfig.nobleLimit,false)
                    expressionChildFragment.initList(lifecycleOwner,expressionViewModel,fragmentManager)
                    expressionChildFragment.listener = listener
                    fragments.add(expressionChildFragment)
                }
                mViewPager?.adapter = ExpressionClassAdapter(emojiUrlList,fragments)
                // The limit equals the page count, so every category page stays alive; for
                // example, 4 columns gives a limit of 4.
                mViewPager?.offscreenPageLimit = emojiUrlList.size
                initIndicator(expressClass.columnConfigs)
            }
        }

    }

    fun release(){
        // The adapter is detached first, so the pager stops using the fragments before they are
        // released.
        mViewPager?.adapter = null
        fragments.forEach {
            it.release()
        }
        fragments.clear()
        mViewPager = null
        listener = null
    }

    /**
     * Affects only fragments created by later successful emissions in initList.
     */
    fun setListener(listener: ExpressionItemAdapter.OnClickListener) {
        this.listener = listener
    }

}
