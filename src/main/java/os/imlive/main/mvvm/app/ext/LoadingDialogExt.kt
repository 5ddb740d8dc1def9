/*
 * Shows and hides one app-wide loading dialog from activities and fragments, plus a second slot
 * for web loading. Both slots are top-level variables, so every screen shares them. The show
 * functions build a dialog with createDialog only when the slot is empty (or, for the loading
 * slot, holds another activity's dialog), then show it from a coroutine. The dismiss functions
 * clear the slot, so the next show builds a fresh dialog.
 * createDialog inflates the loading layout, fills in the message and starts a looping PAG
 * animation from assets.
 */
package os.imlive.main.mvvm.app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import kotlinx.coroutines.launch
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R

/**
 * 弹窗ext
 */
var loadingDialog: MaterialDialog? = null
/**
 * Separate from loadingDialog. Only showWebLoadingExt fills it and only dismissWebLoadingExt
 * clears it.
 */
var loadingWebDialog: MaterialDialog? = null

/**
 * 展示加载框
 */
fun AppCompatActivity.showLoadingExt(message: String) {
    // Defaults to a cancelable dialog.
    showLoadingExt(message, true)
}

fun AppCompatActivity.showLoadingExt(message: String, cancelable: Boolean) {
    // A finishing activity gets no dialog, and the slot stays untouched.
    if (isFinishing) {
        return
    }

    // Creation and show run in a coroutine on the activity's lifecycleScope, so they happen after
    // this function returns.
    lifecycleScope.launch {
        // When this activity's dialog already exists it is shown again as it is, and the new
        // message and cancelable flag are ignored.
        if (loadingDialog?.windowContext != this@showLoadingExt) {
            loadingDialog?.dismiss()
            loadingDialog = createDialog(this@showLoadingExt, message, cancelable)
        }
        loadingDialog?.show()
    }
}

@Deprecated("")
fun AppCompatActivity.showWebLoadingExt(message: String, cancelable: Boolean) {
    if (isFinishing) {
        return
    }
    lifecycleScope.launch {
        if (loadingWebDialog == null) {
            loadingWebDialog = createDialog(this@showWebLoadingExt, message, cancelable)
        }
        loadingWebDialog?.show()
    }
}

fun AppCompatActivity.updateDialogText(msg:String){
    // With no dialog, this starts one. Because showing is launched in a coroutine, loadingDialog
    // can still be null right after this call.
    if(loadingDialog==null){
        showLoadingExt(msg)
    }else{
        // Updates the existing label in place and makes it visible, even if the dialog was created
        // with an empty message.
        loadingDialog?.getCustomView()?.apply {
            this.findViewById<TextView>(R.id.message)?.let {
                it.text = msg
                it.visibility = View.VISIBLE
            }
        }
    }
}

fun Fragment.showLoadingExt(message: String) {
    showLoadingExt(message, true)
}

fun Fragment.showLoadingExt(message: String, cancelable: Boolean) {
    // A fragment that is not attached has no activity, so nothing is shown.
    val activity = activity ?: return
    if (activity.isFinishing) {
        return
    }
    // Uses the fragment's lifecycleScope, but the dialog is built on and tied to the host
    // activity.
    lifecycleScope.launch {
        if (loadingDialog?.windowContext != activity) {
            loadingDialog?.dismiss()
            loadingDialog = createDialog(activity, message, cancelable)
        }
        loadingDialog?.show()
    }
}

/**
 * 隐藏加载框
 */
fun dismissLoadingExt() {
    loadingDialog?.dismiss()
    // Clearing the slot makes the next show call build a new dialog with its own message.
    loadingDialog = null
}

/**
 * 隐藏加载框
 */
@Deprecated("")
fun dismissWebLoadingExt() {
    loadingWebDialog?.dismiss()
    loadingWebDialog = null
}

@SuppressLint("InflateParams")
private fun createDialog(
    activity: FragmentActivity,
    message: String,
    canCancel: Boolean,
): MaterialDialog {
    //自定义布局
    val msgView = LayoutInflater.from(activity).inflate(R.layout.layout_loading, null)

    msgView?.apply {
        // With an empty message, the label keeps whatever visibility the layout gives it.
        if (message.isNotEmpty()) {
            //动态设置内容
            this.findViewById<TextView>(R.id.message)?.let {
                it.text = message
                it.visibility = View.VISIBLE
            }
        }
        val pagView = msgView.findViewById<PAGView?>(R.id.pag_view)//PAGView
        if (pagView != null) {
            //加载pag
            val context: Context? = msgView.context
            val assetPath = "pag/refresh_loading.pag"
            if (assetPath.isNotEmpty() && context != null) {
                // Loads from the app's assets first and falls back to loading the same path
                // directly.
                var pagFile: PAGFile? = PAGFile.Load(context.assets, assetPath)
                if (pagFile == null) {
                    pagFile = PAGFile.Load(assetPath)
                }
                if (pagFile != null) {
                    // The composition is sized to the PAG file, so the file fills it exactly.
                    val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
                    //设置时间拉伸模式
                    pagFile.setTimeStretchMode(0)

                    composition.addLayer(pagFile)

                    //赋值
                    pagView.composition = composition
                    pagView.setRepeatCount(0) //一直轮播

                    pagView.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {
                        }

                        override fun onAnimationEnd(view: PAGView?) {
                            view?.repeatCount()
                        }

                        override fun onAnimationCancel(view: PAGView?) {
                        }

                        override fun onAnimationRepeat(view: PAGView?) {
                        }

                        override fun onAnimationUpdate(view: PAGView?) {
                        }
                    })
                    pagView.play()
                } else {
                    LogUtil.logInfoTagged(
                        "PAG",
                        "pag load error: file = $pagFile, assetPath = $assetPath"
                    )
                }
            }

        }
    }

    // Builds a modal dialog around msgView and ties it to the activity as lifecycle owner.
    return MaterialDialog(activity, ModalDialog)
        .cancelable(canCancel)
        .cancelOnTouchOutside(false)
        .cornerRadius(24f)
        .maxWidth(R.dimen.loading_dialog_ext_animation_update)
        .customView(view = msgView)
        .onDismiss {

        }
        .lifecycleOwner(activity)
}
