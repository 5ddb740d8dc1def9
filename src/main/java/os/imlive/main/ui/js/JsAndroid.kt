/*
 * Exposes a JavaScript bridge for a WebView page, letting it read and write integer settings, show
 * server messages, start a payment, log out, refresh privacy settings, check or request
 * permissions and return a result to the calling screen. Every method works through the host
 * activity, held weakly, and returns quietly once that activity is gone. Results that the page
 * waits for, such as permission outcomes or a bag refresh, are posted as WebSwishActionEvent on
 * the default EventBus. Other code must pass those events back to the page.
 */
package os.imlive.main.ui.js

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.util.a
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.adapter.dealResponse
import os.imlive.main.data.model.event.WebSwishActionEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.checkSinglePermission
import os.imlive.main.kt.goSettingPermission
import os.imlive.main.kt.requestSinglePermission
import os.imlive.main.kt.toast
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.RankViewActivity
import os.imlive.main.ui.act.ActivityNoticeUtil
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.util.PayWebUtils
import os.imlive.main.vm.LoginViewModel
import os.imlive.main.vm.UserViewModel
import os.imlive.module_db.NobleColorManager

/**
 * h5交互类
 *
 */
class JsAndroid(activity: FragmentActivity) {
    /**
     * Held weakly so the bridge, which the WebView keeps, does not keep a closed activity in
     * memory.
     */
    private val mActivity = WeakReference(activity)

    // 修改配置
    @JavascriptInterface
    fun changeConfig(key: String?, value: Int): Int {
        LogUtil.logErrorTagged(
            "WebView",
            "changeConfig key=$key or value=$value"
        )
        // A null or empty key returns -1 without reading or writing anything.
        if (key.isNullOrEmpty()) {
            return -1
        }

        // A value of -1 means "read": the stored int comes back, with 1 passed as the fallback.
        // Any other value is stored and echoed, so -1 itself can never be stored. For example,
        // changeConfig("k", 3) stores and returns 3, and a later changeConfig("k") returns 3.
        return if (value == -1) {
            KV.getInt(key, 1)
        } else {
            KV.setInt(key, value)
            return value
        }
    }

    /**
     * The one-argument form is the read shortcut; it forwards -1.
     */
    @JavascriptInterface
    fun changeConfig(key: String?): Int {
        return changeConfig(key, -1)
    }

    /**
     * h5处理接口响应
     * @param json String?
     * @param permission String?
     */
    @JavascriptInterface
    fun dealResponse(json: String?, permission: String?) {
        // The JSON text is handled by the dealResponse extension, and its message is toasted only
        // when its code passes canToast.
        json.dealResponse {
            if (it.code.canToast()) {
                it.msg.toast()
            }
        }
    }

    @JavascriptInterface
    fun getNobleColorArr(key: String): String {
        val style = NobleColorManager.getConfigByKey(key)
        // An empty string is returned when no style exists for the key, so the page always gets a
        // string.
        return style?.a() ?: ""
    }

    /**
     * 向h5通信header
     * @param data String
     */
    @JavascriptInterface
    fun getStateColor(data: String?) {
        // Only RankViewActivity, VipActivity and NoTitleWebViewActivity hosts receive the data;
        // any other host ignores it.
        val activity = mActivity.get() ?: return

        data ?: return

        (activity as? RankViewActivity)?.apply {
            activity.getStateColor(data)
        }

        (activity as? VipActivity)?.apply {
            activity.getStateColor(data)
        }

        (activity as? NoTitleWebViewActivity)?.apply {
            activity.getStateColor(data)
        }
    }

    @JavascriptInterface
    fun gopay(orderId: String?, payUrl: String?, payType: String?, fee: Int?) {
        val activity = mActivity.get() ?: return

        // This stops a payment flow from starting on a screen that is already closing.
        if(activity.isDestroyed || activity.isFinishing) {
            return
        }

        // JavascriptInterface calls arrive off the main thread, so the payment UI is started on
        // the UI thread.
        activity.runOnUiThread {
        PayWebUtils(activity).apply {
            this.setListener {
            }
            // "wx" maps to WEIXINH5; any other payType, including null, maps to ALIPAYH5.
            pay(1, if (payType == "wx") "WEIXINH5" else "ALIPAYH5", orderId, payUrl)

            // The observer calls destroy() on the payment helper when the host activity is
            // destroyed.
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    destroy()
                }
            })
        }
        }
    }


    // 判断APP是否有WebView指定的权限
    @JavascriptInterface
    fun hadPermission(permission: String?): Boolean {
        // Returns false when the activity is gone.
        return mActivity.get()?.checkSinglePermission(permission) == true
    }


    /**
     * h5加载完成通知
     *
     */
    @JavascriptInterface
    fun loadComplete() {
        LogUtil.logErrorTagged("WebView", "H5 加载完成通知 : loadComplete")
    }

    @JavascriptInterface
    fun logout() {
        val activity = mActivity.get() ?: return
        val loginViewModel = activity.viewModels<LoginViewModel>()
        // These flags make the agreement show again and mark it as not accepted for the next
        // login.
        AppConfigSharedPreferences.setAppInfoBoolean(
            activity,
            AppConfigSharedPreferences.SHOW_AGREEMENT,
            true
        )
        AppConfigSharedPreferences.setAppInfoBoolean(
            activity,
            AppConfigSharedPreferences.IS_AGREE,
            false
        )
        LiveVoiceManager.getInstance().onDestroyLiveVoice(activity)
        loginViewModel.value.logout()

        // The login screen opens with an empty account. The current screen is finished so Back
        // does not return to it.
        activity.startActivity(LoginActivity.newIntentWithAccount(activity, ""))
        activity.finish()
    }

    @JavascriptInterface
    fun notifyPrivacyUpdate() {
        (mActivity.get() as? AppCompatActivity)?.let {
            // Launched on Main because observing the privacy result needs the main thread. The
            // observer lives as long as the activity.
            it.lifecycleScope.launch(Dispatchers.Main) {
                val userViewModel = it.viewModels<UserViewModel>()

                userViewModel.value.privacy.observe(it) { resp ->
                    if (resp.succeed() && null != resp.data) {
                        // The cached privacy settings change only when the response succeeded and
                        // has data.
                        UserInfoSharedPreferences.setUserPrivacy(resp.data!!)
                    } else {
                        LogUtil.logError("用户信息获取异常，更新本地隐私设置开关缓存失败，在个人中心重新获取/重新登录 刷新缓存。")
                    }
                }
            }
        }
    }

    /**
     * h5返回消息给本地app
     * @param json String?
     */
    @JavascriptInterface
    fun postMessage(json: String?) {
        // The parsed response goes back to the screen that started this activity, with RESULT_OK,
        // and then the host closes.
        val response = Gson().fromJson(json, JsResponse::class.java)

        val intent = Intent().apply {
            putExtra("response", response)
        }

        mActivity.get()?.setResult(Activity.RESULT_OK, intent)
        mActivity.get()?.finish()
    }

    /**
     * 刷新背包
     * @param url String?
     */
    @JavascriptInterface
    fun refreshBag(url: String?) {
        // An empty URL broadcasts a bag refresh; otherwise the URL is opened through PageRouter.
        if (url.isNullOrEmpty()) {
            EventBus.getDefault().post(WebSwishActionEvent("refreshBag"))
            return
        }

        mActivity.get()?.let {
            PageRouter.jump(it, url)
        }
    }

    /**
     * 切换h5权限状态
     * @param permission String
     * @param granted Boolean
     */
    private fun refreshH5Permission(
        permission: String,
        granted: Boolean
    ) {
        // Sends the permission outcome as an event, for delivery back to the page.
        EventBus.getDefault().post(
            WebSwishActionEvent(
                result = granted,
                action = "permission",
                permission = permission
            )
        )
    }

    // 申请权限
    @JavascriptInterface
    fun requestPermission(permission: String?) {
        // Only AppCompatActivity hosts are handled.
        val activity = mActivity.get() as? AppCompatActivity ?: return

        permission ?: return

        when (permission) {
            "CALENDAR" -> { // 日历
                // Among the named permissions, only CALENDAR acts. It posts a permission event
                // without a result or permission name once the activity notice has been handled.
                ActivityNoticeUtil.dealActivityNotice {
                    EventBus.getDefault().post(
                        WebSwishActionEvent(
                            action = "permission"
                        )
                    )
                }
            }
            "CAMERA" -> { // 相机

            }

            "AUDIO" -> { // 音频

            }

            "STORAGE" -> { // 存储

            }

            "LOCATION" -> { // 定位

            }
            "PHONE_STATE" -> { // 电话

            }
            "NOTICE" -> {

            }
            else -> { // 未知

            }
        }
    }

    // 申请单个权限
    @JavascriptInterface
    fun requestPermission(permission: String?, forceRequest: Boolean) {
        val activity = mActivity.get() as? AppCompatActivity ?: return

        permission ?: return

        // When forceRequest is true, the permission is requested directly. When it is false, the
        // user is sent to settings. Both paths report granted through refreshH5Permission.
        if (forceRequest) {
            activity.requestSinglePermission(permission) { granted ->
                refreshH5Permission(permission, granted)
            }

        } else {
            activity.goSettingPermission(permission) { granted ->
                refreshH5Permission(permission, granted)
            }
        }
    }
}
