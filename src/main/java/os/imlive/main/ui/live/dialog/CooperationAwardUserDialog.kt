/*
 * Shows a centered, fixed-size dialog that presents a cooperation award: the task name, the award
 * icon and the prize description, with an accept button that closes it. newInstance stores the
 * award as a Parcelable in the arguments. initViewData reads it while onCreateDialog runs, binds
 * the views, and dismisses the dialog immediately if no award is present. fragmentActivity is set
 * in onCreate and is needed both to inflate the view and to build the Dialog.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import com.facebook.drawee.view.SimpleDraweeView

import os.imlive.main.R
import os.imlive.main.data.model.CooperateAwardInfo
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.load
import os.imlive.main.ui.widget.dialog.BaseDialog

class CooperationAwardUserDialog : BaseDialog() {

    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_activity_signin, null) }

    private val actvTaskName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvTaskName) }
    private val sdvAward by lazy { rootView.findViewById<SimpleDraweeView>(R.id.sdvAward) }
    private val acivAccept by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivAccept) }
    private val actvAwardText by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvAwardText) }

    /**
     * Read lazily, once, under the same key that newInstance writes.
     */
    private val cooperateAwardInfo: CooperateAwardInfo? by lazy { arguments?.getParcelable("cooperateAwardInfo") }

    private var fragmentActivity: FragmentActivity? = null

    private fun initViewData() {
        // For example, newInstance(null) stores null here, so the dialog closes before any view is
        // bound.
        if (cooperateAwardInfo == null) {
            dismiss()
            return
        }

        acivAccept.setOnClickListener {
            dismiss()
        }

        cooperateAwardInfo?.let { info ->
            actvTaskName.text = info.taskName
            // A null icon URL or prize description becomes an empty string; taskName is assigned
            // as it is.
            sdvAward.load(info.iconUrl ?: "")
            actvAwardText.text = info.prizeDesc ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.SystemProgressDialog)
        dialog.setContentView(rootView)
        // 318 by 385 dp are converted to pixels and truncated to Int.
        val width = 318f.dp2px.toInt()
        val height = 385f.dp2px.toInt()
        dialog.window?.setLayout(width, height)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)
        initViewData()
        return dialog
    }

    companion object {
        fun newInstance(cooperateAwardInfo: CooperateAwardInfo?): CooperationAwardUserDialog =
            CooperationAwardUserDialog()
                .apply {
                    // A null award is still put into the bundle, which makes initViewData dismiss
                    // the dialog.
                    arguments = Bundle().apply { putParcelable("cooperateAwardInfo", cooperateAwardInfo) }
                }
    }
}
