/*
 * Shows a report form with a three-column grid of single-choice reasons and a free-text box, then
 * submits it through one of two view models. Intent extras set the mode: a heartbeatLine type with
 * a positive assessment switches to complaint mode. Complaint mode changes the reason list, the
 * three labels and which view model receives the submission. The reason field is written by the
 * grid's check callback and read by the button check and both submit paths. The submit button is
 * enabled only once a reason and a non-blank opinion both exist, and the goReport extensions open
 * this screen with the given extras.
 */
package os.imlive.main.ui.me.info.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import me.hgj.jetpackmvvm.util.e
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.ReportType
import os.imlive.main.databinding.ActivityReportBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.MiscViewModel

class ReportActivity : BaseActivity1<MiscViewModel, ActivityReportBinding>() {

    private val tid by lazy { intent?.getLongExtra("tid", 0L) ?: 0L }
    private val contentId by lazy { intent?.getLongExtra("contentId", 0L) ?: 0L }
    /**
     * A missing extra, or one that is not a ReportType, falls back to live.
     */
    private val type by lazy { intent?.getSerializableExtra("type") as? ReportType ?: ReportType.live }
    private val assessment by lazy { intent?.getIntExtra("assessment", 0) ?: 0 }
    /**
     * Complaint mode needs both conditions; for example, heartbeatLine with assessment 0 still
     * shows the ordinary report form.
     */
    private val isUserComplaint by lazy { type == ReportType.heartbeatLine && assessment > 0}

    private val list by lazy {
        when {
            isUserComplaint -> {
                arrayListOf(
                    ReportItem("态度消极", false),
                    ReportItem("挂机不说话", false),
                    ReportItem("声音与本人不符", false),
                )
            }
            else -> {
                arrayListOf(
                    ReportItem("色情低俗", false),
                    ReportItem("垃圾广告", false),
                    ReportItem("诈骗", false),
                    ReportItem("政治敏感", false),
                    ReportItem("违法信息", false),
                    ReportItem("恶意辱骂", false),
                    ReportItem("其他", false),
                )
            }
        }
    }

    private val belovedVoiceVM by viewModels<BelovedVoiceVM>()

    /**
     * Empty until a grid item is checked, which keeps the submit button disabled until then.
     */
    var reason = ""

    override fun initView(bundle: Bundle?) {
        // Single mode means checking one item unchecks the previously checked one, and clicking a
        // row always asks for the checked state instead of toggling it.
        val grid = mViewBind.rvOptions.grid(3).setup {
            addType<ReportItem>(R.layout.item_report)
            onChecked { position, checked, _ ->
                getModel<ReportItem>(position).apply {
                    isChoose = checked
                    // ReportItem is observable, so this refreshes the item's data-bound views
                    // after the flag changes.
                    notifyChange()
                    reason = text
                    updateSubmitBtnEnable()
                }
            }
            onClick(R.id.ll_item) {
                setChecked(adapterPosition, true)
            }
            singleMode = true
        }
        grid.models = list
        mViewBind.rvOptions.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(5), 3))

        mViewBind.click = ProxyClick()
        // Re-evaluated on every edit so the button follows the opinion box as the user types.
        mViewBind.edOpinion.setTextChange {
            updateSubmitBtnEnable()
        }

        mViewBind.tvStatementOptions.text = getString(if (isUserComplaint) R.string.statement_user_complaint else R.string.statement_options)
        mViewBind.tvStatementOpinion.text = getString(if (isUserComplaint) R.string.statement_user_opinion else R.string.statement_opinion)
        mViewBind.tvTitle.text = getString(if (isUserComplaint) R.string.user_complaint else R.string.report)
    }

    override fun setStatusBar(color: Int, isDarkFont: Boolean) {
        immersionBar()
    }

    /**
     * The opinion is trimmed, so whitespace-only input keeps the button disabled.
     */
    private fun updateSubmitBtnEnable() {
        mViewBind.btnSubmit.isEnabled = mViewBind.edOpinion.text.trim().isNotEmpty()
                && reason.isNotEmpty()
    }

    inner class ProxyClick {

        fun onBack() {
            finish()
        }

        fun onSubmit() {
            if (isUserComplaint) {
                // The complaint path sends contentId and assessment but not tid or type, and the
                // screen stays open unless the callback reports true.
                belovedVoiceVM.callComplaint(contentId, assessment, reason, mViewBind.edOpinion.text) {
                    if (it) {
                        toast("投诉成功")
                        finish()
                    }
                }
                return
            }

            // The report path sends contentId as a string and closes only on a succeeded result,
            // showing the returned message.
            mViewModel.report(tid, type, reason,
                mViewBind.edOpinion.text, contentId.toString()).observe(this@ReportActivity) {
                if (it.succeed()) {
                    FloatingApplication.getInstance().showToast(it.msg)
                    finish()
                }
            }
        }
    }
}

/**
 * Each pair becomes an intent extra, such as "tid" to 5L, which the lazy fields above read back by
 * key.
 */
fun FragmentActivity.goReport(vararg params: Pair<String, Any>) {
    startActivity(Intent(this, ReportActivity::class.java).e(*params))
}

fun Fragment.goReport(vararg params: Pair<String, Any>) {
    // Nothing is launched while the fragment is not attached to an activity.
    activity?.let {
        it.startActivity(Intent(it, ReportActivity::class.java).e(*params))
    }
}
