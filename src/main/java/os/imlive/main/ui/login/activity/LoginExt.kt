/*
 * Routes server responses on account lookup and login to the next step. That step is one of:
 * picking among several accounts, restoring or permanently deleting a deactivated account, logging
 * in directly, or opening the main or profile-fill screen. checkAccountResult and
 * dealWithAccountList pass account lists to goChooseUserPage, which either opens
 * ChooseUserActivity or hands a uid to the caller's dealLogin. Both dealWithLoginResponse variants
 * delegate to handleLoginResponse with their own loading hooks, so BaseActivity screens and
 * ChooseUserActivity share one state switch. The top-level counter oneClickAuth is shared by every
 * caller for the life of the process.
 */
package os.imlive.main.ui.login.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ViewUtils
import os.imlive.framework.config.Framework
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.LogoutParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.LoginResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.AccountBean
import os.imlive.main.data.model.AccountList
import os.imlive.main.kt.generateSDKUserNick
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.isNotNull
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.setting.activity.ChooseUserActivity
import os.imlive.main.vm.ChatViewModel
import os.imlive.main.vm.LoginViewModel

/**
 * Hides the dialog, then picks a toast by how many accounts came back and passes the list to
 * goChooseUserPage. A failed response or null data only shows the server message.
 */
fun <T : BaseActivity> T.checkAccountResult(
    type: String,
    response: BaseResponse<AccountList<AccountBean>>,
    applyIntentParam: (Intent) -> Unit,
    dealLogin: (Long) -> Unit
) {
    cancelDialog()
    if (response.succeed() && response.data != null) {
        val accountList = response.data.list
        // A null list counts as zero, so it ends at the re-register toast with no navigation.
        val size = accountList?.size ?: 0
        if (size != 0) {
            if (size != 1) {
                toast("已注销，请选择登录其他账号")
                // With more than one account, goChooseUserPage opens the chooser screen.
                goChooseUserPage(this,response.data.list,applyIntentParam,dealLogin)
               return
            }
            toast("已注销，并为您登录关联的账号")
            // With exactly one account, goChooseUserPage skips the chooser and calls dealLogin
            // with that account's uid.
            goChooseUserPage(this,response.data.list,applyIntentParam,dealLogin)
           return
        }
        toast("已注销，请重新注册")
        return
    }
    ToastUtils.showToast(response.msg)
}

/**
 * Handles an account lookup by code. F_NEED_REG calls dealLogin(0L), the same uid goChooseUserPage
 * passes when no account is known. Any code other than S_OK shows the server message. S_OK with
 * null data does nothing beyond hiding the dialog.
 */
fun <T : BaseActivity> T.dealWithAccountList(
    type: String,
    response: BaseResponse<AccountList<AccountBean>>,
    applyIntentParam: (Intent) -> Unit,
    dealLogin: (Long) -> Unit,
   applyLogoutParam: (LogoutParam) -> Unit
) {
    cancelDialog()
    when (response.code) {
        ResponseCode.S_OK -> {
            if (response.data != null) {
                when {
                    // logoutList takes priority, so when both lists are present only the
                    // restore-or-delete dialog appears.
                    response.data.logoutList.isNotNull() -> {
                        val cancel = getString(R.string.cancel)
                        // The ok button restores the account. The other button opens a second
                        // confirmation whose other button fills a new LogoutParam through
                        // applyLogoutParam and passes its fields to LoginViewModel.logoutAccount.
                        showCommDialog(
                            contentString = "该账号已注销，是否恢复账号？",
                            cancelString = cancel,
                            okString = "恢复账号",
                            okListener = {
                                val list = response.data.logoutList as ArrayList<AccountBean>
                                if (list.size == 1) {
                                    // A single restorable account logs in directly by its uid,
                                    // without the chooser.
                                    dealLogin(list[0].uid)
                                } else {
                                    // For several restorable accounts, the chooser gets type 2,
                                    // autoLogin false and the list under "logoutList" rather than
                                    // the "accountList" key goChooseUserPage uses.
                                    val intent = Intent(this, ChooseUserActivity::class.java)
                                    applyIntentParam(intent)
                                    intent.putExtra("autoLogin", false)
                                    intent.putExtra("type", 2)
                                    intent.putExtra("logoutList", list)
                                    // The qualified this is needed because a plain intent inside
                                    // this lambda would name the new local Intent, not the
                                    // activity's.
                                    this@dealWithAccountList.intent.getStringExtra("popoUrl")?.let { url ->
                                        intent.putExtra("popoUrl", url)
                                    }
                                    startActivity(intent)
                                }
                            },
                            otherString = "永久注销",
                            otherListener = {
                                val cancel1 = getString(R.string.cancel)
                                showCommDialog(
                                    contentString = "永久注销将无法恢复",
                                    cancelString = cancel1,
                                    okString = "再想想",
                                    otherString = "确认注销",
                                    otherListener = {
                                        showDialog()
                                        val param = LogoutParam()
                                        applyLogoutParam(param)
                                        viewModels<LoginViewModel>().value.logoutAccount(
                                            param.accessToken,
                                            param.QQToken,
                                            param.appId,
                                            param.code,
                                            param.contryCode,
                                            param.phoneNum,
                                            param.smsCode,
                                            param.token,
                                            param.type
                                        ).observe(this@dealWithAccountList) {
                                            // Runs each time the LiveData from logoutAccount
                                            // emits, closing the loading dialog opened before the
                                            // call. Observing with the activity as owner ties it
                                            // to that activity's lifecycle.
                                            cancelDialog()
                                            toast(it.msg)
                                        }
                                    }
                                )
                            }
                        )
                    }
                    else -> {
                        // The list may be null here, in which case goChooseUserPage calls
                        // dealLogin(0L).
                        goChooseUserPage(this,response.data.list,applyIntentParam,dealLogin)
                    }
                }
            }
        }
        ResponseCode.F_NEED_REG -> {
            dealLogin(0L)
        }
        else -> {
            ToastUtils.showToast(response.msg)
        }
    }
}

/**
 * Opens the chooser only for more than one account; otherwise it calls dealLogin. For example, [a]
 * gives dealLogin(a.uid), while an empty or null list gives dealLogin(0L).
 */
private fun <T : BaseActivity> goChooseUserPage(
    activity: T,
    accountList: List<AccountBean>?,
    applyIntentParam: (Intent) -> Unit,
    dealLogin: (Long) -> Unit
) {
    when {
        accountList != null && accountList.size > 1 -> {
            val intent = Intent(activity, ChooseUserActivity::class.java)
            applyIntentParam(intent)
            // The cast selects the Serializable putExtra overload for the "accountList" key.
            intent.putExtra("accountList", accountList as java.util.ArrayList<AccountBean>)
            activity.intent.getStringExtra("popoUrl")?.let { url ->
                intent.putExtra("popoUrl", url)
            }
            activity.startActivity(intent)
        }
        else -> {
            val uid = if(accountList != null) {
                if(accountList.size == 1) accountList[0].uid else 0L
            } else 0L
            dealLogin(uid)
        }
    }
}

// Count of failed one-click login attempts; reset after a successful login
var oneClickAuth = 0

/**
 * Entry point for BaseActivity screens, which maps the handler's loading hooks to cancelDialog and
 * showDialogWith("").
 */
fun <T : BaseActivity> T.dealWithLoginResponse(
    response: LoginResponse,
    isFromRegisterWay: Boolean = false,
    callback: ((Int) -> Unit)? = null
) {
    handleLoginResponse(this,response,isFromRegisterWay,callback,{cancelDialog()},{showDialogWith("")})
}

/**
 * Switches on response.state. State 1 navigates to MainActivity and state 5 to FillInfoActivity.
 * States 2, 3 and 4 only toast, state 6 counts one-click failures and state 11 only notifies. Any
 * other state only hides loading.
 */
private fun handleLoginResponse(
    activity: AppCompatActivity,
    response: LoginResponse,
    isFromRegisterWay: Boolean,
    callback: ((Int) -> Unit)?,
    cancelLoading:() -> Unit,
    showLoading:() -> Unit
) {
    cancelLoading()
    when (response.state) {
        1 -> {
            // The callback receives state 1 before any navigation starts.
            oneClickAuth = 0
            callback?.let { it(response.state) }
            FloatingApplication.getInstance().addAlias()
            val config = Framework.configurator
            val nickName = generateSDKUserNick()
            println("tlog nickname is $nickName")
            // The tracking uid is set to the generated nickname, which println also writes to
            // standard output.
            config.setTencentClsInfoUid(nickName)
            // On the registration path, loading shows for 500 ms before MainActivity opens, and
            // cancelLoading runs again inside the delayed block to close it.
            if (isFromRegisterWay) {
                showLoading()
                ViewUtils.runOnUiThreadDelayed({
                    cancelLoading()
                    val intent = MainActivity.newIntent(activity)
                    activity.intent.getStringExtra("popoUrl")?.let { url ->
                        intent.putExtra("popoUrl", url)
                    }
                    activity.startActivity(intent)
                }, 500)
            } else {
                val intent = MainActivity.newIntent(activity)
                activity.intent.getStringExtra("popoUrl")?.let { url ->
                    intent.putExtra("popoUrl", url)
                }
                activity.startActivity(intent)
            }
            // This line runs at once rather than after the delay, so on the registration path
            // contacts are fetched and the login pages finish before MainActivity starts.
            activity.viewModels<ChatViewModel>().value.fetchAllContacts()
            finishLoginPage()
        }
        2 -> {
            FloatingApplication.getInstance().showToast(response.msg)
        }
        3 -> {
            FloatingApplication.getInstance().showToast(R.string.at_least_one_login_way)
        }
        // For state 5, FillInfoActivity receives the IM settings, user and token when loginData is
        // present, and only registerInfo otherwise. The login pages finish in both cases.
        5 -> {
            if (response.loginData != null) {
                activity.startActivity(
                    FillInfoActivity.newIntent(
                        activity,
                        response.registerInfo,
                        response.loginData.imSettings, response.loginData.fullUser,
                        response.loginData.token
                    )
                )
                finishLoginPage()
            } else {
                activity.startActivity(FillInfoActivity.newIntent(activity, response.registerInfo))
                finishLoginPage()
            }
        }
        4 -> {
            FloatingApplication.getInstance().showToast(R.string.wechat_uninstall)
        }
        6 -> {
            // The counter is not reset here. The first two state-6 responses show the server
            // message, and the third makes it 3, which is greater than 2, so the callback gets 6
            // and the fixed toast appears. Every later one does the same until a state-1 response.
            oneClickAuth++
            if (oneClickAuth > 2) {
                callback?.let { it(response.state) }
                FloatingApplication.getInstance().showToast("一键登录验证失败，请使用验证码登录")
            } else {
                FloatingApplication.getInstance().showToast(response.msg)
            }
        }
        // State 11 only notifies the callback and shows nothing.
        11 -> {
            callback?.let { it(response.state) }
        }
    }
}

/**
 * Looks activities up in the application registry rather than using the caller, so it also works
 * from ChooseUserActivity. A page with no tracked instance is skipped by the null-safe let.
 */
fun finishLoginPage() {
    FloatingApplication.getInstance().getActivity(LoginActivity::class.java)?.let {
        it.finish()
    }
    FloatingApplication.getInstance().getActivity(PhoneSMSLoginActivity::class.java)?.let {
        it.finish()
    }
}

/**
 * 登录跳转-从选择账号页面
 */
fun ChooseUserActivity.dealWithLoginResponse(
    response: LoginResponse,
    isFromRegisterWay: Boolean = false,
    callback: ((Int) -> Unit)? = null
) {
    // Gives the same handling to ChooseUserActivity, using its dismissLoading and showLoading("")
    // as the loading hooks.
    handleLoginResponse(this,response,isFromRegisterWay,callback,{dismissLoading()},{showLoading("")})
}
