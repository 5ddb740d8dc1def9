/*
 * Shows a short overlay announcing that a co-broadcast has started, or reporting its success or
 * failure, and then closes itself after a countdown. newInstance packs the type, task name and
 * task level into the arguments, and lazy properties read them back. One layout is inflated
 * lazily, and each child view is looked up from it on first use. onCreateDialog builds the window,
 * attaches that layout and only then calls initViewData. initViewData reveals just the image or
 * group for the chosen type, fills it for the task level and starts the auto-dismiss timer.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp2px
import os.imlive.main.kt.getString
import os.imlive.main.kt.loadLocal
import os.imlive.main.kt.loadRes

// 共播开始通知和共播结果弹窗
class CooperationStartResultDialog : AppCompatDialogFragment() {

    companion object {
        /**
         * dialogType 0 means the start notice, 1 means success and 2 means failure. currTaskLevel
         * picks the artwork, and levels outside 0..3 fall back to level 0.
         */
        fun newInstance(dialogType: Int, currTaskName: String?, currTaskLevel: Int): CooperationStartResultDialog {
            val bundle = Bundle().apply {
                putInt("dialogType", dialogType)
                putString("currTaskName", currTaskName)
                putInt("currTaskLevel", currTaskLevel)
            }
            return CooperationStartResultDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Inflated with no parent on first access, so the same view instance serves setContentView and
     * every findViewById below.
     */
    private val rootView by lazy {
        View.inflate(requireContext(), R.layout.dialog_cooperation_start_result, null)
    }

    private val sdvStart by lazy {
        rootView.findViewById<SimpleDraweeView>(R.id.sdv_start)
    }

    private val sdvSuccess by lazy {
        rootView.findViewById<SimpleDraweeView>(R.id.sdv_success)
    }

    private val actvSuccessText by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actv_success_text)
    }

    private val sdvFailure by lazy {
        rootView.findViewById<SimpleDraweeView>(R.id.sdv_failure)
    }

    private val actvFailureText by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actv_failure_text)
    }

    private val gpSuccess by lazy {
        rootView.findViewById<Group>(R.id.gp_success)
    }

    private val gpFailure by lazy {
        rootView.findViewById<Group>(R.id.gp_failure)
    }

    /**
     * getInt already returns 0 for a missing key, so the elvis defaults apply only when arguments
     * is null; without arguments, the start notice is shown.
     */
    private val dialogType by lazy {
        arguments?.getInt("dialogType") ?: 0
    }
    private val currTaskName by lazy {
        arguments?.getString("currTaskName") ?: ""
    }
    /**
     * The -1 default matches no level branch, so initViewData falls back to the level 0 image and
     * background.
     */
    private val currTaskLevel by lazy {
        arguments?.getInt("currTaskLevel") ?: -1
    }

    /**
     * Each type only switches its own view or group to VISIBLE, which relies on the layout keeping
     * the others hidden by default.
     */
    private fun initViewData() {
        when (dialogType) {
            0 -> {
                sdvStart.visibility = View.VISIBLE
                loadLocal(sdvStart, "asset:///ic_cooperation_start.webp")
            }
            1 -> {
                gpSuccess.visibility = View.VISIBLE
                // For example, level 2 loads ic_cooperation_success_lv2.webp from assets, and the
                // next table gives it the matching lv2 background.
                val localPath = when (currTaskLevel) {
                    0 -> "asset:///ic_cooperation_success_lv0.webp"
                    1 -> "asset:///ic_cooperation_success_lv1.webp"
                    2 -> "asset:///ic_cooperation_success_lv2.webp"
                    3 -> "asset:///ic_cooperation_success_lv3.webp"
                    else -> "asset:///ic_cooperation_success_lv0.webp"
                }
                loadLocal(sdvSuccess, localPath)
                val bgRes = when (currTaskLevel) {
                    0 -> R.drawable.shape_bg_corner_top_small_ffffa5_13
                    1 -> R.drawable.shape_bg_corner_top_small_bcffb6_13
                    2 -> R.drawable.shape_bg_corner_top_small_acddff_13
                    3 -> R.drawable.shape_bg_corner_top_small_fdbfff_13
                    else -> R.drawable.shape_bg_corner_top_small_ffffa5_13
                }
                actvSuccessText.setBackgroundResource(bgRes)
                // The localized template gets currTaskName as its argument, which is an empty
                // string when none was passed.
                actvSuccessText.text = String.format(R.string.cooperation_success_text.getString(), currTaskName)
            }
            2 -> {
                gpFailure.visibility = View.VISIBLE
                val failureRes = when (currTaskLevel) {
                    0 -> R.drawable.ic_cooperation_failure_lv0
                    1 -> R.drawable.ic_cooperation_failure_lv1
                    2 -> R.drawable.ic_cooperation_failure_lv2
                    3 -> R.drawable.ic_cooperation_failure_lv3
                    else -> R.drawable.ic_cooperation_failure_lv0
                }
                // Unlike success, failure artwork comes from drawable resources rather than asset
                // webp files.
                loadRes(sdvFailure, failureRes)
                actvFailureText.text = String.format(R.string.cooperation_failure_text.getString(), currTaskName)
            }
            else -> {
                // An unknown type shows nothing and closes right away; dismissAllowingStateLoss
                // avoids an exception if state has already been saved.
                dismissAllowingStateLoss()
            }
        }
        // 倒计时结束后自动关闭
        (activity as? AppCompatActivity)?.let {
            // The timer is started only when the host is an AppCompatActivity, so other hosts get
            // no auto-close.
            2.countDownCoroutines(it) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The height is 200dp and full width, applied below through setLayout.
        val dialog = Dialog(requireContext(), R.style.CommonDialogStyle)
        dialog.setContentView(rootView)
        val height = 200f.getDp2px().toInt()
        val params = dialog.window?.attributes
        // With the CENTER gravity set below, this y offset lifts the dialog 90dp above the screen
        // centre.
        params?.y = -90f.getDp2px().toInt()
        dialog.window?.setAttributes(params)
        // Outside touches are ignored, and the key listener consumes Back by returning true for
        // it. Together these leave the timer or an unknown type as the only ways to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
        // 拦截返回键
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        dialog.window?.setGravity(Gravity.CENTER)
        // A dim amount of zero keeps the live screen behind fully visible.
        dialog.window?.setDimAmount(0.0f)

        // This must run after setContentView, because the lazy views resolve from rootView.
        initViewData()
        return dialog
    }
}
