/*
 * Static helpers for the payment entrance screen: JSON conversion and merging, activity launching
 * and transition animations, status bar padding and icon colour, JS callback results, and small
 * string and byte checks. Most methods catch their own exceptions and return a fallback instead of
 * throwing: an empty JSONObject, false, 0 or an empty array. The status bar path runs through
 * applyStatusBarPadding. It pads the target view by getStatusBarHeight, adjusts system UI flags
 * through addSystemUiVisibility and the two reflection-based dark-icon setters, and finally clears
 * the status bar colour.
 */
package com.ss.android.dypay.activity.entrance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.ss.android.dypay.R
import com.ss.android.dypay.utils.AnimConfigStore
import com.ss.android.dypay.utils.DeviceUtils
import com.ss.android.dypay.webview.JsCallback
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException

object ActivityUtils {

    /**
     * If the JSONObject constructor throws, an empty object is returned rather than a partial one.
     */
    fun mapToJson(map: Map<String?, Any?>): JSONObject {
        return try {
            JSONObject(map)
        } catch (_: Exception) {
            JSONObject()
        }
    }

    /**
     * Returns a shallow copy of json in which a nested oaid object is flattened to its id string,
     * so {"oaid":{"id":"x"}} becomes {"oaid":"x"}. When the id is absent or empty, the nested
     * object is kept as it is. The input object itself is never modified, because all writes go to
     * the copy.
     */
    fun withOaid(json: JSONObject?): JSONObject? {
        if (json == null) {
            return null
        }
        val result = JSONObject()
        mergeInto(result, json)
        try {
            val oaidRoot = result.optJSONObject("oaid")
            val oaidId = oaidRoot?.optString("id", null)
            if (!oaidId.isNullOrEmpty()) {
                result.put("oaid", oaidId)
            }
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * Copies every top-level key of source into target, overwriting keys already present, and
     * returns target. Values are put by reference, so nested objects stay shared between both. A
     * JSONException stops the loop part way and keeps the keys copied so far.
     */
    fun mergeInto(target: JSONObject, source: JSONObject): JSONObject {
        try {
            val keys = source.keys()
        while (keys.hasNext()) {
                val key = keys.next()
                target.put(key, source.opt(key))
            }
        } catch (_: JSONException) {
        }
        return target
    }

    /**
     * Uses the SDK's fade-in and no-op fade animations by default. Both override keys must be
     * present in AnimConfigStore.animConfig before their values, read as Number resource ids,
     * replace the defaults. A single key on its own is ignored.
     */
    fun applyFadeTransition(activity: Activity?) {
        if (activity == null) {
            return
        }
        val animRes = intArrayOf(R.anim.dy_pay_activity_fade_in_animation, R.anim.dy_pay_activity_fade_no_animation)
        val animConfig = AnimConfigStore.animConfig
        if (animConfig != null &&
            animConfig.containsKey("dy_pay_sdk_activity_fade_in_animation_key") &&
            animConfig.containsKey("dy_pay_sdk_activity_fade_out_animation_key")
        ) {
            animRes[0] = (animConfig["dy_pay_sdk_activity_fade_in_animation_key"] as Number?)!!.toInt()
            animRes[1] = (animConfig["dy_pay_sdk_activity_fade_out_animation_key"] as Number?)!!.toInt()
        }
        activity.overridePendingTransition(animRes[0], animRes[1])
    }

    /**
     * Adds flags without clearing the other visibility bits and writes only when at least one of
     * the flags is not yet set. For example, a current value of 0x2000 with flags 0x2400 becomes
     * 0x2400.
     */
    fun addSystemUiVisibility(activity: Activity, flags: Int) {
        val window: Window = activity.getWindow()
        val decorView = window.decorView
        if (decorView != null) {
            val current = decorView.systemUiVisibility
            if ((current and flags) != flags) {
                decorView.systemUiVisibility = current or flags
            }
        }
    }

    /**
     * Launches only when the activity is not finishing and its window manager and default display
     * exist; otherwise onFailure receives a reason string. onFailure also receives the message of
     * any thrown exception. onFinally runs on every path, including the early returns, because
     * those returns sit inside the try.
     */
    fun safeStartActivityForResult(
        activity: Activity,
        intent: Intent,
        requestCode: Int,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ) {
        try {
            if (activity.isFinishing) {
                onFailure?.invoke("activity is finishing")
                return
            }
            val windowManager = activity.windowManager
            if (windowManager == null || windowManager.defaultDisplay == null) {
                onFailure?.invoke("window manager is null")
                return
            }
            activity.startActivityForResult(intent, requestCode)
            onSuccess?.invoke()
        } catch (e: Exception) {
            onFailure?.invoke(e.message ?: "start activity for result failed")
        } finally {
            onFinally?.invoke()
        }
    }

    /**
     * Launches under the same finishing and display checks as safeStartActivityForResult. When a
     * check fails or the launch throws, onFailure receives a reason; onFinally runs on every path.
     */
    fun safeStartActivity(
        activity: Activity,
        intent: Intent,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((String) -> Unit)? = { },
        onFinally: (() -> Unit)? = null
    ) {
        try {
            if (!activity.isFinishing && activity.windowManager != null && activity.windowManager.defaultDisplay != null) {
                activity.startActivity(intent)
                onSuccess?.invoke()
            } else {
                onFailure?.invoke("activity is finishing or window manager is null")
            }
        } catch (e: Exception) {
            onFailure?.invoke(e.message ?: "start activity failed")
        } finally {
            onFinally?.invoke()
        }
    }

    /**
     * Pads target at the top by the status bar height when hideDecorView is true, since
     * supportsTransparentStatusBar always returns true; otherwise its padding is cleared. Left,
     * right and bottom padding are set to 0 in both cases. When the status bar is light, the light
     * flag and layout-fullscreen are added; when it is not, the light flag is cleared. Both
     * dark-icon setters then run, and the status bar colour is forced to 0.
     */
    fun applyStatusBarPadding(
        activity: Activity,
        target: View?,
        lightStatusBar: Boolean,
    hideDecorView: Boolean
    ) {
        if (target == null) {
            return
        }
        if (supportsTransparentStatusBar() && hideDecorView) {
            target.setPadding(0, getStatusBarHeight(activity), 0, 0)
        } else {
            target.setPadding(0, 0, 0, 0)
        }
        val decorView = activity.getWindow().decorView
        if (decorView != null) {
            if (lightStatusBar) {
                addSystemUiVisibility(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                val decorView = activity.getWindow().decorView
                if (decorView != null) {
                    val current = decorView.systemUiVisibility
                    val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    // Clears only the light status bar bit, keeps the other flags, and skips the
                    // write when that bit is already clear.
                    if ((current and flag) != 0) {
                        decorView.systemUiVisibility = current and flag.inv()
                    }
                }
            }
            setMiuiStatusBarDarkMode(activity, lightStatusBar)
            setMeizuStatusBarDarkIcon(activity, lightStatusBar)
        }
        // A colour of 0 is fully transparent, so the content laid out beneath the status bar shows
        // through it.
        val window = activity.window
        if (window != null && window.statusBarColor != 0) {
            window.statusBarColor = 0
        }
    }

    /**
     * Any Throwable from endTransaction is discarded, and a null db does nothing.
     */
    fun endTransactionSafely(db: SQLiteDatabase?) {
        if (db != null) {
            try {
                db.endTransaction()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Reports failure to the JS callback, with status "failed" and code 0 unless the caller
     * overrides them.
     */
    fun sendFailedResult(
        callback: JsCallback,
        status: String = "failed",
        code: Int = 0,
        data: JSONObject? = null
    ) {
        callback.failure(status, code, data)
    }

    /**
     * Only IOException is swallowed here; other exceptions from close still propagate, and a null
     * closeable does nothing.
     */
    @JvmStatic fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (_: IOException) {
            }
        }
    }

    /**
     * Always returns true, so in applyStatusBarPadding only hideDecorView decides the padding.
     */
    fun supportsTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * When DeviceUtils.isFlyme() is true, toggles the bit named by the static
     * MEIZU_FLAG_DARK_STATUS_BAR_ICON field inside the window attributes' meizuFlags field, then
     * reapplies the attributes. A true dark sets the bit and false clears it. The method returns
     * true only when every reflective step succeeds; any Throwable gives false.
     */
    fun setMeizuStatusBarDarkIcon(activity: Activity, dark: Boolean): Boolean {
        if (!DeviceUtils.isFlyme()) {
            return false
        }
        return try {
            val params = activity.window.attributes
            val field = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val flags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            field.isAccessible = true
            flags.isAccessible = true
            val value = field.getInt(null)
            val current = flags.getInt(params)
            flags.setInt(params, if (dark) current or value else current and (value.inv()))
            activity.getWindow().setAttributes(params)
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Returns false for null, empty, "unknown" or "null" in any letter case, and for strings made
     * only of '0'. For example, "0000" gives false and "00a0" gives true.
     */
    fun isNotAllZeros(value: String?): Boolean {
        if (TextUtils.isEmpty(value) || "unknown".equals(value, ignoreCase = true) || "Null".equals(value, ignoreCase = true)) {
            return false
        }
        return value!!.filterNot { it == '0' }.isNotEmpty()
    }

    /**
     * True when both strings are null or empty, or when both are equal and non-null. So null and
     * "" count as equal here, while null and "a" do not.
     */
    fun equalsOrBothEmpty(left: String?, right: String?): Boolean {
        return (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) || (left != null && left == right)
    }

    /**
     * Returns defaultStr for a null, empty or whitespace-only value, so "  " gives defaultStr.
     */
    fun nonBlankOr(value: String?, defaultStr: String): String {
        return if (value.isNullOrBlank()) defaultStr else value
    }

    /**
     * Reports success to the JS callback with the given data, and with status "success" and code 1
     * unless the caller overrides them.
     */
    fun sendSuccessResult(
        callback: JsCallback,
        status: String = "success",
        code: Int = 1,
        data: JSONObject? = null
    ) {
        callback.success(status, code, data)
    }

    /**
     * Calls a reflectively found setExtraFlags on the window. The dark status bar flag is always
     * the second argument, and the first argument is that flag when dark and 0 otherwise. The
     * method returns false when the window is null, when DeviceUtils.isMiui is false, or when any
     * reflective step throws.
     */
    fun setMiuiStatusBarDarkMode(activity: Activity, dark: Boolean): Boolean {
        return try {
            val window = activity.window
            if (window != null) {
                // The MIUI check runs only once; its result is cached in DeviceUtils.
                if (!DeviceUtils.miuiChecked) {
                    try {
                        // A missing class throws here and leaves isMiui unchanged.
                        val clazz = Class.forName("miui.os.Build")
                        DeviceUtils.isMiui = clazz.name.isNotEmpty()
                    } catch (_: Exception) {
                    }
                    DeviceUtils.miuiChecked = true
                }
                if (DeviceUtils.isMiui) {
                    val windowClass = window.javaClass
                    val layoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    val value = field.getInt(layoutParamsClass)
                    val method = windowClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    method.invoke(activity.getWindow(), if (dark) value else 0, value)
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Accepts only strings of 13 to 128 characters made of hex digits in either case and '-'. A
     * 36-character UUID passes, while a 12-character hex string or any string containing 'g'
     * fails. Null counts as length 0 and fails.
     */
    fun isHexIdentifier(value: String?): Boolean {
        val length = value?.length ?: 0
        if (length < 13 || length > 128) {
            return false
        }
        for (index in 0 until length) {
            val char = value!![index]
            val isHex = char in '0'..'9' || char in 'a'..'f' || char in 'A'..'F' || char == '-'
            if (!isHex) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the UTF-8 bytes of value, or an empty array if encoding throws. The 8192 is only the
     * buffer's initial capacity and does not limit the size.
     */
    fun toUtf8Bytes(value: String): ByteArray {
        val output = ByteArrayOutputStream(8192)
        try {
            output.write(value.toByteArray(charset("UTF-8")))
        } catch (_: Throwable) {
        }
        return output.toByteArray()
    }

    /**
     * Looks up the platform's status_bar_height dimension and truncates it to whole pixels. A null
     * context, a missing resource (which makes getDimension throw) or a negative value gives 0.
     */
    fun getStatusBarHeight(context: Context?): Int {
        return try {
            val resources = context?.resources ?: return 0
            val resoucesId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val height = resources.getDimension(resoucesId).toInt()
            if (height >= 0) height else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
