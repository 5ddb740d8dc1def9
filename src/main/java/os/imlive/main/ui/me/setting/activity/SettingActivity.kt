/*
 * Runs the settings screen. It loads saved flags from UserInfoSharedPreferences into the location
 * and floating-window switches, and writes them back after the matching user request answers. It
 * also shows the cache size and version status, routes taps to other screens, and uses one shared
 * CommDialog to confirm cache clearing, sign-out and the notification prompt. The base class
 * drives three steps: initViews sets up the switches and one-off prompts, loadData fills in the
 * cache size and starts the version check, and onResume refreshes the phone-binding row.
 * checkVersion fills mVersionInfo, and the version-row tap reads it later.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.OnClick

import me.hgj.jetpackmvvm.util.startActivity

import org.greenrobot.eventbus.EventBus

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.param.UpdatePrivacyParam
import os.imlive.main.data.model.VersionInfo
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.ClearCacheSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.debug.DebugActivity
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.ui.widget.LoadingDialog
import os.imlive.main.ui.widget.SlideSwitch
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.ui.widget.dialog.VersionDialog
import os.imlive.main.util.CacheUtil
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DateUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.NotificationUtils
import os.imlive.main.vm.LoginViewModel
import os.imlive.main.vm.MiscViewModel
import os.imlive.main.vm.UserViewModel

class SettingActivity : BaseActivity() {

    /**
     * Each view is found on first access and then cached, so it must not be read before the layout
     * from getLayoutID is in place; a null found at that point would be kept. The nullable types
     * let every use go through ?. and skip a missing view.
     */
    private val cacheNumTv: AppCompatTextView? by lazy { findViewById(R.id.tv_cacheNum) }
    private val switchLocation: SlideSwitch? by lazy { findViewById(R.id.swtich_location) }
    private val iconNew: HTextView? by lazy { findViewById(R.id.iconNew) }
    private val tvCheckVersion: AppCompatTextView? by lazy { findViewById(R.id.tvCheckVersion) }
    private val accountStateImg: AppCompatImageView? by lazy { findViewById(R.id.accountStateImg) }
    private val accountTv: AppCompatTextView? by lazy { findViewById(R.id.accountTv) }
    private val tvSayHi: AppCompatTextView? by lazy { findViewById(R.id.tvSayHi) }
    private val viewSayHiLine: View? by lazy { findViewById(R.id.viewSayHiLine) }
    private val switchBtn: SlideSwitch? by lazy { findViewById(R.id.swtich_btn) }
    /**
     * Created on first need and then reused by the clear-cache, sign-out and notification dialogs,
     * so only one of them is shown at a time through this instance.
     */
    private var commDialog: CommDialog? = null
    /**
     * Stays null until a version check succeeds with data; the version-row tap opens VersionDialog
     * only when this is non-null with isUpdate true.
     */
    private var mVersionInfo: VersionInfo? = null

    private val loginViewModel: LoginViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val mMiscViewModel: MiscViewModel by viewModels()

    /**
     * Shows a LoadingDialog, then observes the fetch with this activity as lifecycle owner. On
     * success with data, isUpdate true shows the iconNew badge and the returned version string;
     * otherwise the badge is hidden and a fixed status text is set. On failure the response
     * message is toasted. The loading dialog is dismissed after either branch.
     */
    private fun checkVersion() {
        val dialog = LoadingDialog()
        dialog.show(supportFragmentManager, "SettingActivity")
        mMiscViewModel.fetchVersionInfo().observe(this, { responseResult ->
            if (responseResult.succeed()) {
                // A failed response skips this assignment, so a value from an earlier check is
                // kept.
                mVersionInfo = responseResult.data
                if (mVersionInfo != null) {
                    if (mVersionInfo?.isUpdate == true) {
                        iconNew?.visibility = View.VISIBLE
                        tvCheckVersion?.text = mVersionInfo?.version
                    } else {
                        iconNew?.visibility = View.GONE
                        tvCheckVersion?.text = "已是最新版本"
                    }
                }
            } else {
                responseResult.msg.toast()
            }
            dialog.dismiss()
        })
    }


    /**
     * isClose is true when the switch slides to off. The event is sent and CLOSE_FLOAT_WINDOW is
     * stored only if the request succeeds and its data is exactly true. Any other result leaves
     * the stored flag as it was, so the switch shows the old state the next time initViews reads
     * it.
     */
    private fun closeFloatWindowOperation(isClose: Boolean) {
        userViewModel.updateFloatWindow(isClose).observe(this, { responseResult ->
            if (responseResult.succeed() && true == responseResult.data) {
                EventBus.getDefault().post(LiveMiniViewStatusEvent(1))
                UserInfoSharedPreferences.setAppInfoBoolean(
                    this,
                    UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW,
                    isClose
                )
            }
        })
    }

    /**
     * The observer stores SHOW_LOCATION only when the request succeeds, so a failed request leaves
     * the local flag as it was.
     */
    private fun locationOperation(isOpen: Boolean) {
        val updatePrivacyParam = UpdatePrivacyParam()
        updatePrivacyParam.setShowLocation(isOpen)
        userViewModel.updatePrivacy(updatePrivacyParam).observe(this, { responseResult ->
            if (responseResult.succeed()) {
                UserInfoSharedPreferences.setAppInfoBoolean(
                    this,
                    UserInfoSharedPreferences.SHOW_LOCATION,
                    isOpen
                )
            }
        })
    }

    /**
     * SHOW_LOCATION defaults to true and CLOSE_FLOAT_WINDOW defaults to false, so a fresh install
     * shows both switches on.
     */
    override fun initViews() {
        val showLocation =
            UserInfoSharedPreferences.getAppInfoBoolean(
                this,
                UserInfoSharedPreferences.SHOW_LOCATION,
                true
            )
        switchLocation?.setState(showLocation)
        switchLocation?.setSlideListener(object : SlideSwitch.SlideListener {
            override fun close() {
                locationOperation(false)
            }

            override fun open() {
                locationOperation(true)
            }
        })
        val isCloseFloatWindow =
            UserInfoSharedPreferences.getAppInfoBoolean(
                this,
                UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW,
                false
            )
        // The stored flag means "closed", so the switch shows its opposite. For example, a stored
        // true draws the switch off, and sliding it on calls closeFloatWindowOperation(false).
        switchBtn?.setState(!isCloseFloatWindow)
        switchBtn?.setSlideListener(object : SlideSwitch.SlideListener {
            override fun close() {
                closeFloatWindowOperation(true)
            }

            override fun open() {
                closeFloatWindowOperation(false)
            }
        })

        // Runs only while notifications are disabled, and at most once per day (see below).
        showOpenMessageNoticeDialog()

        changeTitle()//修改标题

        showSayHiTv()

        showTestTv()
    }

    override fun getLayoutID(): Int = R.layout.activity_setting

    override fun initVariables(bundle: Bundle?) {

    }

    /**
     * getCacheSize gives display text for the cache label; the clear-cache tap uses the numeric
     * getCacheSizeNum instead to test for zero.
     */
    override fun loadData() {
        val cacheSize: String = CacheUtil.getCacheSize(applicationContext)
        cacheNumTv?.text = cacheSize
        checkVersion()
    }

    /**
     * Sends every bound click to its target by view id. Most branches start another screen and
     * leave this one on the back stack.
     */
    @OnClick
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.idBtnBack -> finish()
            R.id.account_security -> {
                MobAgent.pushSettingAccountSecureClick(this)
                startActivity(Intent(this, AccountChildActivity::class.java))
            }
            R.id.lay_account -> {
                MobAgent.pushSetAccountOtherClick(this)
                startActivity(Intent(this, ChooseUserActivity::class.java).apply {
                    putExtra("type", 1)
                })
            }
            R.id.tvSayHi -> startActivity<SayHiConfigActivity>()
            R.id.openNooMessageNotice -> startActivity(Intent(this, MessageActivity::class.java))
            R.id.layoutAboutApp -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.layoutYouthPattern -> startActivity(
                Intent(
                    this, YouthModeMainActivity::class.java
                )
            )
            // A cache size of exactly 0 only shows a toast; any other size asks for confirmation
            // first.
            R.id.layoutClearCache -> {
                val cacheSize: Long = CacheUtil.getCacheSizeNum(applicationContext)
                if (cacheSize == 0L) {
                    FloatingApplication.getInstance().showToast(R.string.cache_empty)
                } else {
                    showClearCacheDialog()
                }
            }
            R.id.mTvCheckVersion -> {
                // When isMultipleClicks(3000) returns true, the tap ends here with no action.
                if (CommonUtils.isMultipleClicks(3000)) {
                    return
                }
                if (mVersionInfo != null && mVersionInfo?.isUpdate == true) {
                    showVersionDialog()
                }
            }
            R.id.tv_test -> DebugActivity.startActivity(this)
            R.id.tv_sign_out -> {
                showSignOutDialog()
            }
            R.id.tvBlacklist -> {
                startActivity(Intent(this, BlacklistActivity::class.java))
            }
            R.id.idTvFeedBack -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }
            R.id.privacySetingTv -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this,
                        UrlConfig.getPrivacySetting()
                    )
                )
            }
        }
    }

    private fun changeTitle() {
    }

    /**
     * Delegates to logout(account) with an empty account argument.
     */
    private fun logout() {
        logout("")
    }

    /**
     * BIND_PHONE defaults to false, which shows the unbound icon, text and orange color. This runs
     * from onResume, so returning from an account screen redraws the row with the current flag.
     */
    private fun setPhoneState() {
        val bindPhone = UserInfoSharedPreferences.getAppInfoBoolean(
            this,
            UserInfoSharedPreferences.BIND_PHONE,
            false
        )
        if (bindPhone) {
            accountStateImg?.setImageResource(R.mipmap.bound)
            accountTv?.setText(R.string.safe_update)
            accountTv?.setTextColor(ContextCompat.getColor(this, R.color.black66))
        } else {
            accountStateImg?.setImageResource(R.mipmap.noboundphone)
            accountTv?.setText(R.string.not_bound_phone)
            accountTv?.setTextColor(ContextCompat.getColor(this, R.color.orange2))
        }

    }


    override fun onResume() {
        super.onResume()
        setPhoneState()
    }

    private fun showVersionDialog() {
        VersionDialog(this).showVersionDialog(mVersionInfo)
    }

    private fun showClearCacheDialog() {
        if (null == commDialog) commDialog = CommDialog(this)
        // ALLOW_LOCATION, SHOW_LOCATION and SHOW_LOCATION_DIALOG are read before the clear and
        // written back after it, so they keep their values across it. A key that was absent comes
        // back as false, except SHOW_LOCATION, which falls back to the true default of initViews.
        commDialog?.showDialogComm({ v ->
            val allowLocaltion = UserInfoSharedPreferences.getAppInfoBoolean(
                this,
                UserInfoSharedPreferences.ALLOW_LOCATION,
                false
            )//允许定位
            val isShowLocation = UserInfoSharedPreferences.getAppInfoBoolean(
                this,
                UserInfoSharedPreferences.SHOW_LOCATION,
                true
            )//显示位置
            val isShowLocationDialog =
                UserInfoSharedPreferences.getAppInfoBoolean(
                    this,
                    UserInfoSharedPreferences.SHOW_LOCATION_DIALOG,
                    false
                )//显示位置大弹窗
            CacheUtil.clearCache(applicationContext)
            val cacheSize: String = CacheUtil.getCacheSize(applicationContext)
            // The label is refreshed from a new size reading taken after clearCache returns.
            cacheNumTv?.text = cacheSize//清除缓存
            PromoviewDialogQueue.getInstance().onDestroy()
            ClearCacheSharedPreferences.clear(applicationContext)
            FloatingApplication.getInstance().showToast(R.string.clear_success)

            UserInfoSharedPreferences.setAppInfoBoolean(
                this,
                UserInfoSharedPreferences.ALLOW_LOCATION,
                allowLocaltion
            )
            UserInfoSharedPreferences.setAppInfoBoolean(
                this,
                UserInfoSharedPreferences.SHOW_LOCATION,
                isShowLocation
            )
            UserInfoSharedPreferences.setAppInfoBoolean(
                this,
                UserInfoSharedPreferences.SHOW_LOCATION_DIALOG,
                isShowLocationDialog
            )
            commDialog?.dismiss()
        }, R.string.sure_to_clear_cache, null, R.string.cancel, R.string.yes, R.string.no)
    }

    /**
     * Confirming logs out first; logout finishes the activity, and the shared dialog is dismissed
     * after that.
     */
    private fun showSignOutDialog() {
        if (null == commDialog) commDialog = CommDialog(this)
        commDialog?.showDialogComm(
            {
                logout()
                commDialog?.dismiss()
            },
            R.string.is_exit_login,
            null,
            R.string.cancel,
            R.string.yes,
            R.string.no
        )
    }


    /**
     * 显示是否开启消息推送的弹窗提示
     */
    private fun showOpenMessageNoticeDialog() {
        if (!NotificationUtils.isNotificationEnabled(this)) {
            val savedTime = AppConfigSharedPreferences.getAppInfoString(
                this,
                AppConfigSharedPreferences.NOTICE_TIME, ""
            )
            // NOTICE_TIME holds the date of the last prompt. A non-blank value that isToday
            // matches against the current date suppresses the prompt. For example, if it was shown
            // this morning, reopening the screen today skips it, and tomorrow it shows again.
            if (!savedTime!!.isBlank() && DateUtil.isToday(DateUtil.getCurrentDate(), savedTime)
            ) return
            // The date is saved before the dialog is shown, so dismissing or cancelling still
            // counts as today's prompt.
            AppConfigSharedPreferences.setAppInfoString(
                this,
                AppConfigSharedPreferences.NOTICE_TIME, DateUtil.getCurrentDate()
            )
            if (null == commDialog) commDialog = CommDialog(this)
            commDialog?.showDialogComm(
                {
                    commDialog?.dismiss()
                    NotificationUtils.gotoNotificationSetting(this)
                },
                R.string.msg_push_set_tips, null, R.string.cancel, R.string.go_set, R.string.setting_open_message_notice_dialog
            )
        }
    }


    /**
     * Both values are used only by showHideConfig: 10 taps in a row, each less than 1000 ms after
     * the previous one.
     */
    private val MAC_COUNT = 10 //点击次数
    private val INTERVAL = 1000L //点击次数之间的时间间隔(毫秒)

    private var lastClickTime: Long = 0
    private var clickCounter = 0

    private fun showTestTv() {
        findViewById<TextView>(R.id.tv_test)?.visibility = View.GONE
    }

    /**
     * A tap less than INTERVAL after the previous one adds to the counter; a slower tap resets it
     * to 1. At exactly MAC_COUNT the action receives the count and the counter goes back to 0. On
     * taps 6 through 9 a toast shows how many remain; for example, tap 7 reports 3. Tap 10 runs
     * the action and shows no toast.
     */
    private fun showHideConfig(action: (count: Int) -> Unit) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime < INTERVAL) {
            clickCounter++
        } else {
            clickCounter = 1
        }
        lastClickTime = currentTimeMillis
        if (clickCounter == MAC_COUNT) {
            action.invoke(clickCounter)
            clickCounter = 0
            return
        } else if (clickCounter > MAC_COUNT / 2) {
            val remainCount = MAC_COUNT - clickCounter
            val msg = "再点${remainCount}次，即可开启}"
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Clears the session through loginViewModel, opens LoginActivity with the given account, and
     * finishes this screen so back does not return here.
     */
    private fun logout(account: String) {
        loginViewModel.logout()
        startActivity(LoginActivity.newIntentWithAccount(this, account))
        finish()
    }

    /**
     * 是否显示Say Hi!相关控制
     */
    private fun showSayHiTv() {
        // Falls back to false when no user info is loaded, which hides both the row and its
        // divider.
        val isSayHi: Boolean =
            FloatingApplication.getInstance().userInfo?.isSayHi ?: false
        tvSayHi?.visibility = if (isSayHi) View.VISIBLE else View.GONE
        viewSayHiLine?.visibility = if (isSayHi) View.VISIBLE else View.GONE
    }
}
