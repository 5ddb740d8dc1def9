/*
 * Custom LinearLayout that loads one expression column through ExpressionViewModel and splits its
 * items into pages of ten. Each page is shown as a BaseExpressionFragment inside a ViewPager2,
 * with an optional PageControl dot row. Set listener before calling initList, because pages are
 * built only when a listener exists. Each successful result rebuilds the list, page count, dots
 * and fragments. release removes the added fragments through the weakly held FragmentManager and
 * drops the views and references.
 */
package os.imlive.main.ui.live.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import kotlin.math.ceil
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.http.param.ExpressionNew
import os.imlive.main.ui.live.adapter.ExpressionAdapter
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter
import os.imlive.main.ui.widget.banner.PageControl
import os.imlive.main.vm.ExpressionViewModel

class ExpressionChildFragment(
    context: Context?,
    columnId: Long,
    nobleLimit: Boolean,
    private val isShowPageControl: Boolean = true
) : LinearLayout(context), PageControl.OnPageControlListener {

    var listener: ExpressionItemAdapter.OnClickListener? = null
    /**
     * Holds the page fragments in order; initFragments clears and refills it on every load.
     */
    private val fragments: ArrayList<BaseExpressionFragment> by lazy { ArrayList() }
    val list = ArrayList<ExpressionNew>()
    var columnId: Long? = null
    var nobleLimit: Boolean? = null
    /**
     * ceil(size / 10) pages. For example, 23 items give 3 pages of 10, 10 and 3.
     */
    var mPageSize: Int = 0
    var pageControl: PageControl? = null
    private var mViewPager: ViewPager2? = null
    private var mLlPageControl: LinearLayout? = null
    /**
     * The FragmentManager is held weakly so this view does not keep it alive. release uses it only
     * if it is still reachable.
     */
    private var fragmentManagerRef: WeakReference<FragmentManager>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var index = 0

    init {
        this.columnId = columnId
        this.nobleLimit = nobleLimit
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(R.layout.viewpager_layout, this, true)
        mViewPager = findViewById(R.id.view_pager)
        mLlPageControl = findViewById(R.id.ll_page_control)
    }

    private fun initFragments(manager: FragmentManager, lifecycle: Lifecycle) {
        fragments.clear()
        // Page i takes indices i*10 through i*10+9. The break stops at the end of the list, so
        // with 23 items page 2 holds indices 20 to 22.
        for (i in 0 until mPageSize) {
            val itemList = ArrayList<ExpressionNew>()
            //一页放10个
            for (j in 0 until 10) {
                val index = i * 10 + j
                if (index >= list.size) {
                    break
                }
                itemList.add(list[index])
            }
            // If listener is null no fragment is created, and the pager is given fewer pages than
            // mPageSize.
            val tempFragment = listener?.let { BaseExpressionFragment().newIntent(itemList, it) }
            if (tempFragment != null) {
                fragments.add(tempFragment)
            }
        }

        mViewPager?.adapter = ExpressionAdapter(manager, lifecycle, fragments)
        pageChangeCallback?.let { mViewPager?.unregisterOnPageChangeCallback(it) }
        // The dot indicator follows the page being scrolled, but only when page control is
        // enabled.
        mViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (isShowPageControl) {
                    pageControl?.moveToPosition(position)
                }
            }
        }.also { pageChangeCallback = it })
    }


    fun initList(
        lifecycleOwner: LifecycleOwner,
        expressionViewModel: ExpressionViewModel,
        fragmentManager: FragmentManager
    ) {
        this.fragmentManagerRef = WeakReference(fragmentManager)
        // If columnId has been set to null, no request is made.
        columnId?.run {
            expressionViewModel.getListExpression(this)
                .observe(lifecycleOwner) {
                    if (it.succeed()) {
                        list.clear()
                        list.addAll(it.data.configList)
                        // Converting to double keeps the division from truncating before the
                        // ceiling is taken.
                        mPageSize = ceil(list.size.toDouble() / 10).toInt()
                        if (isShowPageControl) {
                            mLlPageControl?.visibility = View.VISIBLE
                            mLlPageControl?.removeAllViews()
                            // A single page gets no dots, although the container stays visible.
                            if (mPageSize > 1) {
                                pageControl =
                                    PageControl(context, mPageSize, Color.WHITE, 6)
                                pageControl?.setOnPageControlListener(this@ExpressionChildFragment)
                                mLlPageControl?.addView(pageControl)
                            }
                        } else {
                            mLlPageControl?.visibility = View.GONE
                        }
                        initFragments(fragmentManager, lifecycleOwner.lifecycle)
                    } else {
                        // On failure the message is shown and the previous list and pages are
                        // kept.
                        ToastUtils.show(it.msg)
                    }
                }

        }
    }

    override fun onPageControl(o: Any?) {
    }


    /**
     * All added fragments are removed in one transaction. It is committed only if at least one was
     * added, and commitNowAllowingStateLoss runs it at once even after state has been saved.
     */
    fun release() {
        fragmentManagerRef?.get()?.run {
            beginTransaction().run {
                var notifyCommit = false
                fragments.forEach {
                    if (it.isAdded) {
                        notifyCommit = true
                        remove(it)
                    }
                }
                if (notifyCommit)
                    commitNowAllowingStateLoss()
            }

        }
        fragments.clear()
        fragmentManagerRef = null
        listener = null
        // Detaching the adapter before dropping the pager stops it from holding the cleared
        // fragments.
        mViewPager?.adapter = null
        mViewPager = null
        pageControl?.setOnPageControlListener(null)
        pageControl = null
        mLlPageControl?.removeAllViews()
        mLlPageControl = null
    }
}
