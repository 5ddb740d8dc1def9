/*
 * Installs, on the main thread, the implementation that LoadingManger delegates to. Hide dismisses
 * the current dialog. Show first dismisses any dialog still up, so this path shows at most one.
 */
package os.imlive.main.task

import androidx.appcompat.app.AppCompatActivity
import com.umin.start.dispatcher.Task
import os.imlive.framework.manager.loading.LoadingImpl
import os.imlive.framework.manager.loading.LoadingManger
import os.imlive.main.FloatingApplication
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt

class CommonTask : Task() {
    override fun run() {
        LoadingManger.setLoadingImpl(object : LoadingImpl {
            override fun hide() {
                dismissLoadingExt()
            }

            override fun show(msg: String?) {
                dismissLoadingExt()
                // With no current activity nothing is shown; the activity is cast to
                // AppCompatActivity, and a null msg is shown as an empty string.
                FloatingApplication.getInstance().getActivity()?.let {
                    (it as AppCompatActivity).showLoadingExt(msg ?: "")
                }
            }
        })
    }

    override fun runOnMainThread() = true

}
