/*
 * Builds and shows a configurable tip dialog with a title, a message, an optional description,
 * cancel, confirm and close buttons, and a checkbox row. Builder collects the options, and
 * showWithManager packs them into the fragment's arguments bundle and adds the fragment through a
 * FragmentManager. onCreateView inflates the layout, and initViews reads every option back from
 * those arguments. Button presses are reported to OnBtnClickListener with a position code. The
 * confirm button also passes the checkbox state to the Boolean callback, and onStart sizes the
 * window last.
 */
package os.imlive.framework.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager

import com.mirkowu.basetoolbar.ScreenUtil

import me.jessyan.autosize.utils.AutoSizeUtils

import os.imlive.framework.R
import os.imlive.framework.manager.ActivityManager
import os.imlive.framework.view.shape.widget.HTextView

class TipsDialog : DialogFragment() {

    /**
     * Receives 0 for cancel, 1 for confirm and 2 for close. It is held only in memory, not in the
     * arguments, so a fragment recreated by the system has no listener.
     */
    private var listener: OnBtnClickListener? = null
    var attachedContext: Context? = null
    /**
     * Every option comes from requireArguments, which throws if the fragment was created without
     * arguments. It runs from onCreateView, after the dialog exists, so the dialog? calls reach
     * the WeakDialog.
     */
    fun initViews(view: View) {
        // One flag controls both outside-touch dismissal and cancelability. When the key is absent
        // it defaults to true.
        val isCanceledOnTouchOutside = requireArguments().getBoolean("isCanceledOnTouchOutside", true)
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog?.setCancelable(isCanceledOnTouchOutside)

        // When the dialog is not cancelable, this key listener returns true for every back key
        // event, down and up, so back presses are consumed.
        if (!isCanceledOnTouchOutside) {
            dialog?.setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
        }

        // A transparent window background means only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.LoadingDialogStyle
        }

        val title = requireArguments().getString("title")
        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title))
            view.findViewById<TextView>(R.id.titleTv).text = title
        else view.findViewById<TextView>(R.id.titleTv).visibility = View.GONE

        val tipsTv = view.findViewById<TextView>(R.id.tipsTv)
        val tips = requireArguments().getString("tips")
        // An empty tips string leaves the text the layout already has.
        if (!TextUtils.isEmpty(tips)) tipsTv.text = tips

        val desc = view.findViewById<TextView>(R.id.descTv)
        // A description enlarges the padding around the tips text, for example 14.5 dp at the
        // bottom converted to pixels, and makes the description view visible.
        if (!TextUtils.isEmpty(requireArguments().getString("desc"))) {
            tipsTv.setPadding(
                    AutoSizeUtils.dp2px(context, 20f),
                    AutoSizeUtils.dp2px(context, 31f),
                    AutoSizeUtils.dp2px(context, 20f),
                    AutoSizeUtils.dp2px(context, 14.5f)
            )
            desc.visibility = View.VISIBLE
            desc.text = requireArguments().getString("desc")
        }

        // A gravity of 0, which getInt also returns when the key is missing, falls back to centred
        // text.
        val gravity = requireArguments().getInt("gravity")
        if (gravity != 0) tipsTv.gravity = gravity
        else tipsTv.gravity = Gravity.CENTER

        val cancelTv = view.findViewById<TextView>(R.id.cancelTv)
        // Here getBoolean defaults to false, so the cancel button is hidden unless the key is
        // present and true. Builder writes true by default.
        if (!requireArguments().getBoolean("isShowCancelBtn")) cancelTv.visibility = View.GONE
        else {
            val cancelStr = requireArguments().getString("cancelStr")
            if (!cancelStr.isNullOrEmpty()) cancelTv.text = cancelStr
        }

        val sureTv = view.findViewById<HTextView>(R.id.sureTv)
        val sureStr = requireArguments().getString("sureStr")
        if (!sureStr.isNullOrEmpty()) sureTv.text = sureStr

        val closeIv = view.findViewById<AppCompatImageView>(R.id.closeIv)
        // The close icon is only switched to visible; otherwise it keeps the visibility set in the
        // layout.
        if (requireArguments().getBoolean("isShowCloseIv")) closeIv.visibility = View.VISIBLE
        val notShowLayout = view.findViewById<LinearLayout>(R.id.ll_not_show)
        val notShowCheckBox = view.findViewById<CheckBox>(R.id.ck_not_show)
        if (!requireArguments().getBoolean("isShowCheckBox")) notShowLayout.visibility = View.GONE
        else notShowLayout.visibility = View.VISIBLE

        // Uses dismissAllowingStateLoss so dismissing still works after the host has saved its
        // state.
        cancelTv.setOnClickListener {
            listener?.onClick(0)
            dismissAllowingStateLoss()
        }
        // Confirm reports 1 and hands the checkbox state to the callback. The dialog stays open
        // unless isCloseClickSure was set.
        sureTv.setOnClickListener {
            listener?.onClick(1)
            callback?.invoke(notShowCheckBox.isChecked)
            if (requireArguments().getBoolean("isCloseClickSure", false)) {
                dismissAllowingStateLoss()
            }
        }
        closeIv.setOnClickListener {
            listener?.onClick(2)
            dismissAllowingStateLoss()
        }

        // Tapping anywhere in the row toggles the checkbox, so the whole row acts as its hit area.
        notShowLayout.setOnClickListener {
            notShowCheckBox.isChecked = !notShowCheckBox.isChecked
        }
    }

    private var callback: ((Boolean) -> Unit)? = null
    /**
     * Returns this for chaining. Like listener, the callback is not stored in the arguments.
     */
    fun setCallback(resp: (Boolean) -> Unit): TipsDialog {
        callback = resp
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_tips_layout, container, false)
        initViews(view)
        return view
    }

    /**
     * The width is set in onStart, after the base class has shown the dialog. It is 85% of the
     * value from ScreenUtil.b, truncated, so 1080 gives 918.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.let {
            it.width = (ScreenUtil.b(context) * 0.85).toInt()
            dialog?.window?.attributes = it
        }
    }

    fun setOnBtnClickListener(c: OnBtnClickListener?): TipsDialog {
        listener = c
        return this
    }

    companion object {
        /**
         * Ignores the dialog and the event and checks only the key code.
         */
        private fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Default options: cancel button shown, close icon and checkbox hidden, cancelable, and
     * confirm does not close the dialog.
     */
    class Builder {
        private var title: String? = null
        private var tips: String? = null
        private var desc: String? = null
        private var cancelStr: String? = null
        private var sureStr: String? = null
        private var isShowCancelBtn = true
        private var isShowCloseIv = false
        private var isShowCheckBox = false
        private var gravity = 0
        private var isCanceledOnTouchOutside = true
        private var isCloseClickSure = false

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setTips(tips: String?): Builder {
            this.tips = tips
            return this
        }

        fun setDesc(desc: String?): Builder {
            this.desc = desc
            return this
        }

        fun setCloseClickSure(isClick: Boolean): Builder {
            this.isCloseClickSure = isClick
            return this
        }

        fun setShowCheckBox(isShowCheckBox: Boolean): Builder {
            this.isShowCheckBox = isShowCheckBox
            return this
        }

        fun setCancelStr(cancelStr: String?): Builder {
            this.cancelStr = cancelStr
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.isCanceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setShowCancelBtn(isShowCancelBtn: Boolean): Builder {
            this.isShowCancelBtn = isShowCancelBtn
            return this
        }

        fun setSureStr(sureStr: String?): Builder {
            this.sureStr = sureStr
            return this
        }

        fun setShowCloseIv(isShowCloseIv: Boolean): Builder {
            this.isShowCloseIv = isShowCloseIv
            return this
        }

        fun show(activity: AppCompatActivity): TipsDialog {
            return showWithManager(activity.supportFragmentManager)
        }

        fun showWithManager(manager: FragmentManager?): TipsDialog {
            var fragmentManager = manager
            // A missing or destroyed manager falls back to the top activity's manager, but only
            // when that activity is an AppCompatActivity.
            if (fragmentManager == null || fragmentManager.isDestroyed) {
                fragmentManager = (ActivityManager.getInstance().topActivity as? AppCompatActivity)?.supportFragmentManager
            }

            // With no usable manager, a bare instance without arguments is returned and nothing is
            // shown.
            if (fragmentManager == null) {
                return TipsDialog()
            }

            val tipsDialog = TipsDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("tips", tips)
            args.putString("desc", desc)
            args.putString("cancelStr", cancelStr)
            args.putString("sureStr", sureStr)
            args.putBoolean("isShowCancelBtn", isShowCancelBtn)
            args.putBoolean("isShowCloseIv", isShowCloseIv)
            args.putBoolean("isShowCheckBox", isShowCheckBox)
            args.putInt("gravity", gravity)
            args.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside)
            args.putBoolean("isCloseClickSure", isCloseClickSure)
            tipsDialog.arguments = args

            // The fragment is added under the class's canonical name as its tag.
            // commitAllowingStateLoss lets the commit go through even after state is saved, at the
            // cost of losing it on restore.
            fragmentManager.beginTransaction()
                    .add(tipsDialog, TipsDialog::class.java.canonicalName)
                    .commitAllowingStateLoss()
            return tipsDialog
        }
    }

    interface OnBtnClickListener {
        fun onClick(pos: Int)
    }
}
