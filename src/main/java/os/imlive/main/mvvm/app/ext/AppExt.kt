/*
 * Collects app-wide extension helpers: a flow that downloads an image and pins it as a launcher
 * shortcut, null-tolerant list checks, reading a process name from /proc, a deep-link launcher,
 * login-gated navigation and several dialog builders. The dialog helpers all post their work to
 * the owner's lifecycleScope on the main dispatcher, so they can be called from any thread and do
 * nothing once that scope is cancelled. The shortcut flow is asynchronous: nothing happens until
 * the download callback fires, and the restart prompt comes only after a shortcut request has been
 * made.
 */
package os.imlive.main.mvvm.app.ext

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.OnDownloadListener
import os.imlive.main.kt.download
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.util.CacheUtil
import os.imlive.main.mvvm.app.util.SettingUtil
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.SplashActivity
import os.imlive.main.ui.widget.dialog.CommDialog

/**
 * Downloads the icon image and adds a launcher shortcut to the splash screen with it,
 * then offers to exit the app so the new shortcut gets used.
 */
fun AppCompatActivity?.deskIconSwitch() {
    // The guard is checked when the download starts and again before the restart prompt is built.
    if (this != null && !isFinishing && !isDestroyed) {
        download("https://assets.example/head/desk_icon.jpeg!q40", object : OnDownloadListener() {
            override fun completed(task: DownloadTask) {
                super.completed(task)
                val file: File? = task.file
                if (file != null && file.exists()) {
                    val bitmap = BitmapFactory.decodeFile(file.path)
                    LogUtil.d("download", "$bitmap ${bitmap?.width} ${bitmap?.height} ${bitmap?.byteCount}")
                    // Pinning through ShortcutManager needs API 26; older devices take the
                    // launcher broadcast branch instead.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val manager: ShortcutManager = this@deskIconSwitch.getSystemService(ShortcutManager::class.java)
                        if (manager.isRequestPinShortcutSupported) {
                            val intent = Intent(this@deskIconSwitch, SplashActivity::class.java)
                            intent.action = "android.intent.action.VIEW"
                            // The shortcut id is fixed, so calling this again reuses the same id
                            // rather than adding a new shortcut id.
                            val info = ShortcutInfo.Builder(this@deskIconSwitch, "dynamic_shortcut")
                                .setShortLabel(AppUtils.getAppName())
                                .setIcon(Icon.createWithBitmap(bitmap))
                                .setIntent(intent)
                                .build()
                            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls update
                            // one shared PendingIntent instead of creating a new one each time.
                            manager.requestPinShortcut(
                                info,
                                PendingIntent.getBroadcast(
                                    this@deskIconSwitch, 0,
                                    Intent(this@deskIconSwitch, MainActivity::class.java),
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                ).intentSender
                            )
                        } else {
                            toast("\u8bbe\u5907\u4e0d\u652f\u6301\u5728\u684c\u9762\u521b\u5efa\u5feb\u6377\u56fe\u6807!")
                        }
                    } else {
                        // Legacy launcher broadcast for devices below Android 8.0
                        val intent = Intent()
                        intent.putExtra(
                            "android.intent.extra.shortcut.INTENT",
                            Intent(this@deskIconSwitch, SplashActivity::class.java)
                        )
                        intent.putExtra("android.intent.extra.shortcut.NAME", AppUtils.getAppName())
                        intent.putExtra("android.intent.extra.shortcut.ICON", bitmap)
                        intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                        this@deskIconSwitch.sendBroadcast(intent)
                    }
                    if (this@deskIconSwitch.isFinishing || this@deskIconSwitch.isDestroyed) return
                    // This prompt is built after either branch, including when the launcher does
                    // not support pinning and only the toast was shown.
                    CommDialog.Builder(this@deskIconSwitch)
                        .setContent("\u91cd\u542fAPP\u4e14\u4f7f\u7528\u65b0\u7684\u684c\u9762\u56fe\u6807\u8fdb\u5165APP, \u540c\u65f6\u4f60\u53ef\u4ee5\u624b\u52a8\u5220\u9664\u65e7\u7684\u684c\u9762\u56fe\u6807\u3002")
                        .setCancelBtnText("\u53d6\u6d88")
                        .setConfirmBtnText("\u91cd\u542f")
                        .setConfirmClickListener {
                            // exitProcess ends the whole process at once, so no activity lifecycle
                            // callbacks run after confirming.
                            exitProcess(0)
                        }
                        .build()
                }
            }

            // A failed download only shows a toast, with no retry and no restart prompt.
            override fun error(task: DownloadTask, e: Exception) {
                super.error(task, e)
                toast("\u684c\u9762\u56fe\u6807\u4e0b\u8f7d\u5931\u8d25")
            }
        })
    }
}

/**
 * Only the upper bound is checked: index + 1 > size means index >= size, so for a list of 3, index
 * 3 gives null and index 2 gives the last element. A negative index is not caught here.
 */
fun <T> List<T>?.getChild( index: Int): T? {
    return if (this == null) null else if (index + 1 > this.size) null else this[index]
}


@SuppressLint("SdCardPath")
fun getProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        // /proc/<pid>/cmdline holds NUL-separated arguments with no newline, so readLine returns
        // the name with trailing NULs still attached.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = reader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            processName = processName.trim { it <= ' ' }
        }
        return processName
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            // The finally block also runs after the return above, so the reader is closed on
            // success too.
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return null
}

/**
 * True only for a non-null, non-empty list; isNull below is its exact complement.
 */
fun List<*>?.isNotNull(): Boolean {
    return this != null && this.isNotEmpty()
}

fun List<*>?.isNull(): Boolean {
    return this?.isEmpty() ?: true
}

/**
 * Returns whether the activity start succeeded. The key is put into the link as the last parameter
 * exactly as passed.
 */
fun Fragment.joinQQGroup(key: String): Boolean {
    val intent = Intent()
    intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
    return try {
        // With no app to handle the link, startActivity throws, so the catch returns false after
        // the toast.
        startActivity(intent)
        true
    } catch (e: Exception) {
        // 未安装手Q或安装的版本不支持
        ToastUtils.showShort("未安装手机QQ或安装的版本不支持")
        false
    }
}

/**
 * 跳转的公共登录拦截,跳转带参数
 * action 执行 Action
 * */
fun NavController.jumpByLogin(action: NavController.() -> Unit) {
    // When not logged in, nothing happens; the two-lambda overload further down runs a fallback
    // instead.
    if (CacheUtil.isLogin()) {
        action.invoke(this)
    }
}

@JvmOverloads
fun FragmentActivity.showCommDialog(
    message: String = "",
    title: String = "" ,
    positiveButtonText: String = getString(R.string.app_confirm),
    positiveAction: () -> Unit={},
    negativeButtonText:String = getString(R.string.cancel),
    negativeAction: () -> Unit={},
    cancellable: Boolean = true,
    customAction: CommDialog.() -> Any = {} ,
) {
    // Launching on Dispatchers.Main lets background callers use this. Because it runs in
    // lifecycleScope, the dialog is never built if the activity is destroyed first.
    lifecycleScope.launch(Dispatchers.Main) {
        CommDialog.Builder(this@showCommDialog)
            .setTitle(title)
            .setContent(message)
            .setCancellable(cancellable)
            .setConfirmBtnText(positiveButtonText)
            .setConfirmClickListener {
                // Both buttons call SnackbarUtils.a() before the caller's action.
                SnackbarUtils.dismiss()
                positiveAction()
            }
            .setCancelBtnText(negativeButtonText)
            .setCancelClickListener {
                SnackbarUtils.dismiss()
                negativeAction()
            }
            .addCustomAction{customAction.invoke(it!!)}
            .build()
    }
}

/**
 * Three-choice form: the content with a cancel button that only closes, an ok button and a third
 * "other" button, each running its listener. Posted like the form above. Callers name the
 * arguments; the order keeps positional calls of the form above from matching this one.
 */
@JvmName("showCommDialogWithOther")
fun FragmentActivity.showCommDialog(
    contentString: String,
    otherString: String,
    otherListener: () -> Unit,
    cancelString: String = getString(R.string.cancel),
    okString: String = getString(R.string.app_confirm),
    okListener: () -> Unit = {}
) {
    lifecycleScope.launch(Dispatchers.Main) {
        MaterialDialog(this@showCommDialog)
            .cancelable(true)
            .lifecycleOwner(this@showCommDialog)
            .show {
                message(text = contentString)
                positiveButton(text = okString, click = { okListener() })
                negativeButton(text = cancelString)
                neutralButton(text = otherString, click = { otherListener() })
            }
    }
}


/**
 * Builds a MaterialDialog tied to this activity's lifecycle, which dismisses the dialog when the
 * activity is destroyed.
 */
@JvmOverloads
fun AppCompatActivity.showMessage(
    message:String,
    title:String = "",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit={},
    negativeButtonText:String = "",
    negativeAction: () -> Unit={}
) {
    lifecycleScope.launch(Dispatchers.Main) {
        MaterialDialog(this@showMessage)
            .cancelable(true)
            .lifecycleOwner(this@showMessage)
            .show{
                // The title is only set when it is non-empty, so the default "" shows no title.
                if(title.isNotEmpty()) this.title(text = title)
                this.message(text = message)
                this.positiveButton(text = positiveButtonText,click = {positiveAction()})
                // The negative button is added only when its text is non-empty, so the default
                // gives a one-button dialog.
                if(negativeButtonText.isNotEmpty()){
                    this.negativeButton(text = negativeButtonText,click = {
                        negativeAction()
                    })
                }
                // Both action buttons are tinted from SettingUtil.getColor, and the negative one
                // is tinted even when it was not added.
                getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(this@showMessage))
                getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(this@showMessage))
            }
    }
}



@JvmOverloads
fun AppCompatActivity.showOneButtonDialog(
    title : String = "" ,
    message: String = "",
    positiveButtonText: String = getString(R.string.app_confirm),
    cancellable: Boolean = true,
    positiveAction: () -> Unit={},
) {
    // Same launch pattern as showCommDialog, but setShowMultiButton(false) leaves only the confirm
    // button.
    lifecycleScope.launch(Dispatchers.Main ) {
        CommDialog.Builder(this@showOneButtonDialog)
            .setTitle(title)
            .setContent(message)
            .setCancellable(cancellable)
            .setShowMultiButton(false)
            .setConfirmBtnText(positiveButtonText)
            .setConfirmClickListener {
                SnackbarUtils.dismiss()
                positiveAction()
            }
            .build()
    }
}

/**
 * Picks exactly one of the two lambdas by login state, so a navigation call is never dropped in
 * silence.
 */
fun NavController.jumpByLogin(actionLogin: NavController.() -> Unit, action: NavController.() -> Unit) {
    if (CacheUtil.isLogin()) {
        action.invoke(this)
    } else {
        actionLogin.invoke(this)
    }
}


fun Fragment.showMessage(
    message:String,
    title:String = "",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit={},
    negativeButtonText:String = "",
    negativeAction: () -> Unit={}
) {
    // If the fragment has no activity, activity is null and nothing is shown.
    activity?.run {
        // The coroutine runs in the fragment's lifecycleScope, the activity is the dialog's
        // context, and the dialog is tied to viewLifecycleOwner, so it is dismissed when the
        // fragment's view is destroyed.
        this@showMessage.lifecycleScope.launch(Dispatchers.Main) {
            MaterialDialog(this@run)
                .cancelable(true)
                .lifecycleOwner(viewLifecycleOwner)
                .show{
                    if(title.isNotEmpty()) this.title(text = title)
                    this.message(text = message)
                    this.positiveButton(text = positiveButtonText,click = {positiveAction()})
                    if(negativeButtonText.isNotEmpty()){
                        this.negativeButton(text = negativeButtonText,click = {
                            negativeAction()
                        })
                    }
                    // Colors come from the host activity, the same way as in the activity version
                    // above.
                    getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(this@run))
                    getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(this@run))
                }
        }
    }
}
