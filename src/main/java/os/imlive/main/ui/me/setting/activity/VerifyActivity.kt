/*
 * Runs the identity check a user must pass before rebinding a phone number, in one of two modes:
 * an SMS code sent to the number on record, or a real name plus ID number. loadData fetches the
 * identity info that fills the masked phone label and decides whether the switch to identity mode
 * is offered. The send button passes a captcha first, then requests an SMS code and starts the
 * 60-second resend countdown. Submit runs the check that matches the visible mode. On success it
 * opens BindPhoneActivity and closes this screen.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.RealNameInfo
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AccountStringUtils
import os.imlive.main.util.CaptchaConfigurationUtils
import os.imlive.main.vm.AuthModel
import os.imlive.main.vm.UserViewModel

/**
 * 账号绑定 - 验证类
 *
 */
class VerifyActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in initVariables and started only when an SMS request succeeds, so initVariables
     * must have run before any SMS response arrives.
     */
    private var mTimer: CountDownTimer? = null
    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity; it serves the identity
     * fetch and both submit checks.
     */
    private var authModel: AuthModel? = null

    /**
     * Built directly with its constructor rather than through ViewModelProvider; used only for SMS
     * requests.
     */
    private var userViewModel: UserViewModel? = null

    /**
     * Replaced with a new instance on every tap of the send button.
     */
    var captcha: Captcha? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_verify
    }

    /**
     * Every view field below is looked up lazily on first access, so none may be read before the
     * layout from getLayoutID is set.
     */
    val mImvBack : ImageView by lazy {
        findViewById(R.id.iv_back)
    }

    val mTvTitle : TextView by lazy {
        findViewById(R.id.tv_title)
    }

    //----------------通过手机号验证--------------
    val mHasPhoneLl : LinearLayout by lazy {
        findViewById(R.id.ll_has_phone)
    }

    /**
     * Filled by loadData with the masked number taken from the fetched real-name info.
     */
    val mPhoneTv : TextView by lazy {
        findViewById(R.id.tv_phone)
    }

    /**
     * Its visibility acts as the mode flag: setButtonEnable and the submit branch treat VISIBLE as
     * phone mode and anything else as identity mode.
     */
    val mLlVerifyPhone : LinearLayout by lazy {
        findViewById(R.id.ll_verify_phone)
    }

    //----------------通过身份信息验证--------------
    val mHasNotIdentityLl : LinearLayout by lazy {
        findViewById(R.id.ll_has_not_identity)
    }

    //----------------短信验证码--------------
    val mLlSms : LinearLayout by lazy {
        findViewById(R.id.ll_sms)
    }

    val mIdentitySmsCodeEt : EditText by lazy {
        findViewById(R.id.identity_sms_code_et)
    }

    /**
     * Text and enabled state are driven by mTimer: disabled with a seconds count while it runs,
     * re-enabled with the resend prompt when it finishes.
     */
    val mIdentitySendSmsTv : AppCompatTextView by lazy {
        findViewById(R.id.identity_sendSms_tv)
    }

    val mLlVerifyIdentity : LinearLayout by lazy {
        findViewById(R.id.ll_verify_identity)
    }

    //----------------真实姓名、身份证--------------

    val mNameEt : EditText by lazy {
        findViewById(R.id.name_et)
    }

    /**
     * When both this and mUserIdTv are VISIBLE, setButtonEnable enables submit whatever the inputs
     * hold.
     */
    val mNameTv : TextView by lazy {
        findViewById(R.id.name_tv)
    }

    val mUserIdEt : EditText by lazy {
        findViewById(R.id.user_id_et)
    }

    val mUserIdTv : TextView by lazy {
        findViewById(R.id.user_id_tv)
    }

    /**
     * Shown with a message after a failed check and hidden again after a successful one.
     */
    val mTvError : TextView by lazy {
        findViewById(R.id.tv_error)
    }

    //----------------确定按钮--------------

    val mSubmitTv : AppCompatTextView by lazy {
        findViewById(R.id.submit_tv)
    }

    //----------------遇到问题--------------

    val mTvTroublePhone : TextView by lazy {
        findViewById(R.id.tv_trouble_phone)
    }

    val mTvTroubleIdentity : TextView by lazy {
        findViewById(R.id.tv_trouble_identity)
    }



    /**
     * Wires the input watchers so that every edit re-evaluates whether submit is enabled.
     */
    private fun initEt() {

        mIdentitySmsCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                setButtonEnable()
                val inputStr = mIdentitySmsCodeEt.text.toString()
                val str = inputStr.trim { it <= ' ' }
                // Applies only when the trimmed code text equals one of the send-button prompt
                // strings; the field's enabled state then follows whether it holds any text.
                if (str == getString(R.string.resend_sms_not_receive) || str == getString(R.string.send_sms_first)) {
                    mIdentitySmsCodeEt.isEnabled = mIdentitySmsCodeEt.length() > 0
                }
            }
        })

        // Both identity fields share one watcher, so editing either re-runs the same enable check.
        mNameEt.addTextChangedListener(this.textWatcher)
        mUserIdEt.addTextChangedListener(this.textWatcher)
    }

    /**
     * Counts failed identity checks and is reset to 0 on success; the third failure and every
     * later one open the help dialog.
     */
    private var errorTime = 0

    /**
     * Stays null until loadData succeeds; the trouble-phone handler treats null as permission to
     * switch to identity mode.
     */
    private var identityInfo : IdentityInfo? = null
    private var realNameInfo : RealNameInfo? = null

    /**
     * A property initializer, so it already exists when initViews later calls initEt.
     */
    var textWatcher : TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
        override fun afterTextChanged(editable: Editable) {
            setButtonEnable()
        }
    }

    private fun initSetOnClickListener() {
        mImvBack.setOnClickListener(this)
        mIdentitySendSmsTv.setOnClickListener(this)
        mSubmitTv.setOnClickListener(this)
        mTvTroubleIdentity.setOnClickListener(this)
        mTvTroublePhone.setOnClickListener(this)
    }


    /**
     * Example: in phone mode a code of "123" enables submit and an empty code disables it. In
     * identity mode a name "a" with an empty ID keeps submit disabled.
     */
    private fun setButtonEnable() {
        val enable = if (mUserIdTv.visibility == View.VISIBLE && mNameTv.visibility == View.VISIBLE) {
            true
        }
        else if (mLlVerifyPhone.visibility == View.VISIBLE) {
            !TextUtils.isEmpty(mIdentitySmsCodeEt.text.toString())
        }
        else {// 身份卡验证
            !TextUtils.isEmpty(mNameEt.text.toString()) && !TextUtils.isEmpty(mUserIdEt.text.toString())
        }
        mSubmitTv.isEnabled = enable
    }

    /**
     * Submit is reset to disabled because nothing re-runs setButtonEnable until the next edit.
     */
    private fun showVerifyIdentity() {
        mLlVerifyPhone.visibility = View.GONE
        mTvTitle.text = "身份信息验证"
        mTvTroublePhone.visibility = View.GONE
        mLlVerifyIdentity.visibility = View.VISIBLE
        mTvTroubleIdentity.visibility = View.VISIBLE

        mSubmitTv.isEnabled = false
    }

    /**
     * The starting mode, chosen by initViews; submit stays disabled until a code is typed.
     */
    private fun showVerifyPhone() {
        mLlVerifyPhone.visibility = View.VISIBLE
        mTvTitle.text = "手机号验证"
        mTvTroublePhone.visibility = View.VISIBLE
        mLlVerifyIdentity.visibility = View.GONE
        mTvTroubleIdentity.visibility = View.GONE

        mSubmitTv.isEnabled = false
    }

    /**
     * Sends the country code and phone stored in shared preferences, defaulting each to an empty
     * string, together with the captcha result as subType. smsCheck later uses realNameInfo.number
     * instead of the stored phone.
     */
    private fun sms(subType: String?, subJson: String?) {
        val data = userViewModel?.sms(
                UserInfoSharedPreferences.getAppInfoString(this@VerifyActivity, UserInfoSharedPreferences.COUNTRY_CODE, ""),
                UserInfoSharedPreferences.getAppInfoString(this@VerifyActivity, UserInfoSharedPreferences.PHONE, ""),
                subType
        )

        // Each tap adds an observer to a new LiveData owned by this activity. Both outcomes close
        // the loading dialog, and only success starts the countdown.
        data?.observe(this) { response ->
            if (response.succeed()) {
                cancelDialog()
                mTimer!!.start()
            } else {
                cancelDialog()
                FloatingApplication.getInstance().showToast(response.msg)
            }
        }
    }

    override fun initVariables(bundle: Bundle?) {
        try {
            // Runs for 60000 ms with 1000 ms ticks. A tick at 59000 ms left shows 59 in the resend
            // format, and onFinish restores the prompt and re-enables the button.
            mTimer = object : CountDownTimer(60000L, 1000) {
                override fun onFinish() {
                    if (mIdentitySendSmsTv == null) return
                    mIdentitySendSmsTv.setText(R.string.resend_sms_not_receive)
                    mIdentitySendSmsTv.isEnabled = true
                }
                override fun onTick(millisUntilFinished: Long) {
                    if (mIdentitySendSmsTv == null) return
                    mIdentitySendSmsTv.text = String.format(getString(R.string.resend_sms_times), millisUntilFinished / 1000)
                    mIdentitySendSmsTv.isEnabled = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        authModel = ViewModelProvider(this).get(AuthModel::class.java)
        userViewModel = UserViewModel()
    }

    /**
     * Shows phone mode first, then attaches watchers and click listeners.
     */
    override fun initViews() {
        showVerifyPhone()
        initEt()
        initSetOnClickListener()
    }

    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun loadData() {
        // On success caches the identity info and its real-name part. On failure only a toast is
        // shown, so identityInfo stays null.
        authModel?.fetchIdentityInfo()?.observe(this) { response ->
            if (response.succeed()) {
                identityInfo = response.data
                realNameInfo = identityInfo?.realNameInfo
                mPhoneTv.text = AccountStringUtils.phoneMask(realNameInfo?.number)/// 打码
            }
            else {
                FloatingApplication.getInstance().showToast(response.msg)
            }

        }
    }

    var smsCode = ""

    /**
     * Dispatches on the clicked view's id; an unmatched or null view does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.identity_sendSms_tv -> {

                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this,object : CaptchaListener {
                    override fun onReady() {}
                    override fun onValidate(result: String, validate: String, msg: String) {
                        // Posting with zero delay through the input view runs the request on the
                        // main thread after the captcha callback has returned.
                        mIdentitySmsCodeEt.postDelayed({ sms(validate, mIdentitySmsCodeEt.text.toString().trim { it <= ' ' }) }, 0)
                    }
                    override fun onError(code: Int, message: String) {}
                    override fun onClose(closeType: Captcha.CloseType) {}
                })
            }
            R.id.submit_tv -> {
                when {
                    mLlVerifyPhone.visibility == View.VISIBLE -> {
                        // Checks the typed code against realNameInfo.number. This is null if
                        // loadData has not succeeded.
                        authModel?.smsCheck(
                                UserInfoSharedPreferences.getAppInfoString(this@VerifyActivity, UserInfoSharedPreferences.COUNTRY_CODE, ""),
                                realNameInfo?.number,
                                mIdentitySmsCodeEt.text.toString()
                        )?.observe(this) { response ->
                            when {
                                response.succeed() -> {
                                    // The next screen starts before finish, so Back from it does
                                    // not return here.
                                    val intent = Intent(this, BindPhoneActivity::class.java)
                                    startActivity(intent)
                                    mTvError.visibility = View.GONE
                                    finish()
                                }
                                else -> {
                                    mTvError.visibility = View.VISIBLE
                                    mTvError.text = "验证码不正确，请重新输入"
                                }
                            }
                        }
                    }
                    else -> {
                        // Sends the raw name and ID text without trimming.
                        authModel?.certificationCheck(
                                mNameEt.text.toString(),
                                mUserIdEt.text.toString()
                        )?.observe(this) { response ->
                            when {
                                response.succeed() -> {
                                    val intent = Intent(this, BindPhoneActivity::class.java)
                                    startActivity(intent)
                                    mTvError.visibility = View.GONE
                                    errorTime = 0
                                    finish()
                                }
                                else -> {
                                    mTvError.visibility = View.VISIBLE
                                    mTvError.text = "姓名/身份证信息不匹配，请重试"
                                    errorTime++
                                    if (errorTime >= 3) {
                                        val dialog = CommDialog(this)
                                        dialog.showDialogComm(
                                                {
                                                    startActivity(WebViewActivity.newIntent(this, UrlConfig.HELP))
                                                    dialog.dismiss() }
                                                , "忘记身份信息，需要客服协助？"
                                                , { dialog.dismiss() }, "取消", "联系客服", "")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            R.id.tv_trouble_phone -> { // 进去验证身份信息
                // An authStatus of 0 means identity checking must be enabled by hand, so the help
                // dialog opens instead. Any other status, or no info yet, switches to identity
                // mode.
                if (identityInfo != null && identityInfo!!.authStatus == 0) {
                    // 需要手动开启身份信息的验证
                    val dialog = CommDialog(this)
                    dialog.showDialogComm({
                        startActivity(WebViewActivity.newIntent(this, UrlConfig.HELP))
                        dialog.dismiss() }
                        , "手机号不可用，需要客服协助？"
                        , { dialog.dismiss() }, "取消", "联系客服", "")
                }
                else {
                    showVerifyIdentity()
                }
            }
            // Always offers the help page; cancel only closes the dialog.
            R.id.tv_trouble_identity -> {// 客服协助
                val dialog = CommDialog(this)
                dialog.showDialogComm(
                        {
                            startActivity(WebViewActivity.newIntent(this, UrlConfig.HELP))
                            dialog.dismiss() }
                        , "忘记身份信息，需要客服协助？"
                        , { dialog.dismiss() }, "取消", "联系客服", "")
            }
        }
    }
}
