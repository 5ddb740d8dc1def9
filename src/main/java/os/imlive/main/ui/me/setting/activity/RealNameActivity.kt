/*
 * Runs the real-name verification screen: it shows stored identity data or lets the user type a
 * name, an 18-character ID number and, when needed, an SMS code, then runs face verification and
 * saves the result through AuthModel. On every resume, getData fetches IdentityInfo and setContent
 * chooses between masked read-only text and editable fields, while loadData shows or hides the SMS
 * block. The visibility of those views is itself the state that hasNameCard and saveAuthInfo read,
 * together with agreementChecked from the checkbox. Submitting goes hasNameCard, then
 * AuthSaveParam, then startFaceVerify, then saveIdentityInfo, then an AuthInfoEvent and
 * AccountSucceedActivity. Sending an SMS goes captcha, then sms, then the 60-second countdown on
 * the send button.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.config.ActivityResultCode
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.AuthSaveParam
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.RealNameInfo
import os.imlive.main.data.model.event.AuthInfoEvent
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.startFaceVerify
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AccountStringUtils
import os.imlive.main.util.CaptchaConfigurationUtils
import os.imlive.main.vm.AuthModel

class RealNameActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.contentLl)
    var contentLl: LinearLayout? = null

    @JvmField
    @BindView(R.id.hasPhoneLl)
    var hasPhoneLl: LinearLayout? = null

    @JvmField
    @BindView(R.id.phoneTv)
    var phoneTv: TextView? = null

    @JvmField
    @BindView(R.id.llSms)
    var llSms: LinearLayout? = null

    @JvmField
    @BindView(R.id.identitySendSmsTv)
    var identitySendSmsTv: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.submitTv)
    var submitTv: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.identityEt)
    var identityEt: EditText? = null

    @JvmField
    @BindView(R.id.nameEt)
    var nameEt: EditText? = null

    @JvmField
    @BindView(R.id.userIdEt)
    var userIdEt: EditText? = null

    @JvmField
    @BindView(R.id.nameTv)
    var nameTv: TextView? = null

    @JvmField
    @BindView(R.id.userIdTv)
    var userIdTv: TextView? = null

    @JvmField
    @BindView(R.id.tvError)
    var tvError: TextView? = null

    /**
     * Looked up lazily rather than bound like the fields above; its checked state is copied into
     * agreementChecked, which gates both the submit background and the submit click.
     */
    private val ckViewNew: CheckBox? by lazy {
        findViewById(R.id.ck_view)
    }
    private val llCheckNew: LinearLayout? by lazy {
        findViewById(R.id.ll_check)
    }

    /**
     * Starts false, so submitting is blocked until the user ticks the checkbox.
     */
    private var agreementChecked = false

    /**
     * Replaced on every successful fetch in getData as the realNameInfo of the fetched
     * IdentityInfo; while it is null, setContent leaves the content hidden.
     */
    private var realNameInfo: RealNameInfo? = null
    private var identityInfo: IdentityInfo? = null

    private val authModel by viewModels<AuthModel>()
    private var mTimer: CountDownTimer? = null

    /**
     * Read once from the launching intent; a missing extra or a null intent gives false.
     */
    private val showSureDialog: Boolean by lazy {
        intent?.getBooleanExtra(SHOW_SURE_DIALOG, false) == true
    }

    /**
     * Shared by the name and ID fields so that any edit re-evaluates the submit button's
     * background.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {
            setButtonEnable()
        }
    }

    companion object {
        const val SHOW_SURE_DIALOG = "showSureDialog"
        /**
         * showSureDialog defaults to false, so callers that pass only a context get no consent
         * prompt.
         */
        fun newIntent(context: Context?, showSureDialog: Boolean = false): Intent {
            val intent = Intent(context, RealNameActivity::class.java)
            intent.putExtra(SHOW_SURE_DIALOG, showSureDialog)
            return intent
        }
    }

    var captcha: Captcha? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_real_name
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        try {
            // A 60-second countdown ticking once per second, started only after an SMS request
            // succeeds in sms(). Each tick formats the whole seconds left into R.string.resend
            // (42,300 ms left gives 42) and disables the button, so it can't be tapped again until
            // onFinish.
            mTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    identitySendSmsTv?.let { sendSms ->
                        val mResend: String = getString(R.string.resend)
                        identitySendSmsTv?.text = String.format(
                            mResend,
                            millisUntilFinished / 1000
                        )
                        sendSms.isEnabled = false
                    }
                }

                // Restores the idle label and re-enables the button once the countdown ends.
                override fun onFinish() {
                    identitySendSmsTv?.let { sendSms ->
                        sendSms.text = getString(R.string.realname_sendsms)
                        sendSms.isEnabled = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        ckViewNew?.setOnCheckedChangeListener { _, isChecked ->
            agreementChecked = isChecked
            setButtonEnable()
        }
        identityEt?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                setButtonEnable()
                // The send button follows whether the code field has text only while its label is
                // the idle text or the resend_len60 text; during a countdown the label differs, so
                // typing does not re-enable it early.
                if (identitySendSmsTv?.text.toString().trim { it <= ' ' } == getString(R.string.realname_sendsms) || identitySendSmsTv?.text.toString().trim { it <= ' ' } == getString(
                        R.string.resend_len60
                    )
                ) {
                    identitySendSmsTv?.let {
                        // identityEt is the view that fired this callback, so it is non-null here.
                        it.isEnabled = identityEt?.length()!! > 0
                    }
                }
            }
        })
        nameEt?.addTextChangedListener(textWatcher)
        userIdEt?.addTextChangedListener(textWatcher)

        // A consent prompt that can't be dismissed by tapping outside; its cancel button leaves
        // through onBackPressed.
        if (showSureDialog) {
            CommDialog.Builder(this).setTitle("提示")
                .setContent("您将进入实名认证流程，是否同意进行实名信息录入？")
                .setCancelBtnText("不同意")
                .setConfirmBtnText("同意")
                .setCancelClickListener { onBackPressed() }
                .setConfirmClickListener { }
                .setCancellable(false).build()
        }
    }

    override fun loadData() {
        // Success of checkAccountSafe(2) hides the SMS block and failure shows it; that visibility
        // then decides whether hasNameCard requires a code and whether saveAuthInfo sends one.
        authModel.checkAccountSafe(2).observe(this) {
            if (it.succeed()) {
                llSms?.visibility = View.GONE
            } else {
                llSms?.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored before any request code is looked at.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            ActivityResultCode.SELECT_COUNTRY_REQUEST -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops ticks from writing to views after destroy; the captcha is
        // released as well.
        mTimer?.cancel()
        mTimer = null
        captcha?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on each resume, so coming back from another screen shows the current status.
        getData()
    }

    private fun getData() {
        // On success both fields are stored and the views redrawn; on failure only a toast
        // appears, and the earlier state and views stay as they were.
        authModel.fetchIdentityInfo().observe(this) {
            if (it.succeed()) {
                with(it) {
                    identityInfo = data
                    realNameInfo = data?.realNameInfo
                    setContent()
                }
            } else {
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }

    /**
     * Returns true when the form can be submitted. If both masked text views are shown, the stored
     * card data will be used and nothing typed is checked. Otherwise the name must be non-empty
     * and the ID exactly 18 characters long (only its length is checked), and when the SMS block
     * is visible the code field must be non-empty too. A 17-character ID returns false.
     */
    private fun hasNameCard(): Boolean {
        if (userIdTv?.visibility == View.VISIBLE &&
            nameTv?.visibility == View.VISIBLE
        ) {
            return true
        }
        if (llSms?.visibility == View.VISIBLE) {
            if (nameEt?.text.toString().isEmpty()) return false
            if (userIdEt?.text.toString().length != 18) return false
            if (identityEt?.text.toString().isEmpty()) {
                return false
            }
        } else {
            if (nameEt?.text.toString().isEmpty()) return false
            if (userIdEt?.text.toString().length != 18) {
                return false
            }
        }
        return true
    }

    private fun saveAuthInfo() {
        if (!hasNameCard()) return
        showDialogWith(R.string.app_loading)
        val param = AuthSaveParam().also {
            // Phone number and country code come from the fetched info, and only when they are
            // present.
            if (!realNameInfo?.number.isNullOrEmpty()) {
                it.phoneNum = realNameInfo?.number
            }
            if (!realNameInfo?.countryCode.isNullOrEmpty()) {
                it.contryCode = realNameInfo?.countryCode
            }

            // With the SMS block shown, the country code from shared preferences replaces the
            // fetched one set just above, and smsCode takes the typed code.
            if (llSms?.visibility == View.VISIBLE) {
                it.cardNum = identityEt?.text.toString()
                it.isSmsCodeFlag = llSms?.visibility == View.VISIBLE
                it.contryCode =
                    UserInfoSharedPreferences.getAppInfoString(
                        this,
                        UserInfoSharedPreferences.COUNTRY_CODE,
                        ""
                    )
                it.smsCode = identityEt?.text.toString()
            }
            // This runs last, so cardNum always ends up as either the stored ID number or the
            // trimmed typed one, and stored name and number win whenever both exist.
            if (!realNameInfo?.identityCardName.isNullOrEmpty() && !realNameInfo?.identityCardNum.isNullOrEmpty()) {
                it.cardNum = realNameInfo?.identityCardNum
                it.cardName = realNameInfo?.identityCardName
            } else {
                it.cardNum = userIdEt?.text.toString().trim { it <= ' ' }
                it.cardName = nameEt?.text.toString().trim { it <= ' ' }
            }
        }

        // Face verification runs with the chosen card number and name. On success, the nonce and
        // agreement number from its result go into the param before saving, and the loading dialog
        // shown above stays until the save response arrives.
        param.cardNum.let { cardNum ->
            param.cardName.let { cardName ->
                startFaceVerify(true, cardNum, cardName, "1") { success, msg, code, result ->
                    if (success) {
                        param.nonce = result?.openApiNonce
                        param.orderId = result?.agreementNo
                        authModel.saveIdentityInfo(param).observe(this) {
                            cancelDialog()
                            if (it.succeed()) {
                                // Posts AuthInfoEvent so that other subscribers can react to the
                                // new identity status.
                                EventBus.getDefault().post(AuthInfoEvent())
                                val intent = Intent(this, AccountSucceedActivity::class.java)
                                // The success screen gets the submitted name and ID as extras.
                                intent.putExtra("name", param.cardName)
                                intent.putExtra("identityNum", param.cardNum)
                                startActivity(intent)
                                tvError?.visibility = View.INVISIBLE
                                finish()
                            } else {
                                showErrorText(it.msg, canToast(it.code))
                            }
                        }
                    } else {
                        cancelDialog()
                        // A null failure code is treated as S_OK before canToast is checked, and
                        // F_UNKNOWN never counts as toastable.
                        showErrorText(
                            msg, (code ?: ResponseCode.S_OK).run { canToast(this) && code != ResponseCode.F_UNKNOWN }
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the background changes and the view stays clickable, so onViewClicked checks the
     * agreement again itself.
     */
    private fun setButtonEnable() {
        if (hasNameCard() && agreementChecked) {
            submitTv?.background = ContextCompat.getDrawable(this, R.drawable.button_point_bg)
        } else {
            submitTv?.background = ContextCompat.getDrawable(this, R.drawable.button_norml_bg)
        }
    }

    private fun setContent() {
        // Does nothing until a fetch has supplied realNameInfo.
        if (realNameInfo == null) return
        contentLl?.visibility = View.VISIBLE

        if (realNameInfo?.number.isNullOrEmpty()) {
            hasPhoneLl?.visibility = View.GONE
        } else {
            hasPhoneLl?.visibility = View.VISIBLE
            // The phone number is shown only masked through AccountStringUtils.phoneMask.
            phoneTv?.text =
                realNameInfo?.number?.let { mobileNumber ->
                    AccountStringUtils.phoneMask(
                        mobileNumber
                    )
                }
        }

        // Only when both stored name and number are non-empty are they shown masked and the inputs
        // hidden; this visibility pair is what hasNameCard treats as already filled.
        if (!realNameInfo?.identityCardName.isNullOrEmpty() && !realNameInfo?.identityCardNum.isNullOrEmpty()) {
            userIdEt?.visibility = View.GONE
            userIdTv?.visibility = View.VISIBLE
            nameEt?.visibility = View.GONE
            nameTv?.visibility = View.VISIBLE

            userIdTv?.text = realNameInfo?.identityCardNum?.let { cardNum ->
                AccountStringUtils.identityMask(
                    cardNum
                )
            }
            nameTv?.text = realNameInfo?.identityCardName?.let { cardName ->
                AccountStringUtils.nameMask(
                    cardName
                )
            }
        } else {
            userIdEt?.visibility = View.VISIBLE
            userIdTv?.visibility = View.GONE
            nameEt?.visibility = View.VISIBLE
            nameTv?.visibility = View.GONE
        }
        // Submit and the agreement row show only when authStatus is 0; a null identityInfo hides
        // them both.
        submitTv?.setVisibility(if (identityInfo?.authStatus == 0) View.VISIBLE else View.GONE)
        llCheckNew?.setVisibility(if (identityInfo?.authStatus == 0) View.VISIBLE else View.GONE)
    }

    /**
     * Errors appear inline in tvError, which the success path sets back to INVISIBLE.
     */
    private fun showErrorText(info: String, showToast: Boolean = false) {
        tvError?.visibility = View.VISIBLE
        tvError?.text = info
    }

    @OnClick(R.id.identitySendSmsTv, R.id.submitTv, R.id.ivBack)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivBack -> finish()

            R.id.identitySendSmsTv -> {
                // Opens the captcha; once it validates, an SMS is requested with the validated
                // token and the stored phone number, and it is skipped when either realNameInfo or
                // its number is null.
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this,
                    object : CaptchaListener {
                        override fun onReady() {
                        }
                        override fun onValidate(id: String, validated: String, message: String) {
                            // A zero delay posts the work onto the view's main-thread queue, so
                            // sms runs after the captcha callback has returned.
                            identityEt?.postDelayed({
                                realNameInfo?.let { realNameInfo ->
                                    realNameInfo.number?.let { number -> sms(validated, number) }
                                }
                            }, 0)
                        }
                        override fun onClose(closeType: Captcha.CloseType) {
                        }
                        override fun onError(code: Int, message: String) {
                        }
                    })
            }
            R.id.submitTv -> {
                // Guards the submit click, because the button's look does not block taps.
                if (agreementChecked) {
                    saveAuthInfo()
                } else {
                    toast("请阅读并同意实名目的")
                }
            }
        }
    }

    private fun sms(validate: String, phone: String) {
        // Sends the country code from shared preferences (default empty), the phone and the
        // captcha token; both outcomes dismiss the loading dialog, and only success starts the
        // countdown.
        authModel.sms(
            UserInfoSharedPreferences.getAppInfoString(
                this,
                UserInfoSharedPreferences.COUNTRY_CODE,
                ""
            ), phone, validate
        ).observe(this) {
            if (it.succeed()) {
                cancelDialog()
                mTimer?.start()
            } else {
                cancelDialog()
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }
}
