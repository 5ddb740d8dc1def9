/*
 * Result of a successful cooperation for a user who watched it: how many people were rewarded and
 * the awards this user got (CooperationAwardUsersAdapter rows). "Details" asks
 * CooperationViewModel.cooperationWarrior for the warriors of this cooperation and opens
 * CooperationAwardDetailDialog with them; a failed request shows its message. newInstance keeps
 * the cooperation id and the awards in the arguments; without awards the dialog closes at once.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.model.CooperateAwardsInfo
import os.imlive.main.ui.live.adapter.CooperationAwardUsersAdapter
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.CooperationViewModel

/**
 * Runs as a DialogFragment whose data lives in its arguments. onCreate stores the host activity,
 * onCreateDialog builds a centred dialog around the lazily inflated layout, and initViewData fills
 * it from the awards or closes it. A tap on details goes through showDetail, which asks the
 * activity-scoped CooperationViewModel and, on a non-empty answer, passes the host and the
 * warriors to showCooperationAwardDetailDialog before closing itself.
 */
class CooperationAwardUsersDialog : BaseDialog() {

    private var fragmentActivity: FragmentActivity? = null

    /**
     * Inflated on first use with fragmentActivity, so it must not be read before onCreate has
     * stored the activity; onCreateDialog is its first reader.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_cooperation_award_users, null)
    }

    /**
     * Both are read from the arguments once, on first use; a dialog not built by newInstance reads
     * null for both.
     */
    private val cooperateId: String? by lazy { arguments?.getString(KEY_COOPERATE_ID) }
    private val awardsInfo: CooperateAwardsInfo? by lazy { arguments?.getParcelable(KEY_AWARDS) }

    /** Set while a details request is running, so a second tap does not start another. */
    private var loadingDetail = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onCreate runs before onCreateDialog in the fragment lifecycle, so fragmentActivity is
        // already set here.
        val dialog = Dialog(fragmentActivity!!, R.style.SystemProgressDialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(DensityUtil.dp2px(318), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)
        initViewData()
        return dialog
    }

    private fun initViewData() {
        val info = awardsInfo
        // With no awards there is nothing to show, so the dialog closes before any view is bound.
        if (info == null || info.cooperateAwardVos.isEmpty()) {
            dismiss()
            return
        }
        rootView.findViewById<TextView>(R.id.tv_award_person)?.text = "本次共${info.awardPersonNum}人获得奖励"
        rootView.findViewById<RecyclerView>(R.id.rv_awards)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CooperationAwardUsersAdapter().apply { setList(info.cooperateAwardVos) }
        }
        rootView.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismiss() }
        rootView.findViewById<View>(R.id.tv_confirm)?.setOnClickListener { dismiss() }
        rootView.findViewById<View>(R.id.tv_detail)?.apply {
            // Without a cooperation id there is nothing to ask for, so the details entry is
            // hidden.
            visibility = if (cooperateId.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { showDetail() }
        }
    }

    private fun showDetail() {
        val host = fragmentActivity ?: return
        val id = cooperateId ?: return
        if (loadingDetail) return
        loadingDetail = true
        // The ViewModel is shared with the host activity, while the answer is observed with this
        // fragment as owner, so it is delivered only while the dialog is started.
        ViewModelProvider(host).get(CooperationViewModel::class.java)
            .cooperationWarrior(id)
            .observe(this) { response ->
                loadingDetail = false
                // loadingDetail has just been cleared for any answer, success or failure, so a
                // later tap can ask again.
                if (response.succeed()) {
                    val warriors = response.data
                    if (warriors != null && warriors.cooperateWarriorVos.isNotEmpty()) {
                        showCooperationAwardDetailDialog(host, warriors)
                        // This dialog closes only when there are warriors to show; an empty answer
                        // or a failure leaves it open with a toast.
                        dismiss()
                    } else {
                        ToastUtils.showShortToast("暂无出战详情")
                    }
                } else {
                    ToastUtils.showShortToast(response.msg ?: "")
                }
            }
    }

    companion object {
        private const val KEY_COOPERATE_ID = "cooperateId"
        private const val KEY_AWARDS = "cooperateAwardsInfo"

        /**
         * Example: newInstance("12", info) stores "12" under cooperateId and info under
         * cooperateAwardsInfo, the two keys the lazy properties read back.
         */
        fun newInstance(cooperateId: String, cooperateAwardsInfo: CooperateAwardsInfo): CooperationAwardUsersDialog =
            CooperationAwardUsersDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_COOPERATE_ID, cooperateId)
                    putParcelable(KEY_AWARDS, cooperateAwardsInfo)
                }
            }
    }
}
