/*
 * Shows the youth mode dialog at most once per calendar day. The day is kept as a yyyyMMdd string
 * in user preferences. When the stored day matches today, or the dialog closes without youth mode
 * being opened, the chain advances and the optional listener's onClose runs. If the dialog goes on
 * to open youth mode, the chain is left halted.
 */
package os.imlive.main.ui.widget.window

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.data.model.WindowInfo
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserAppConfigSharedPreferences
import os.imlive.main.ui.widget.dialog.YouthModeDialog
import os.imlive.main.util.DateUtil

/**
 * 青少年模式
 */
class YouthModeWindow(private val onYouthNextListener: OnYouthNextListener?) : IWindow<WindowInfo> {
    override var context: AppCompatActivity? = null
    override var chain: IChain<WindowInfo>? = null

    override fun getType(): String {
        return "YANG"
    }

    override fun initChain(chain: IChain<WindowInfo>, activity: AppCompatActivity) {
        initWindow(this, chain, activity)
    }

    override fun showNext() {
        showNextWindow(this)
    }

    override fun start(data: String) {
        context?.let {
            val cacheDate = UserAppConfigSharedPreferences.getAppInfoString(it, AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, "")
            val nowDate = DateUtil.getFormatDate(System.currentTimeMillis(), "yyyyMMdd")
            // An empty stored value means the dialog was never shown, so the dialog appears.
            // Otherwise plain string equality decides whether today already had it.
            if (!TextUtils.isEmpty(cacheDate) && nowDate == cacheDate) {
                showNext()
                onYouthNextListener?.onClose()
            } else {
                // Today's date is written before the dialog shows, so closing it at once still
                // suppresses it for the rest of the day.
                UserAppConfigSharedPreferences.setAppInfoString(it, AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, nowDate)
                val dialog = YouthModeDialog(it)
                dialog.setOnClickViewListener {
                    isShowing = false
                    //如果发现未开启青少年模式则继续其他窗口，否则走到打开界面的逻辑则不走下一窗口
                    if (!it) {
                        showNext()
                        onYouthNextListener?.onClose()
                    }
                }
                dialog.judgeShow()
                isShowing = true
            }


        }


    }

    /**
     * The callback fires each time this step hands control to the next window.
     */
    interface OnYouthNextListener{
        fun onClose()
    }

}
