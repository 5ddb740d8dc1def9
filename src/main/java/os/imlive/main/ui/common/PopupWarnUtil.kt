/*
 * Shows a one-button dialog on the top activity from a PopupWarn, filling in a default title and
 * button text when they are absent. dealFromResp wraps a plain title and message into a PopupWarn
 * and passes it to dealPopupWarn.
 */
package os.imlive.main.ui.common

import androidx.appcompat.app.AppCompatActivity
import os.imlive.framework.manager.ActivityManager
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.PopupWarn
import os.imlive.main.mvvm.app.ext.showOneButtonDialog

/**
 * 公共弹窗业务封装: 统一处理标题/内容/按钮展示
 */
object PopupWarnUtil {
    fun dealFromResp(title: String, message: String) {
        dealPopupWarn(
            PopupWarn(
                title = title,
                content = message
            )
        )
    }

    fun dealPopupWarn(warn: PopupWarn? = null) {
        // Does nothing if there is no top activity or it is not an AppCompatActivity.
        val activity = ActivityManager.getInstance().getTopActivity() as? AppCompatActivity ?: return
        val safeTitle = warn?.title ?: activity.getString(R.string.warning)
        // A null warn or null content shows an empty message, while the title and button fall back
        // to the warning and ok strings.
        val safeContent = warn?.content.orEmpty()
        val safeButton = warn?.button ?: activity.getString(R.string.ok)
        activity.showOneButtonDialog(
            safeTitle,
            safeContent,
            safeButton,
            false
        )
    }
}
