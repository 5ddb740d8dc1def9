/*
 * Shows the system NoticeDialog as a chain step unless the stored youth-mode flag is set.
 * NOTICE_SETTING defaults to true and is set to false before the dialog opens, so only the first
 * start shows it. Later starts pass straight to the next window. Dismissing the dialog clears the
 * shared isShowing flag and advances the chain.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity

import os.imlive.main.data.model.WindowInfo
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.widget.dialog.NoticeDialog

/**
 * 描述：系统通知弹窗
 */
class NoticeWindow : IWindow<WindowInfo> {


    override var chain: IChain<WindowInfo>? = null
    override var context: AppCompatActivity? = null

    /**
     * 规定窗口类型 必须是全局唯一
     */
    override fun getType(): String = "NOTICE"

    override fun initChain(chain: IChain<WindowInfo>, context: AppCompatActivity) {
        WindowHelper.initWindow(this, chain, context);
    }

    override fun showNext() {
        WindowHelper.advanceChain(this)
    }

    /**
     * 外部传入数据 所需要处理的逻辑 子类去实现
     */
    override fun start(data: String) {
        context?.let {
            if (!UserInfoSharedPreferences.getAppInfoBoolean(
                    it,
                    UserInfoSharedPreferences.IS_YOUTH,
                    false
                )
            ) {
                //默认打开
                if (AppConfigSharedPreferences.getAppInfoBoolean(it, AppConfigSharedPreferences.NOTICE_SETTING, true)) {
                    // The setting is cleared before the dialog is shown, so a second start, even
                    // while this dialog is still open, takes the else branch.
                    AppConfigSharedPreferences.setAppInfoBoolean(it, AppConfigSharedPreferences.NOTICE_SETTING, false)
                    val dialog = NoticeDialog(it)
                    dialog.setOnDismissListener {
                        isShowing = false
                        showNext()
                    }
                    dialog.judgeShow()
                    isShowing = true
                } else {
                    showNext()
                }
            }
        }
    }
}
