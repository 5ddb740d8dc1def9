/*
 * A blocking dialog fragment that shows the mask reason carried by a MaskIM. Its confirm button is
 * enabled only after the remaining-seconds countdown ends, and a click calls anchorUnMask with the
 * triggering anchor id. newInstance passes the MaskIM through the fragment arguments. onCreate
 * captures the activity and registers with EventBus, onCreateDialog builds the window and fills
 * the views, and onDestroy cancels the countdown and unregisters. A DialogDismissEvent of type
 * INDISTINCT closes the dialog from outside. It also closes itself when no MaskIM was given.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.MaskIM
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.kt.anchorUnMask
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSSChinese
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil

class IndistinctDialog : BaseDialog() {

    companion object {

        /**
         * Stores the MaskIM, which may be null, under the key that the lazy maskIM property reads
         * back; a null value makes the dialog dismiss itself when initViewData runs.
         */
        fun newInstance(im: MaskIM?): IndistinctDialog {
            val args = Bundle()
            args.putParcelable("maskIM", im)
            val fragment = IndistinctDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreate and used both to inflate rootView and to build the Dialog, so the lazy
     * views must not be read before onCreate.
     */
    private var fragmentActivity: FragmentActivity? = null

    private val rootView: View by lazy { View.inflate(fragmentActivity, R.layout.dialog_indistinct, null) }

    private val maskIM by lazy { arguments?.getParcelable<MaskIM>("maskIM") }

    private val actvContent by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_content) }
    private val actvSure by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_sure) }
    private var countDownJob: Job? = null

    /**
     * 数据组装
     */
    private fun initViewData() {
        maskIM?.let { im ->
            actvContent?.text = Html.fromHtml(im.maskReason ?: "")
            // A remaining time of zero or less enables the button at once; otherwise the button
            // stays disabled until the countdown completes.
            if (im.remainSecond <= 0) {
                actvSure?.isEnabled = true
            } else {
                actvSure?.isEnabled = false
                fragmentActivity?.let {
                    // Cancelling any earlier job first keeps a single countdown writing to the
                    // button.
                    countDownJob?.cancel()
                    // Above 60 the label uses toMMSSChinese, while 45 is shown as 确定 (45s); on
                    // completion the button is enabled again and shows the plain label.
                    countDownJob = im.remainSecond.countDownCoroutines(
                        onTick = { cur, _ ->
                            if (cur > 60) {
                                actvSure?.text = "确定 (${cur.toMMSSChinese()})"
                            } else {
                                actvSure?.text = "确定 (${cur}s)"
                            }
                        },

                        onFinish = {
                            actvSure?.isEnabled = true
                            actvSure?.text = "确定"
                        }
                    )
                }

            }
            // 确定点击
            actvSure?.setOnClickListener {
                LogUtil.i("Texture_IndistinctDialog", "actvSure click")
                // The click only requests the unmask; nothing in this listener dismisses the
                // dialog.
                fragmentActivity.anchorUnMask(im.triggerAnchorId)
            }
        } ?: dismissWithoutIsShowing() // 空对象

    }

    /**
     *  收到关闭事件时关闭弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        // Events posted for other dialog types are ignored.
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.INDISTINCT) {
            dismissWithoutIsShowing()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.MyDialog)
        dialog.apply {
            setContentView(rootView)
            // The width is the screen width minus 106dp, and the height wraps the content.
            window?.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px(106), WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(false)
            // Returning true for the back key consumes it, so neither the back key nor an outside
            // tap closes the dialog.
            setOnKeyListener { _, keyCode: Int, _ ->
                // 屏蔽物理返回键
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        dialog.window?.setDimAmount(0.5F)

        // Runs after setContentView, so rootView is already inflated; a null maskIM triggers the
        // dismiss here, before the dialog is returned.
        initViewData()

        return dialog
    }

    override fun onDestroy() {
        // Stops the countdown so its callbacks no longer touch the button after the fragment is
        // destroyed.
        countDownJob?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        LogUtil.i("Texture_IndistinctDialog","onDismiss")
        super.onDismiss(dialog)

    }
}
