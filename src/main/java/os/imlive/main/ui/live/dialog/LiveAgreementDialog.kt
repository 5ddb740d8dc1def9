/*
 * Shows a centered agreement dialog in which a link opens the URL given to newInstance in
 * WebViewActivity, and the confirm button reports agreement through LiveViewModel. The agree
 * listener is called and the dialog dismissed only when that request succeeds; a failed request
 * leaves the dialog open.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.vm.LiveViewModel

class LiveAgreementDialog : BaseDialog() {

  companion object {

    fun newInstance(agreementUrl: String?) = LiveAgreementDialog().apply {
      arguments = Bundle().apply { putString("agreementUrl", agreementUrl) }
    }
  }

  private var fragmentActivity: FragmentActivity? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Captured here because onCreateDialog runs after onCreate and dereferences it with !!, so the
    // fragment must be attached to an activity.
    fragmentActivity = activity
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(fragmentActivity!!, R.style.Dialog_Small)
      .apply {
        setContentView(rootView)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setDimAmount(0.5f)
        initViewData()
      }
  }

  private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_live_agreement, null) }

  private val actvAgreement by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvAgreement) }
  private val htvSure by lazy { rootView.findViewById<HTextView>(R.id.htvSure) }

  private val liveViewModel by lazy { ViewModelProvider(fragmentActivity!!)[LiveViewModel::class.java] }

  /**
   * Falls back to an empty string when no URL was passed.
   */
  private val agreementUrl by lazy { arguments?.getString("agreementUrl", "") ?: "" }

  private var _agreeListener: (() -> Unit)? = null

  fun setAgreeListener(agreeListener: (() -> Unit)?) {
    this._agreeListener = agreeListener
  }

  private fun initViewData() {
    actvAgreement?.setOnClickListener {
      fragmentActivity?.apply {
        startActivity(WebViewActivity.newIntent(this, agreementUrl))
      }
    }
    htvSure?.setOnClickListener {
      // Each tap starts a new request, observed with this fragment as the lifecycle owner.
      liveViewModel.liveAgreementAgree().observe(this) {
        if (it.succeed()) {
          // The listener must be set before the request succeeds, or nothing is notified.
          _agreeListener?.invoke()
          dismiss()
        }
      }
    }
  }

}
