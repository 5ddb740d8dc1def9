/*
 * Debug dialog for trying the states of CommonLoadingView. The view opens in Loading, and a button
 * forces it into a Failure state. The view's retry, abandon and close callbacks are logged, and
 * abandon and close also dismiss the dialog. The companion start method builds the dialog and
 * shows it.
 */
package os.imlive.main.ui.debug.business

import android.content.Context
import android.util.Log
import android.view.Gravity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import os.imlive.framework.view.web.CommonLoadingView
import os.imlive.main.R
import os.imlive.main.databinding.DebugDialogLoadingBinding
import os.imlive.main.kt.dp2px
import os.imlive.main.ui.widget.dialog.BaseDialog2

class BusinessLoadingDialog(private val context: Context) :
    BaseDialog2<BaseViewModel, DebugDialogLoadingBinding>() {
    /**
     * Fixed height of 500 dp, converted to pixels.
     */
    override fun getHeight(): Int = 500f.dp2px.toInt()

    override fun initView() {
        mViewBind.loadingView.setLoadState(CommonLoadingView.Loading)
        // Switches the same view to Failure so its controls can be tried; tapping again just sets
        // Failure once more.
        mViewBind.tvClear.clickNoRepeat {
            mViewBind.loadingView.setLoadState(CommonLoadingView.Failure(Exception("请求失败")))
        }

        mViewBind.loadingView.setOnLoadClickListener(object : CommonLoadingView.OnLoadClickListener {

            // Retry only logs, so the view keeps whatever state it already shows.
            override fun retry() {
                Log.i("Loading", "click: retry")
            }

            override fun abandon() {
                Log.i("Loading", "click: abandon")
                dismiss()
            }

            override fun close() {
                Log.i("Loading", "click: close")
                dismiss()
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun getImplLayoutId(): Int = R.layout.debug_dialog_loading

    companion object {
        fun start(context: Context) {
            val dialog = BusinessLoadingDialog(context)
            dialog.show(context, "BusinessLoadingDialog")
        }
    }
}
