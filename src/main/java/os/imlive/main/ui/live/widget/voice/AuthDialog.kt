/*
 * Provides the phone-binding flow as Context extensions. checkIdentityAuth fetches the current
 * user and calls doAfter(true) if a phone is already bound; otherwise it opens showAuthDialog. The
 * dialog enables its buttons from the phone and code inputs, runs getAuthenticate's captcha before
 * requesting an SMS, and lets showCountryCode change the prefix. A successful updateNumber saves
 * the number to preferences, posts AuthInfoEvent and reports true. The local bound flag is shared
 * with the dismiss handler so that a dismissal after success does not also report false.
 */
package os.imlive.main.ui.live.widget.voice

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import os.imlive.framework.view.shape.widget.HButton
import os.imlive.framework.view.shape.widget.HEditText
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.event.AuthInfoEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.PhoneInputFilter
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.phoneValid
import os.imlive.main.kt.smsValid
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.hideSoftKeyboard
import os.imlive.main.ui.live.dialog.createBaseDialog
import os.imlive.main.util.CaptchaConfigurationUtils
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.vm.UserViewModel

/**
 * The receiver is cast to AppCompatActivity, so callers must pass an activity. The callback gets
 * true after a successful number update, or false when the dialog is dismissed without one.
 */
fun Context.showAuthDialog(function: ((success: Boolean) -> Unit)? = { }) {
    // Set only after updateNumber succeeds. The dismiss handler reads it to decide whether to
    // report false.
    var bound = false
    (this as AppCompatActivity).createBaseDialog(
        R.layout.dialog_auth,
        functionDismiss = {
            (this@showAuthDialog as Activity).hideSoftKeyboard()
            if (!bound) function?.invoke(false)
        }
    ) { activity ->
        val userModel: UserViewModel by (this@showAuthDialog as ComponentActivity).viewModels()

        //启用验证码
        fun HButton?.smsEnable(boolean: Boolean) {
            // Selected and enabled are always kept opposite to each other.
            this?.isSelected = !boolean
            this?.isEnabled = boolean
        }
        //启用下一步
        fun HButton?.startEnable(boolean: Boolean) {
            this?.isSelected = !boolean
            this?.isEnabled = boolean
        }

        I()
        m(true, R.id.tvPhone, R.id.tvCode)


        val etPhone = activity.findViewById<HEditText>(R.id.tvPhone)
        val tvCaptcha: HEditText? = activity.findViewById(R.id.tvCode)
        val tvGetCaptcha: HButton? = activity.findViewById(R.id.btnGetCode)
        val btnStart: HButton? = activity.findViewById(R.id.btnStart)
        val tvCcode: HTextView? = activity.findViewById(R.id.tvCcode)
        etPhone.filters = arrayOf<InputFilter>(PhoneInputFilter())
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Runs after every edit. The SMS button depends on phone validity alone, while the
                // start button needs both a valid phone and a valid code.
                tvGetCaptcha.smsEnable(phoneValid(etPhone.text))
                btnStart.startEnable(phoneValid(etPhone.text) && smsValid(tvCaptcha?.text))
            }
        })
        tvCaptcha?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Applies the same rule as the phone watcher, so editing either field keeps the
                // start button in step.
                btnStart.startEnable(phoneValid(etPhone?.text) && smsValid(tvCaptcha.text))
            }
        })


        tvCcode?.text = "+86"

        // Setting text fires the watchers above, so clearing both fields sets each button's
        // initial state from empty input.
        etPhone.setText("")
        tvCaptcha?.setText("")
        tvCcode?.setOnClickListener { v ->
            v as TextView
            SoftInputUtil.hide(this@showAuthDialog, etPhone)
            // The picker returns an Int. Prefixing "+" keeps the label in the same form that the
            // SMS and update calls read back as the country code.
            activity.showCountryCode { code ->
                v.text = "+$code"
            }
        }

        // Holds the running countdown and is shared across all clicks on the SMS button.
        var job: Job? = null

        tvGetCaptcha.apply {
            this?.setOnClickListener { v ->
                v as TextView
                // Repeated taps are ignored so that one press does not open several captcha
                // requests.
                if (CommonUtils.isMultipleClicks()) return@setOnClickListener
                // The SMS request is sent only after the captcha delivers a non-empty authenticate
                // string, which becomes the validate argument.
                activity.getAuthenticate { validate ->
                    MainScope().launch {
                        userModel.sms(
                            tvCcode?.text?.toString()?.trim(),
                            etPhone?.text?.toString()?.trim(),
                            validate
                        ).observe(this@showAuthDialog as LifecycleOwner) {
                            if (it.succeed()) {
                                it.data?.let { data ->
                                    tvCaptcha?.setText(data.smsCode)
                                }
                                this@apply.smsEnable(false)
                                // Cancels any earlier countdown before starting a new one, so two
                                // timers never write to the same label.
                                job?.cancel(CancellationException("来新任务了"))
                                // The countdown starts from 60, and each tick shows the remaining
                                // value. When it finishes, it re-enables the button, restores the
                                // label and clears job so the next request starts fresh.
                                job = 60.countDownCoroutines(onTick = { millisUntilFinished, _ ->
                                    v.text = "重新发送(${millisUntilFinished})"
                                }, onFinish = {
                                    this@apply.smsEnable(true)
                                    v.text = "获取验证码"
                                    job = null
                                })
                            } else {
                                // On failure the button stays enabled and no countdown starts.
                                FloatingApplication.getInstance().showToast(it.msg)
                            }
                        }
                    }
                }
            }
        }
        // runCatching only catches exceptions thrown while the request is being built. Server
        // failures arrive later through observe and are shown as a toast there.
        var startAction: ((v: View?) -> Unit)? = {
            kotlin.runCatching {
                //提交修改的手机号
                val ccode = tvCcode?.text?.toString() ?: throw IllegalArgumentException("区号未选择！")
                val mobile = etPhone?.text?.toString() ?: throw IllegalArgumentException("手机号未填写！")
                val mcode = tvCaptcha?.text?.toString() ?: throw IllegalArgumentException("验证码未填写！")
                // On success the steps run in order: preferences, event, then bound = true before
                // dismiss. Setting bound first stops the dismiss handler from also reporting
                // false.
                userModel.updateNumber(ccode, mobile, mcode).observe(this@showAuthDialog as LifecycleOwner) {
                    if (it.succeed()) {
                        UserInfoSharedPreferences.setAppInfoString(this@showAuthDialog, UserInfoSharedPreferences.PHONE, mobile)
                        UserInfoSharedPreferences.setAppInfoString(this@showAuthDialog, UserInfoSharedPreferences.COUNTRY_CODE, ccode)
                        UserInfoSharedPreferences.setAppInfoBoolean(this@showAuthDialog, UserInfoSharedPreferences.BIND_PHONE, true)
                        EventBus.getDefault().post(AuthInfoEvent())
                        bound = true
                        function?.invoke(true)
                        dismiss()
                    } else {
                        FloatingApplication.getInstance().showToast(it.msg)
                    }
                }
            }.onFailure {
                it.message?.let {
                    toast(it)
                }
            }

        }
        if (btnStart != null) {
            btnStart.setOnClickListener(startAction!!)
        }
    }
}

fun Activity.getAuthenticate(result: ((validateResult: String) -> Unit)) {
    CaptchaConfigurationUtils.CaptchaConfiguration(
        this@getAuthenticate,
        object : CaptchaListener {
            override fun onError(code: Int, message: String) {
            }

            override fun onReady() {
            }

            override fun onClose(closeType: Captcha.CloseType) {
            }

            override fun onValidate(validate: String, authenticate: String, extra: String) {
                // Empty authenticate strings are dropped. Because onError and onClose do nothing,
                // a failed or closed captcha sends no SMS and leaves the caller's callback
                // uncalled.
                if (authenticate.isNotEmpty()) {
                    authenticate.let {
                        result(it)
                    }
                }
            }
        })
}

fun Context.showCountryCode(result: ((value: Int) -> Unit)) {
    var countryCodeList =
        with(resources.getStringArray(R.array.country_code)) {
            // Each entry becomes ItemData keyed by the digits before the first "+". For example,
            // "1+abc" yields 1. An entry with no "+" or no leading number makes toInt throw. Since
            // each entry produces a one-item list, flatMap here acts like map.
            this.flatMap { countryCodeString ->
                mutableListOf<ItemData>().apply {
                    add(
                        ItemData(
                            countryCodeString.substringBefore("+")
                                .toInt(), countryCodeString
                        )
                    )
                }
            }
        }

    // The value chosen in the list dialog is forwarded unchanged to result.
    BaseItemAnyLayerDialog.showDialog(
        this@showCountryCode,
        "选择区号",
        countryCodeList,
        HeightLinearLayoutManager(
            this@showCountryCode, dp(269)
        )
    ) { value ->
        result(value)
    }
}


/**
 * If the receiver is not an AppCompatActivity, nothing happens and doAfter is never called.
 */
fun Context.checkIdentityAuth(doAfter: ((success: Boolean) -> Unit) = { }) {
    if (this is AppCompatActivity) {
        //查询用户信息（获取认证状态）
        val userModel: UserViewModel by this.viewModels()
        userModel.fetchUserInfo(UserManager.getInstance().myUid).observe(this) {
            // A failed fetch counts as not bound, so the dialog is shown.
            val isBindPhone = if (it.succeed()){
                it.data?.userPrivacy?.isBindPhone == true
            }else{
                false
            }
            if (isBindPhone){
                doAfter(true)
            }else{
                // doAfter is passed through, so it receives true after binding or false if the
                // dialog is dismissed.
                this.showAuthDialog(doAfter)
            }
        }
    }
}
