/*
 * Turns a server code and message into a BaseResponse and reacts to it on the current top
 * activity. Success passes straight to the caller's doNext. Ban, logout and auth codes open
 * LoginActivity, and chat or mic bans post EventBus events; both return without calling doNext.
 * Other known errors show a matching dialog, redirect or toast, then still call doNext. canToast
 * lists the codes that already get such UI here, so callers can skip their own toast for them.
 */
package os.imlive.main.data.http.adapter

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.manager.ActivityManager
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.http.response.ResponseCode.*
import os.imlive.main.data.model.Ban
import os.imlive.main.data.model.LogoutInfo
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.startFaceVerify
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.mvvm.app.ext.showOneButtonDialog
import os.imlive.main.ui.common.PopupWarnUtil
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.showAuthCheckNameDialog
import os.imlive.main.ui.live.dialog.showConsume
import os.imlive.main.ui.live.dialog.showRealNameOrFaceDialog
import os.imlive.main.ui.live.dialog.showRechargeDialog
import os.imlive.main.ui.live.widget.voice.showAuthDialog
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity
import os.imlive.main.ui.me.setting.activity.RealNameActivity
import os.imlive.main.ui.me.wallet.activity.MyPcoinActivity

/** 在该错误码的基础上是否需要 Toast */
fun canToast(code: ResponseCode): Boolean {
    // Every code that returns false has its own branch in dealResponse that already shows a dialog
    // or toast.
    return when (code) {
        F_NOT_BIND_PHONE,

        F_NAME_OR_FACE_VERIFICATION,
        F_REAL_NAME_CHECK,

        F_NOT_REAL_NAME,

        F_FAILURE,

        F_CONSUME_LIMIT_USER_REMIND,
        F_CONSUME_LIMIT_USE,
        F_CONSUME_LIMIT_REMIND,
        F_BALANCE,

        F_FACE_VERIFICATION,

        F_COIN_BALANCE -> false

        else -> true
    }
}

@JvmName("canToastCode") fun ResponseCode.canToast() = canToast(this)

/**
整个应用程序通用的基础响应类解析
 */
fun <T> dealResponse(
    code: String?,
    msg: String?,
    data: T? = null,
    info: JsonObject? = null,
    defaultToast: Boolean = false,
    doNext: (BaseResponse<T>) -> Unit = {}
) {
    // All UI below uses safe calls on appCompat. If the top activity is not an AppCompatActivity,
    // dialogs and redirects are skipped, but doNext still runs in the branches that call it.
    val activity: Activity? = ActivityManager.getInstance().topActivity
    val appCompat = activity as? AppCompatActivity
    // The loading indicator is hidden before any branch runs, so success and error paths both
    // clear it.
    dismissLoadingExt()
    val logoutInfo = LogoutInfo()
    val response = BaseResponse<T>().apply {
        // The code string must be exactly the name of a ResponseCode constant, because enum
        // valueOf throws IllegalArgumentException for any other string.
        this.code = ResponseCode.valueOf(code.orEmpty())
        this.msg = msg
        this.info = info
        this.data = data
    }
    // The title is empty when there is no AppCompatActivity to read the string resource from.
    val title = appCompat?.getString(R.string.tips).orEmpty()
    when (response.code) {
        /**
         * 小黑屋
         */
        F_BAN, F_LOGOUT, F_BAN_IMEI -> {
            // The ban details come from the info JSON object, not from data.
            val ban = Gson().fromJson(response.info, Ban::class.java)
            with(logoutInfo) {
                this.content = response.msg
                this.expirtTime = ban.time
                this.reason = ban.reason
                this.remark = ban.remark
                this.title = ban.title
                this.uid = ban.uid
                // Maps the code to the type string carried in LogoutInfo, for example F_BAN_IMEI
                // becomes "BAN_DEVICE".
                this.type = when(response.code) {
                    F_BAN -> "BAN"
                    F_LOGOUT -> "LOGOUT"
                   F_BAN_IMEI -> "BAN_DEVICE"
                else -> "BAN_DEVICE"
            }
        }
            // Returns without calling doNext, so caller callbacks never run for these
            // session-ending codes.
            appCompat?.startActivity(LoginActivity.newIntent(appCompat, logoutInfo))
            return
        }
        F_BAN_MODIFY, F_BAN_UP_MIC, F_BAN_CHAT_WORLD, F_BAN_PRIVATE_CHAT -> {
            // Shows a warning popup and then broadcasts the matching event so open screens can
            // react. As with bans, doNext is not called.
            PopupWarnUtil.dealFromResp(title, response.msg)
            when(response.code) {
                F_BAN_MODIFY -> EventBus.getDefault().post(CommonEvent(EventType.BanModify, response))
                F_BAN_UP_MIC -> EventBus.getDefault().post(CommonEvent(EventType.BanUpMic, response))
                F_BAN_CHAT_WORLD -> EventBus.getDefault().post(CommonEvent(EventType.BanChatWorld, response))
                else -> EventBus.getDefault().post(CommonEvent(EventType.BanPrivateChat, response))
            }
            return
        }
        S_OK -> {
            doNext(response)
            return
        }
        // An auth failure sends the user to login with type "AUTH" and the server message,
        // skipping doNext.
        F_AUTH -> {
            logoutInfo.apply {
                this.type = "AUTH"
                this.content = response.msg
            }
            appCompat?.startActivity(LoginActivity.newIntent(appCompat, logoutInfo))
            return
        }
        F_NOT_BIND_PHONE -> {
            when{
                // Inside the voice room, its own auth dialog is used instead of the generic
                // bind-phone dialog.
                appCompat is LiveVoiceRoomActivity -> appCompat.showAuthDialog(null)
                else -> {
                    appCompat?.showCommDialog(
                        response.msg,
                        "绑定手机号",
                        "绑定手机号",
                        {
                            appCompat.startActivity(Intent(appCompat, BindPhoneActivity::class.java))
                        }
                    )
                }
            }
            // doNext still runs after the dialog, so the caller sees the error response too.
            doNext(response)
            return

        }
        F_NAME_OR_FACE_VERIFICATION -> {
            appCompat?.showRealNameOrFaceDialog(content = response.msg)
            doNext(response)
            return
        }
        F_REAL_NAME_CHECK -> {
            appCompat?.showAuthCheckNameDialog()
            doNext(response)
            return
        }
        F_NOT_REAL_NAME -> {
            appCompat?.showCommDialog(
                response.msg,
                "实名认证",
                "实名认证",
                {
                    appCompat.startActivity(
                        if (UserInfoSharedPreferences.getAppInfoString(appCompat, UserInfoSharedPreferences.PHONE, "") == "") {
                            Intent(appCompat, BindPhoneActivity::class.java).putExtra("isContinue", true)
                        } else {
                            Intent(appCompat, RealNameActivity::class.java)
                        }
                    )
                }
            )
            doNext(response)
            return
        }
        F_FAILURE -> {
            appCompat?.showOneButtonDialog(message = response.msg, title = appCompat.getString(R.string.tips))
            doNext(response)
            return
        }
        F_CONSUME_LIMIT_USER_REMIND, F_CONSUME_LIMIT_USE, F_CONSUME_LIMIT_REMIND -> {
            // The code's string form is passed so the dialog can tell the three consumption-limit
            // cases apart.
            appCompat?.showConsume(response.code.toString(), response.msg)
            doNext(response)
            return
        }
        F_BALANCE -> {
            // A low balance both toasts the message and opens the recharge dialog.
            toast(response.msg)
            appCompat?.showRechargeDialog()
            doNext(response)
            return
        }
        F_FACE_VERIFICATION -> {
            appCompat?.showCommDialog(
                response.msg,
                appCompat.getString(R.string.tips),
                appCompat.getString(R.string.unverified_auth),
                { appCompat.startFaceVerify(false) }
            )
            doNext(response)
            return
        }
        F_COIN_BALANCE -> {
            appCompat?.showCommDialog(
                response.msg,
                appCompat.getString(R.string.recharge),
                appCompat.getString(R.string.gold_coin_exchange),
                {
                    appCompat.startActivity(Intent(appCompat, MyPcoinActivity::class.java))
                },
                appCompat.getString(R.string.request_ext_deal_response)
            )
            doNext(response)
            return
        }
        else -> {
            // Unlisted codes show no UI unless defaultToast is set, leaving the handling to
            // doNext.
            if (defaultToast)
                toast(response.msg)
            doNext(response)
            return
        }
    }
}

/**
 * @param defaultToast Some errors that will be processed internally and are not allowed to be customized by the user can be toast using [defaultToast].
 */
fun <T> dealResponse(baseResponse: BaseResponse<T>, defaultToast: Boolean = false, doNext: (BaseResponse<T>) -> Unit ) {
    // A missing code becomes F_UNKNOWN, and its string form is parsed back with valueOf by the
    // main overload.
    dealResponse(
        (baseResponse.code ?: F_UNKNOWN).toString(),
        baseResponse.msg,
        baseResponse.data,
        baseResponse.info,
        defaultToast,
        doNext,
    )
}

/**
 * The H5 form: this is a whole server response as JSON text, handled like a network response.
 * Text that is null or not a response does nothing.
 */
fun String?.dealResponse(doNext: (BaseResponse<JsonElement>) -> Unit) {
    val response: BaseResponse<JsonElement> = runCatching {
        Gson().fromJson<BaseResponse<JsonElement>>(this, object : TypeToken<BaseResponse<JsonElement>>() {}.type)
    }.getOrNull() ?: return
    dealResponse(response, false, doNext)
}
