/*
 * Wraps runtime-permission requests for activities. Callers pass either raw manifest permissions
 * or short keys such as CAMERA or NOTICE. While the PermissionX request runs, a top dialog lists
 * the permissions that are still missing. The request callback reports allGranted, then either
 * dismisses that dialog or opens a settings prompt on denial. For a single permission, the raw
 * name is mapped back to a short key, so that a lifecycle observer can re-check it after the user
 * returns from system settings. The only shared state is the topDialog reference.
 */
@file:JvmName("PermissionExtKt")

package os.imlive.main.kt

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.permissionx.guolindev.PermissionX
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.widget.dialog.CommPermissionTopDialog
import os.imlive.main.util.AppUtil
import kotlin.jvm.JvmOverloads

/**
 * Holds at most one top dialog at a time. showCommPermissionTopDialog dismisses and replaces it, and
 * dismissCommPermissionTopDialog dismisses it and sets it to null.
 */
var topDialog: CommPermissionTopDialog? = null

/**
 * Maps a raw permission to the short key that checkSinglePermission understands, so
 * requestPermission1 can hand it to goSetting for the later re-check. Both storage permissions
 * become STORAGE. Anything unlisted gives an empty string, which checkSinglePermission reports as
 * false.
 */
private fun changeName(name: String): String {
    var str = ""
    when (name) {
        Manifest.permission.CAMERA -> str = "CAMERA"
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> str = "STORAGE"
        Manifest.permission.READ_PHONE_STATE -> str = "PHONE_STATE"
        Manifest.permission.ACCESS_FINE_LOCATION -> str = "LOCATION"
        Manifest.permission.RECORD_AUDIO -> str = "AUDIO"
        Manifest.permission.WRITE_CALENDAR -> str = "CALENDAR"
        Manifest.permission.MANAGE_EXTERNAL_STORAGE -> str = "STORAGE"
    }
    return str
}

/**
 * Turns a raw permission into the label shown in the settings prompt. Read and write storage share
 * one label, which is why callers apply distinct() after mapping. Unlisted permissions give an
 * empty string.
 */
fun changeNormalText(name: String): String {
    var str = ""
    when (name) {
        Manifest.permission.CAMERA -> str = "相机权限"
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        -> str = "存储权限"
        Manifest.permission.ACCESS_FINE_LOCATION -> str = "定位权限"
        Manifest.permission.RECORD_AUDIO -> str = "麦克风权限"
        Manifest.permission.WRITE_CALENDAR -> str = "日历读写权限"
        Manifest.permission.READ_PHONE_STATE -> str = "电话权限"
    }
    return str
}

/**
 * 校验直播权限
 *  @param activity AppCompatActivity
 *  @param result [@kotlin.ParameterName] Boolean
 */
fun checkLivePermission(
    activity: AppCompatActivity?, result: ((Boolean) -> Unit),
) {

    // A null activity returns without ever invoking result.
    if (activity == null) {
        return
    }
    activity.requestPermissionWithoutReason(
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        ),
        result
    )
}

/**
 * 查看权限
 *  @receiver Context
 *  @param permission String
 */
fun Context.checkPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED
}


/**
 * 查看单个权限
 *  @receiver Context
 *  类型：[PHONE_STATE],[LOCATION],[STORAGE],[AUDIO],[CAMERA],[CALENDAR],[NOTICE]
 */
fun Context.checkSinglePermission(permission: String?): Boolean {
    // Keys are the short names produced by changeName, not manifest strings. STORAGE checks only
    // the write permission, and null or an unknown key gives false.
    return when (permission) {
        "PHONE_STATE" -> checkPermission(Manifest.permission.READ_PHONE_STATE)

        "LOCATION" -> checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)

        "STORAGE" -> checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        "AUDIO" -> checkPermission(Manifest.permission.RECORD_AUDIO)

        "CAMERA" -> checkPermission(Manifest.permission.CAMERA)

        "CALENDAR" -> isCalendarEnable(this)

        "NOTICE" -> isNotifyEnabled()

        else -> false
    }
}

/**
 * 销毁权限框
 */
private fun dismissCommPermissionTopDialog() {
    // Setting the reference to null after dismissing turns a repeated call into a no-op through
    // the safe call.
    topDialog?.dismiss()
    topDialog = null
}

/**
 * 过滤没有授予的权限
 *  @param context Context
 *  @param permissions Array<String>
 *  @return  Array<String>
 */
fun filterNotGranted(context: Context?, permissions: Array<String>): Array<String> {
    // Keeps, in input order, the entries for which PermissionX.b returns false. With a null
    // context nothing is filtered and the input array itself is returned.
    if (context != null) {
        val result = mutableListOf<String>()
        permissions.forEach {
            if (!PermissionX.isGranted(context, it)) {
                result.add(it)
            }
        }
        return result.toTypedArray()
    }
    return permissions
}

/**
 * 跳转设置界面
 *  @receiver AppCompatActivity
 *  @param title 提示标题
 *  @param msg 提示框描述内容
 *  @param isSingle 是否操作的只是一个权限
 *  @param permission 权限名
 *  @param result 返回
 */
fun AppCompatActivity.goSetting(
    title: String,
    msg: String,
    isSingle: Boolean = false,
    permission: String = "",
    result: (Boolean) -> Unit = {},
) {
    // With isSingle set, the confirm action opens settings and registers the re-check that calls
    // result again. Otherwise it only opens the settings page, and result is never used.
    showCommDialog(msg, title, "去设置", {
        if (isSingle) {
            this@goSetting.goSettingPermission(permission, result)
        } else {
            AppUtil.goSettingPage(this@goSetting)
        }
    })
}

/**
 * 授予权限
 *  @receiver AppCompatActivity
 *  @param permission 权限类型
 *  类型：[PHONE_STATE],[LOCATION],[STORAGE],[AUDIO],[CAMERA],[CALENDAR],[NOTICE]
 *  @param result 返回
 */
fun AppCompatActivity.goSettingPermission(
    permission: String,
    result: ((Boolean) -> Unit)
) {
    AppUtil.goSettingPage(this)

    // An observer added to an already resumed lifecycle has onResume replayed at once, so that
    // call is the one skipped. The next onResume is the return from settings.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        var isFirst = true

        override fun onResume(owner: LifecycleOwner) {
            //跳过第一次onResume，等从设置页返回时再检查权限
            if (isFirst) {
                isFirst = false
                return
            }
            result.invoke(this@goSettingPermission.checkSinglePermission(permission))
            // Because the observer removes itself after one check, each goSettingPermission call
            // reports at most once.
            this@goSettingPermission.lifecycle.removeObserver(this)
        }
    })
}

fun isCalendarEnable(context: Context?): Boolean {
    // A null context counts as not granted.
    return if (context == null) {
        false
    } else context.checkPermission(Manifest.permission.WRITE_CALENDAR)
}

/**
 * 请求权限
 *  @receiver AppCompatActivity
 *  @param permission  请求的权限（可多个）
 *  @param result [@kotlin.ParameterName] Boolean
 */
fun AppCompatActivity.requestPermission(
    permission: Array<String>,
    result: (Boolean) -> Unit
) {
    // The top dialog is shown before the request starts. It stays up on denial while the settings
    // prompt appears, and is dismissed only when everything is granted.
    showCommPermissionTopDialog(this, permission)
    PermissionX.init(this).permissions(*permission)
        .request { allGranted, grantedList, deniedList ->
            result(allGranted)
            if (!allGranted) {
                // Example: denied read storage, write storage and camera map to three labels.
                // distinct() folds the two storage labels into one, so the message has two lines.
                goSetting(
                    "请在设置中手动开启下列权限",
                    deniedList.map { changeNormalText(it) }.distinct().joinToString("\n")
                )
            } else {
                dismissCommPermissionTopDialog()
            }

        }
}

/**
 * 请求权限
 *  @param activity
 *  @param permission  请求的权限
 *  @param result [@kotlin.ParameterName] Boolean
 */
private fun requestPermission1(
    activity: AppCompatActivity,
    permission: String,
    result: ((Boolean) -> Unit),
) {
    showCommPermissionTopDialog(activity, arrayOf(permission))
    PermissionX.init(activity).permissions(permission)
        .request { allGranted, grantedList, deniedList ->
            result(allGranted)
            // result first receives false here. If the user confirms the prompt, it is called
            // again with the re-checked state after returning from settings, so callers must
            // tolerate two calls.
            if (!allGranted) {
                activity.goSetting(
                    "请在设置中手动开启下列权限",
                    deniedList.map { changeNormalText(it) }.distinct().joinToString("\n"),
                    true,
                    changeName(permission),
                    result
                )
            } else {
                dismissCommPermissionTopDialog()
            }
        }
}

/**
 * 请求有拒绝提示权限
 *  @receiver AppCompatActivity
 *  @param permission Array<String>
 *  @param result [@kotlin.ParameterName] Boolean
 */
fun AppCompatActivity.requestPermissionWithTips(
    permission: Array<String>,
    result: ((Boolean) -> Unit),
) {
    // Unlike the other request helpers, this one shows no top dialog. The lambda given to k passes
    // deniedList to scope.a along with a prompt text and Allow/Deny labels.
    PermissionX.init(this).permissions(*permission)
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "Allow", "Deny")
        }.request { allGranted, grantedList, deniedList ->
            result(allGranted)
            if (!allGranted) {
                goSetting(
                    "请在设置中手动开启下列权限",
                    deniedList.map { changeNormalText(it) }.distinct().joinToString("\n")
                )
            }
        }
}

fun checkStoragePermission(activity: Context?): Boolean {
    return true
}

/**
 * 请求无授权原因的权限
 *  @receiver AppCompatActivity
 *  @param permission 请求的权限
 *  @param result 返回
 */
@JvmOverloads
fun AppCompatActivity.requestPermissionWithoutReason(
    permission: Array<String>,
    result: (Boolean) -> Unit
) {
    // On denial only false is reported and no settings prompt is shown. The top dialog is
    // dismissed either way.
    showCommPermissionTopDialog(this, permission)
    PermissionX.init(this).permissions(*permission)
        .request { allGranted, grantedList, deniedList ->
            result(allGranted)
            dismissCommPermissionTopDialog()
        }
}

/**
 * 请求单个权限
 *  @receiver AppCompatActivity
 *  @param permission 权限类型
 *  类型：[PHONE_STATE],[LOCATION],[STORAGE],[AUDIO],[CAMERA],[CALENDAR],[NOTICE]
 *  @param result 返回
 */
fun AppCompatActivity.requestSinglePermission(
    permission: String,
    result: ((Boolean) -> Unit)
) {
    // Keys match checkSinglePermission. NOTICE skips the runtime request and goes straight to
    // settings with a re-check. An unknown key reports false immediately.
    when (permission) {
        "PHONE_STATE" -> {
            requestPermission1(
                this,
                Manifest.permission.READ_PHONE_STATE,
                result = result
            )
        }

        "LOCATION" -> {
            requestPermission1(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                result = result
            )
        }

        "STORAGE" -> {
            requestPermission1(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                result = result
            )
        }

        "AUDIO" -> {
            requestPermission1(
                this,
                Manifest.permission.RECORD_AUDIO,
                result = result
            )
        }

        "CAMERA" -> {
            requestPermission1(
                this,
                Manifest.permission.CAMERA,
                result = result
            )
        }

        "CALENDAR" -> {
            requestPermission1(
                this,
                Manifest.permission.WRITE_CALENDAR,
                result = result
            )
        }

        "NOTICE" -> {
            goSettingPermission(
                "NOTICE",
                result
            )
        }

        else -> result(false)
    }
}

/**
 * Requires a non-empty array, because only the first entry decides whether a dialog appears: it
 * must be audio, camera, write storage or fine location. The dialog then lists only the requested
 * permissions not yet granted. For example, asking for audio and camera with camera already
 * granted lists only audio. If none are missing, nothing is shown and topDialog keeps its old
 * value.
 */
private fun showCommPermissionTopDialog(activity: AppCompatActivity, permission: Array<String>) {
    val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    val totle = permission[0]
    if (totle in permissions) {
        val permission = filterNotGranted(activity, permission)
        if (permission.isEmpty()) {
            return
        }
        dismissCommPermissionTopDialog()
        topDialog = CommPermissionTopDialog.newInstance(permission)
        topDialog?.show(activity.supportFragmentManager, "CommPermissionTopDialog")
    }

}
