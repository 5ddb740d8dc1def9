/*
 * Shows a centred, dimmed dialog with the description from a MysteryPermissionCheckResp and two
 * buttons. Confirm opens the response's vipUrl through PageRouter when it is present; ignore just
 * closes. newInstance stores the response in the arguments. onCreate captures the activity, which
 * onCreateDialog needs to inflate the lazy views and build the Dialog, so onCreate must run first.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import os.imlive.main.R
import os.imlive.main.data.model.MysteryPermissionCheckResp
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.widget.dialog.BaseDialog

class MysteryCheckDialog : BaseDialog() {

    /**
     * Set in onCreate. Both the lazy rootView and the Dialog constructor read it, so neither may
     * be used earlier.
     */
    private var fragmentActivity: FragmentActivity? = null
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.live_dialog_mystery_check, null)
    }

    private val actvDescription by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvDescription)
    }

    private val actvSure by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvSure)
    }

    private val actvIgnore by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvIgnore)
    }

    private val permissionCheckResp by lazy {
        arguments?.getParcelable<MysteryPermissionCheckResp>("permissionCheckResp")
    }

    companion object {
        fun newInstance(resp: MysteryPermissionCheckResp?): MysteryCheckDialog =
            MysteryCheckDialog().apply {
                arguments = Bundle().apply { putParcelable("permissionCheckResp", resp) }
            }
    }

    private fun initViewData() {
        // The dialog closes on confirm whether or not vipUrl is present.
        actvSure?.setOnClickListener {
            permissionCheckResp?.vipUrl?.let {
                PageRouter.jump(fragmentActivity, it)
            }
            dismiss()
        }
        actvIgnore?.setOnClickListener {
            dismiss()
        }
        // A null response or description leaves the text empty.
        actvDescription?.text = permissionCheckResp?.description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.CustomDialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)
        // Dims the screen behind the dialog to half.
        dialog.window?.setDimAmount(0.5f)

        initViewData()

        return dialog
    }
}
