/*
 * Shows a centered tip dialog with one acknowledge button. However the dialog is closed, onDismiss
 * hands a LiveMiniViewStatusEvent with value 0 to EventBus.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent
import os.imlive.main.ui.widget.dialog.BaseDialog

class LiveMiniCloseTipsDialog : BaseDialog() {

  companion object {

    fun newInstance() = LiveMiniCloseTipsDialog()
  }

  private var fragmentActivity: FragmentActivity? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragmentActivity = activity
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(fragmentActivity!!, R.style.Dialog_Wrap)
      .apply {
        setContentView(rootView)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setDimAmount(0.5f)
        // Dismisses through the fragment rather than the inner Dialog, so the fragment itself is
        // removed.
        htvKnow?.setOnClickListener { this@LiveMiniCloseTipsDialog.dismiss() }
      }
  }

  /**
   * Runs on every dismissal, whether by the button or any other route, so the event is sent each
   * time the tip closes.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    EventBus.getDefault().post(LiveMiniViewStatusEvent(0))
  }

  /**
   * Inflated lazily on first use in onCreateDialog, after fragmentActivity has been set in
   * onCreate.
   */
  private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_live_mini_close_tips, null) }

  private val htvKnow by lazy { rootView.findViewById<HTextView>(R.id.htvKnow) }

}
