/*
 * Shows a dialog pinned to the bottom-end corner with a user's avatar, name and a notice text.
 * newInstance puts head and name into the arguments bundle. onCreate keeps the hosting activity,
 * and onCreateDialog uses it to inflate the layout lazily, size the window for a tablet or a
 * phone, and fill the views. The lazy views and the VIP lookup read fragmentActivity, so nothing
 * may touch them before onCreate, and onDestroyView clears that reference. The detail button
 * appears only when the user's own VIP level does not reach the room-stay limit.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.MysteryPermissionLimitResp
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.util.VipResourceUtils

class MysteryUserInfoDialog : AppCompatDialogFragment() {
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated with no parent on first access and then reused, so it relies on fragmentActivity
     * already being set.
     */
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_mystery_user_info, null) }
    private val acivHead by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_head) }
    private val actvName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_name) }
    private val actvDescription by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_description) }
    private val acivSeeDetail by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_see_detail) }
    /**
     * Bundle.getString falls back to the empty string when the stored value is null; the result is
     * null only when no arguments bundle exists.
     */
    private val head by lazy { arguments?.getString("head", "") }
    private val name by lazy { arguments?.getString("name", "") }
    private val permissionLimit by lazy { MysteryPermissionLimitResp.get() }
    /**
     * The current user's VIP level as stored in preferences, defaulting to an empty string, and
     * compared against roomStayVipLimit in initViewData.
     */
    private val vipLevelSelf by lazy {
        UserInfoSharedPreferences.getAppInfoString(
            fragmentActivity,
            UserInfoSharedPreferences.VIP,
            ""
        )
    }

    companion object {
        fun newInstance(head: String?, name: String?): MysteryUserInfoDialog {
            val dialog = MysteryUserInfoDialog()
            val bundle = Bundle()
            bundle.putString("head", head)
            bundle.putString("name", name)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertion depends on onCreate having run first and assigned the activity.
        val dialog: Dialog = Dialog(fragmentActivity!!, R.style.AnimTopToRight)
        dialog.setContentView(rootView)
        dialog.window?.setGravity(Gravity.BOTTOM or Gravity.END)
        dialog.window?.setDimAmount(0.5f)
        // Tablets get a fixed width plus equal end and bottom padding on the decor view, so the
        // dialog sits in from the corner; phones span the full width with no padding.
        if (DeviceUtil.isTablet(context)) {
            dialog.window?.setLayout(resources.getDimensionPixelSize(R.dimen.dialog_mystery_user_info_tablet_width), FrameLayout.LayoutParams.WRAP_CONTENT)
            val margin = resources.getDimensionPixelSize(R.dimen.dialog_mystery_user_info_tablet_padding_end_or_bottom)
            dialog.window?.decorView?.setPadding(0, 0, margin, margin)
        } else {
            dialog.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        // Runs after setContentView, so rootView and its children are already inflated when the
        // lazy views resolve.
        initViewData()
        return dialog
    }

    private fun initViewData() {
        // The safe calls let a layout without these ids pass without a crash.
        acivSeeDetail?.let {
            it.setOnClickListener {
                // Passes the activity and the fixed argument 5 to mysteryPermissionCheck, then
                // closes this dialog.
                mysteryPermissionCheck(fragmentActivity, 5)
                dismiss()
            }
            // Hidden when overOrEqualsLevel reports that the own level meets or exceeds
            // roomStayVipLimit, and visible otherwise.
            it.isVisible = !VipResourceUtils.overOrEqualsLevel(vipLevelSelf, permissionLimit.roomStayVipLimit)
        }
        actvDescription?.text = permissionLimit.noticeText
        actvName?.text = name
        // The head URL may be empty or null, depending on what newInstance received.
        GlideLoader.loadCircle(fragmentActivity, head, acivHead)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentActivity = null
    }
}
