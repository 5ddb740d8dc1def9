/*
 * Shows a bottom dialog for picking a sex filter and a sort order. The two choices are kept as
 * ints and drawn as the selected state of the option views. They are handed to resp only when the
 * confirm view is tapped, after which the dialog dismisses. Closing it any other way delivers
 * nothing.
 */
package os.imlive.main.ui.home.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import os.imlive.main.R
import os.imlive.main.databinding.DialogNearbyFilterBinding
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.BaseVM

//附近筛选弹窗
class NearbyFilterDialog(sex: Int?, sort: Int?, private val resp: (Int, Int) -> Unit = { _, _ -> }) :
    BaseDialog2<BaseVM, DialogNearbyFilterBinding>(), View.OnClickListener {

    // Fixed height of 321 dp, converted to pixels.
    override fun getHeight(): Int = getDp2px(321f).toInt()
    private var sex: Int = 0
    private var sort: Int = 1

    // A null argument falls back to sex 0 (the unlimited option) or sort 1 (the recommend option).
    init {
        this.sex = sex ?: 0
        this.sort = sort ?: 1
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_nearby_filter

    override fun initView() {
        mViewBind.sexUnlimitedTv.setOnClickListener(this)
        mViewBind.sexMaleTv.setOnClickListener(this)
        mViewBind.sexFemaleTv.setOnClickListener(this)
        mViewBind.sortRecommendTv.setOnClickListener(this)
        mViewBind.sortDistanceTv.setOnClickListener(this)
        mViewBind.filterSureTv.setOnClickListener(this)

        // Draws the starting selection from the constructor values. An unknown value such as sex 5
        // leaves every sex option unselected.
        updateSex()
        updateSort()
    }

    // Option taps only change local state and redraw their own group. Nothing reaches the caller
    // until filter_sure_tv is tapped.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sex_unlimited_tv -> {
                sex = 0
                updateSex()
            }

            R.id.sex_male_tv -> {
                sex = 1
                updateSex()
            }

            R.id.sex_female_tv -> {
                sex = 2
                updateSex()
            }

            R.id.sort_recommend_tv -> {
                sort = 1
                updateSort()
            }

            R.id.sort_distance_tv -> {
                sort = 2
                updateSort()
            }

            R.id.filter_sure_tv -> {
                // For example, choosing male and distance calls resp(1, 2) before dismissing.
                resp(sex, sort)
                dismiss()
            }
        }
    }

    private fun updateSex() {
        mViewBind.sexUnlimitedTv.isSelected = sex == 0
        mViewBind.sexMaleTv.isSelected = sex == 1
        mViewBind.sexFemaleTv.isSelected = sex == 2
    }

    private fun updateSort() {
        mViewBind.sortRecommendTv.isSelected = sort == 1
        mViewBind.sortDistanceTv.isSelected = sort == 2
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    //显示
    companion object {
        /**
         * Creates a new instance each time, tagged with the class's simple name. The default resp
         * ignores the result.
         */
        fun showDialog(
            context: Context,
            sex: Int?,
            sort: Int?,
            resp: (Int, Int) -> Unit = { _, _ -> }
        ) {
            NearbyFilterDialog(sex, sort, resp).show(
                context,
                NearbyFilterDialog::class.java.simpleName
            )
        }
    }
}
