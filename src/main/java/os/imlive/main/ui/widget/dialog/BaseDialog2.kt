/*
 * Builds a dialog whose content is inflated through data binding and paired with a ViewModel, then
 * shapes its window through a set of overridable hooks. onCreateView fills mViewBind and
 * mViewModel, so both exist before onViewCreated applies size, cancel behaviour, transparent
 * background, gravity with its animation and dim. Only after that does it call onDialogSetting,
 * initData and initView, in that order. Subclasses change the look by overriding the hooks rather
 * than touching the window themselves.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.ext.getVmClazz
import os.imlive.main.R
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.kt.dp2px
import os.imlive.main.util.GrayManager

abstract class BaseDialog2<VM : ViewModel, VB : ViewDataBinding> : BaseDialog() {

    /**
     * Set in onCreateView; because both fields are lateinit, reading either before that throws.
     */
    lateinit var mViewModel: VM
    lateinit var mViewBind: VB
    @JvmName("mViewBindOf") fun getMViewBind() = mViewBind

    abstract fun getImplLayoutId(): Int
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBind = DataBindingUtil.inflate(inflater, getImplLayoutId(), container, false)
        // ViewModelProvider(this) scopes the ViewModel to this dialog instance, so each dialog
        // gets its own ViewModel of the class returned by getVmClazz(this).
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(getWidth(), getHeight())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        // One hook drives both settings, so returning false blocks outside taps and cancel
        // together, and also installs the key listener below.
        dialog?.setCancelable(isCanceledOnTouchOutside())
        if (!isCanceledOnTouchOutside()) {
            // Swallow the back key so the dialog cannot be closed with it
            dialog!!.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val gravity = initGravity()
        dialog?.window?.setGravity(gravity)
        // Only TOP and BOTTOM get a window animation; CENTER, the default, or any other gravity
        // keeps whatever the window already had.
        when (gravity) {
            Gravity.TOP -> {
                dialog?.window?.attributes?.windowAnimations = R.style.TopDialog
            }

            Gravity.BOTTOM -> {
                dialog?.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
            }
        }

        if (isBgTransparent()) {
            dialog?.window?.attributes?.dimAmount = 0f
        }

        if (SwitchConfig.get().indexGray == 1) {
            GrayManager.getInstance().setLayerGrayType(view)
        }
        // Runs after every window setting above, so an override can replace any of them before
        // initData and initView run.
        onDialogSetting(dialog)
        initData()
        initView()
    }

    open fun onDialogSetting(dialog: Dialog?) {}


    open fun initGravity(): Int {
        return Gravity.CENTER
    }

    open fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    open fun getHeight(): Int {
        // Default height is 375f passed through dp2px and truncated to Int.
        return 375f.dp2px.toInt()
    }

    open fun isBgTransparent(): Boolean {
        return false
    }

    open fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    open fun initData() {}
}
