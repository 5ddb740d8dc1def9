/*
 * Handles the version step of the popup chain. start turns the JSON payload into VersionInfo and
 * opens the optional event page in a web dialog. It then shows the update dialog when isUpdate is
 * true and otherwise advances. Dismissing the update dialog clears isShowing and moves on only
 * while the activity is still alive. An empty payload, or one that parses to null, advances
 * straight away.
 */
package os.imlive.main.ui.widget.window

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import os.imlive.main.data.model.VersionInfo
import os.imlive.main.data.model.WindowInfo
import os.imlive.main.kt.notNull
import os.imlive.main.ui.live.dialog.LiveAlphaWebViewDialog
import os.imlive.main.ui.widget.dialog.VersionDialog

class VersionWindow : IWindow<WindowInfo> {
    override var context: AppCompatActivity? = null
    override var chain: IChain<WindowInfo>? = null

    private fun showVersionDialog(versionInfo: VersionInfo) {
        val versionDialog = VersionDialog(context)
        // fileUniq is passed to the dialog as its MD5 value.
        versionDialog.setMD5(versionInfo.fileUniq)
        versionDialog.setOnDismissListener {
            isShowing = false
            // Comparing with false also covers a null context, so a destroyed or missing activity
            // never gets the next window.
            if (context?.isDestroyed == false) {
                showNext()
            }
        }
        versionDialog.showVersionDialog(versionInfo)
        isShowing = true
    }

    override fun getType(): String {
        return "VERSION"
    }

    override fun initChain(chain: IChain<WindowInfo>, activity: AppCompatActivity) {
        initWindow(this, chain, activity)
    }

    override fun showNext() {
        showNextWindow(this)
    }

    override fun start(data: String) {
        if (data.isNotEmpty()) {
            context?.let {mContext ->
                val t = object : TypeToken<VersionInfo>() {}.type
                Gson().fromJson<VersionInfo>(data, t).notNull(fun(versionInfo: VersionInfo) {
                    if (!TextUtils.isEmpty(versionInfo.eventRecommendUrl)) {
                        // The web dialog does not hold the chain: isShowing is left alone and the
                        // update check runs right after it.
                        LiveAlphaWebViewDialog.newInstance(versionInfo.eventRecommendUrl)
                            .show(
                                mContext.supportFragmentManager,
                                "liveAlphaWebViewDialog"
                            )
                    }
                    if (versionInfo.isUpdate) {
                        showVersionDialog(versionInfo)
                    } else {
                        showNext()
                    }
                }, fun() {
                    showNext()
                })
            }
        } else {
            showNext()
        }
    }

}
