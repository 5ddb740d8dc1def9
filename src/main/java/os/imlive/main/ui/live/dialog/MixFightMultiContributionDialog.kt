/*
 * Shows a full-width dialog anchored to the bottom of the screen that pages through contribution
 * lists in a ViewPager linked to a tab strip. Callers go through show, which drops null models and
 * packs the model and the starting page into the arguments Bundle. The lazy properties read those
 * arguments back on first access. initData then builds one page per tab title, or dismisses the
 * dialog when no model is present.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKTeamResultModel
import os.imlive.main.databinding.DialogMixFightMultiContributionBinding
import os.imlive.main.ui.live.fragment.MixFightMultiContributionFragment
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.UnionLiveViewModel

class MixFightMultiContributionDialog : BaseDialog2<UnionLiveViewModel, DialogMixFightMultiContributionBinding>() {

    /**
     * Resolved lazily, so it is read only on first access, after arguments are set; it is null
     * when arguments or the key are absent.
     */
    private val unionPKTeamResultModel : UnionPKTeamResultModel? by lazy {
        arguments?.getParcelable<UnionPKTeamResultModel>("mixFightMultiResultModel")
    }

    /**
     * Falls back to page 0 when arguments are missing; getInt also yields 0 when the key itself is
     * absent.
     */
    private val position : Int by lazy {
        arguments?.getInt("position") ?: 0
    }

    override fun getWidth(): Int {
        return MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WRAP_CONTENT
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mix_fight_multi_contribution
    }

    override fun initData() {
        unionPKTeamResultModel?.apply {


            // The pager's page count comes from this array, so the pager and the tab strip always
            // agree; four titles give pages 0 to 3.
            val tabTitles = arrayOf("我方", "主播昵称2", "主播昵称3","主播昵称3")

            mViewBind.vpMultiContribution.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int = tabTitles.size
                override fun getItem(position: Int): Fragment {
                    return MixFightMultiContributionFragment.newInstance(this@apply,position)
                }
            }
            mViewBind.tabMultiContribution.setTitle(tabTitles)
            mViewBind.tabMultiContribution.setViewPager(mViewBind.vpMultiContribution)

            // Passing false jumps straight to the requested page without a scroll animation.
            mViewBind.vpMultiContribution.setCurrentItem(position,false)

        } ?: kotlin.run { dismiss() }
    }

    override fun initView() {

        // The arrow is the dialog's own close control.
        mViewBind.acivArrow.setOnClickListener {
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.fragmentActivity = requireActivity()
    }

    private lateinit var fragmentActivity : FragmentActivity

    companion object{
        fun newInstance(model: UnionPKTeamResultModel?, position: Int): MixFightMultiContributionDialog {
            val pkMultiResultDialog = MixFightMultiContributionDialog()
            val bundle = Bundle()
            bundle.putParcelable("mixFightMultiResultModel", model)
            bundle.putInt("position",position)
            pkMultiResultDialog.arguments = bundle
            return pkMultiResultDialog
        }

        fun show(context: Context, model: UnionPKTeamResultModel?, position: Int){

            // A null model returns early, so no dialog is created or shown.
            if(model == null)
                return

            val pkMultiResultDialog = MixFightMultiContributionDialog()
            val bundle = Bundle()
            bundle.putParcelable("mixFightMultiResultModel", model)
            bundle.putInt("position",position)
            pkMultiResultDialog.arguments = bundle
            // The class's simple name serves as the tag.
            pkMultiResultDialog.show(context,MixFightMultiContributionDialog::class.java.simpleName)

        }
    }
}
