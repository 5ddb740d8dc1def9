/*
 * Shows a non-modal banner at the top of the screen explaining why the given Android permissions
 * are requested, and closes it after a countdown or when the user drags it upward. newInstance
 * stores the permission names in the arguments, and onCreateDialog reads them back, builds the
 * window around a lazily inflated root view and calls initViewData. initViewData maps each
 * permission to a title and a description, fills the two text views and starts the countdown.
 * changePermission swaps the list on a live instance and reruns the same filling. onDismiss
 * cancels the countdown job so it cannot fire after the dialog closes.
 */
package os.imlive.main.ui.widget.dialog

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.Job
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.ui.live.widget.SayHiTopConstraintLayout

class CommPermissionTopDialog : AppCompatDialogFragment() {

    /**
     * Captured in onCreate; the lazy views below inflate with it, so they are first touched from
     * onCreateDialog onward.
     */
    private var fragmentActivity: FragmentActivity? = null

    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_comm_permission_top, null) }
    private val sayHiTopCl by lazy { rootView.findViewById<SayHiTopConstraintLayout?>(R.id.cl_say_hi_top) }
    private val tvPermissionTitle by lazy { rootView.findViewById<TextView>(R.id.tv_permission_title) }
    private val tvPermissionDesc by lazy { rootView.findViewById<TextView>(R.id.tv_permission_desc) }

    private var dismissJob: Job? = null
    private var permissions = arrayOf<String>()

    private fun initViewData() {
        // Example: READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA give two equal storage
        // titles and one camera title; distinct keeps two, joined with "、". Unknown permissions
        // map to "" and are filtered out.
        val title = permissions.map { permissionTitle(it) }.filter { it.isNotEmpty() }.distinct().joinToString("、")
        tvPermissionTitle?.text = title + "使用说明"
        // Descriptions are filtered and deduplicated the same way, then placed one per line.
        val desc = permissions.map { permissionDesc(it) }.filter { it.isNotEmpty() }.distinct().joinToString("\n")
        tvPermissionDesc?.text = desc
        //5s倒计时
        dismissJob?.cancel()
        dismissJob = 5.countDownCoroutines(
            onFinish = {
                dismiss()
                if (dismissJob?.isActive == false) {
                    dismissJob?.cancel()
                }
            }
        )

        // Dragging the banner upward goes through the same dismiss override as the countdown.
        sayHiTopCl?.setSayHiTopMoveEvent(object : SayHiTopConstraintLayout.SayHiTopMoveEvent {
            override fun onMoveUp() {
                dismiss()
            }
        })
    }

    /**
     * Refills both text views from newPermissions and starts a new countdown whose Job replaces
     * dismissJob; returns this so calls can be chained.
     */
    fun changePermission(newPermissions: Array<String>): CommPermissionTopDialog {
        this.permissions = newPermissions
        initViewData()
        return this
    }

    /**
     * Closes only while the host activity is alive and not finishing and a dialog exists;
     * otherwise the call does nothing. dismissAllowingStateLoss avoids a throw when state is
     * already saved, and any exception is logged rather than propagated.
     */
    override fun dismiss() {
        try {
            if (this@CommPermissionTopDialog.activity != null
                && !this@CommPermissionTopDialog.activity!!.isDestroyed
                && !this@CommPermissionTopDialog.activity!!.isFinishing
                && this@CommPermissionTopDialog.dialog != null) {
                dismissAllowingStateLoss()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logErrorTagged("CommPermissionTopDialog", "dismiss error = $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // fragmentActivity is set in onCreate, which the fragment lifecycle runs before
        // onCreateDialog.
        val dialog = Dialog(fragmentActivity!!, R.style.TopDialog)
        (rootView.parent as? ViewGroup)?.removeAllViews()
        // rootView is created once per instance, so any previous parent is emptied first; adding a
        // view that still has a parent would throw.
        dialog.setContentView(rootView)

        // Width is the screen width minus 32.dp and height wraps the text; with no dim and
        // FLAG_DIM_BEHIND cleared, the page behind stays fully visible.
        val width = ScreenUtils.getScreenWidth() - 32.dp
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setDimAmount(0F)
        // Let touches outside the dialog reach the window below it
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Missing arguments give an empty array, which leaves both texts without content but still
        // starts the countdown.
        permissions = arguments?.getStringArray("permissions") ?: arrayOf()
        initViewData()

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling here stops the countdown's onFinish from calling dismiss on a dialog that is
        // already closing.
        dismissJob?.cancel()
        super.onDismiss(dialog)
    }

    /**
     * Returns "" for any permission not listed, which initViewData treats as "leave out".
     */
    fun permissionTitle(permission: String): String {
        return when (permission) {
            //读取存在外部存储
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                "存储权限"
            }
            //写入到外部存储
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                "存储权限"
            }
            //相机
            Manifest.permission.CAMERA -> {
                "相机权限"
            }
            //麦克风
            Manifest.permission.RECORD_AUDIO -> {
                "麦克风权限"
            }
            //定位权限
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                "定位权限"
            }
            //电话
            Manifest.permission.READ_PHONE_STATE -> {
                "电话权限"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Unlike permissionTitle, this has no READ_PHONE_STATE entry, so that permission adds a title
     * but no description line.
     */
    fun permissionDesc(permission: String): String {
        return when (permission) {
            //读取存在外部存储
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                "用于存储应用动画资源及聊天记录等场景"
            }
            //写入到外部存储
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                "用于存储应用动画资源及聊天记录等场景"
            }
            //相机
            Manifest.permission.CAMERA -> {
                "用于拍照、录制视频、直播及实名认证等场景"
            }
            //麦克风
            Manifest.permission.RECORD_AUDIO -> {
                "用于录制视频、语音通话、连麦、直播、语音回复信息及录制音频资料等场景"
            }
            //定位权限
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                "用于识别位置信息，为您提供附近列表服务"
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        /**
         * The list travels in the arguments Bundle, which the fragment keeps on recreation, so
         * onCreateDialog reads it from there and not from a field.
         */
        fun newInstance(permissions: Array<String>): CommPermissionTopDialog {
            return CommPermissionTopDialog().apply {
                arguments = bundleOf(
                    "permissions" to permissions
                )
            }
        }
    }
}
