/*
 * Lets the user pick one account from a list to log in with, switch to, or restore, depending on
 * the integer "type" extra. createObserver sets the header texts for that type and starts
 * observing loginState, then loadData fills the shared list from intent extras or from the
 * userList LiveData. The adapter reads that same list instance. Selecting a row calls onClick,
 * which stops the auto-login countdown and then either starts a login chosen by loginWay or, when
 * switching, tears down the session and calls changeUser. In type 0, a 10-second countdown selects
 * the first account by itself.
 */
package os.imlive.main.ui.me.setting.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.param.SMSLoginParam
import os.imlive.main.data.model.AccountBean
import os.imlive.main.data.model.AccountList
import os.imlive.main.databinding.ActivityChooseUserBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.login.activity.dealWithLoginResponse
import os.imlive.main.ui.me.setting.adapter.ChooseUserAdapter
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.LoginViewModel

/**
 * 选择账号
 */
class ChooseUserActivity : BaseActivity1<BaseViewModel, ActivityChooseUserBinding>(),
    ChooseUserAdapter.onClickListener {

    /**
     * Missing extras default to empty strings, so the login calls always receive non-null values.
     */
    private val accessToken: String by lazy { intent.getStringExtra("accessToken") ?: "" }
    private val token: String by lazy { intent.getStringExtra("token") ?: "" }
    private val inviteRedpackCode: String by lazy { intent.getStringExtra("inviteRedpackCode") ?: "" }
    private val code: String by lazy { intent.getStringExtra("code") ?: "" }
    private val param: SMSLoginParam? by lazy { intent.getParcelableExtra("param") }
    /**
     * Defaults to -1 when absent, which matches no branch in loadData, createObserver or onClick,
     * so nothing is shown or triggered.
     */
    val type by lazy { intent.getIntExtra("type", -1) }
    /**
     * Chooses the login call in onClick: 0 quickLogin, 1 qqLogin, 2 wxLogin, 3 smsLogin. Any other
     * value, including the default -1, starts no login.
     */
    val loginWay: Int by lazy { intent.getIntExtra("loginWay", -1) }
    val accountList: ArrayList<AccountBean>? by lazy {
        // The safe cast gives null when the extra is absent or is not an ArrayList, and updateList
        // then leaves the list untouched.
        intent.getSerializableExtra("accountList") as? ArrayList<AccountBean>
    }
    val logoutList: ArrayList<AccountBean>? by lazy {
        intent.getSerializableExtra("logoutList") as? ArrayList<AccountBean>
    }

    // 类型 0（选择账号登录）时自动登录
    private val autoLogin by lazy { type == 0 }

    /**
     * The countdown job is cancelled by onClick and by its own completion block.
     */
    var autoLoginJob: Job? = null
    /**
     * Set by a manual click or by the countdown finishing, so the completion block selects an
     * account at most once.
     */
    var stopCountdown = false
    private var autoSelecting = false

    /**
     * This exact instance is handed to the adapter, so updateList clears and refills it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    var list: ArrayList<AccountBean> = arrayListOf()
    private lateinit var adapter: ChooseUserAdapter
    val loginViewModel: LoginViewModel by viewModels()

    private fun initRecyclerView() {
        mViewBind.rvVisit.layoutManager = LinearLayoutManager(this)
        // updateList calls notifyDataSetChanged on this lateinit adapter, so this must run before
        // loadData or the property access throws.
        adapter = ChooseUserAdapter(this, list, type)
        adapter.listener = this
        mViewBind.rvVisit.adapter = adapter
        // Adds 8dp above and below each row, which leaves 16dp between neighbouring rows.
        mViewBind.rvVisit.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                position: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, position, parent)
                outRect.top = DensityUtil.dp2px(8)
                outRect.bottom = DensityUtil.dp2px(8)
            }
        })
    }

    private fun loadData() {
        when (type) {
            0 -> {// 选择账号登录
                updateList(accountList)
                //自动登录
                startAutoLoginCountdown()
            }
            1 -> {// 切换的时候获取一次列表
                // Type 1 fills the list only when userList emits a succeeded result. Failed
                // results leave the list as it was.
                loginViewModel.userList.observe(this) {
                    if (it.succeed()) {
                        // Assumes data is an AccountList; any other type throws a
                        // ClassCastException.
                        val accounts = (it.data as AccountList).list
                        updateList(accounts)
                    }
                }
            }
            2 -> {// 恢复注销用户
                updateList(logoutList)
            }
        }
    }

    private fun logout(reason: String) {
        LiveVoiceManager.getInstance().onDestroyLiveVoice(this)
        loginViewModel.quitIM()
    }


    private fun startAutoLoginCountdown() {
        if (autoLogin) {
            // Counts down from 10, showing the remaining seconds on each tick, then selects the
            // first account through onClick.
            autoLoginJob = 10.countDownCoroutines(onTick = { seconds, _ ->
                mViewBind.htvCountDown.visibility = View.VISIBLE
                mViewBind.htvCountDown.text = "$seconds 秒后自动登录"
            }) {
                if (!stopCountdown) {
                    stopCountdown = true
                    autoLoginJob?.cancel()
                    // Requires the list to hold at least one account when the countdown ends.
                    autoSelecting = true
                    onClick(list[0].uid)
                    autoSelecting = false
                    MobAgent.pushRegisterMoreAutomaticClick(this)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateList(accountList: List<AccountBean>?) {
        accountList?.let {
            list.clear()
            list.addAll(it)
            adapter.notifyDataSetChanged()

            // Waits 200 ms after the refresh. With 5 or more rows it scrolls down 100dp over 800
            // ms, then 1000 ms later scrolls back up 100dp, ending at the original offset if both
            // scrolls complete.
            mViewBind.rvVisit.postDelayed({
                if (list.size >= 5) {
                    mViewBind.rvVisit.smoothScrollBy(0, 100.getDp(), LinearInterpolator(), 800)
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            mViewBind.rvVisit.smoothScrollBy(
                                0,
                                (-100).getDp(),
                                LinearInterpolator(),
                                800
                            )
                        },
                        1000
                    )
                }
            }, 200)
        }
    }

    override fun createObserver() {
        when (type) {
            0 -> {
                mViewBind.actvTitle.text = "选择账号"
                mViewBind.actvAction.text = "轻触选择要登录的账号"
                mViewBind.acivBack.visibility = View.GONE
                MobAgent.pushRegisterMoreBrowse(this)
            }
            1 -> {
                mViewBind.actvTitle.text = "切换账号"
                mViewBind.actvAction.text = "轻触选择切换账号"
            }
            2 -> {
                mViewBind.actvTitle.text = "恢复注销账号"
                mViewBind.actvAction.text = "轻触选择要恢复的账号"
            }
        }

        // The identity callback reacts only in two cases. Identity 1 in restore mode (type 2)
        // shows a welcome toast. Identity 11 in switch mode (type 1) destroys live voice, logs out
        // and clears the stored user info.
        loginViewModel.loginState.observe(this, {
            dealWithLoginResponse(it, true) { identity ->
                when (identity) {
                    1 -> {
                        if (2 == type) {
                            ToastUtils.show("欢迎回来")
                        }
                    }
                    11 -> {
                        if (1 == type) {
                            LiveVoiceManager.getInstance().onDestroyLiveVoice(this)
                            loginViewModel.logout()
                            FloatingApplication.getInstance().setUserInfo(null)
                        }
                    }
                }
            }
        })

        // Runs after the loginState observer is registered, so logins started by the type 0
        // countdown have their results handled.
        loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The back button is hidden for type 0 in createObserver, so only types 1 and 2 can leave
        // this way.
        mViewBind.acivBack.setOnClickListener {
            onBackPressed()
        }
        initRecyclerView()
    }

    override fun setStatusBar(IsInit: Int, isInit: Boolean) {
        immersionBar()
    }

    /**
     * 选择账号登录
     */
    override fun onClick(uid: Long) {
        // Setting the flag before cancelling keeps the countdown completion block from selecting a
        // second account.
        stopCountdown = true
        autoLoginJob?.cancel()

        when (type) {
            0,
            2 -> {
                when (loginWay) {
                    0 -> {
                        loginViewModel.quickLogin(
                            this,
                            accessToken,
                            token,
                            inviteRedpackCode,
                            uid
                        )  // 一键登录
                    }
                    1 -> {
                        loginViewModel.qqLogin(
                            this,
                            accessToken,
                            inviteRedpackCode,
                            uid
                        )
                    }
                    2 -> {
                        loginViewModel.wxLogin(this, code, inviteRedpackCode, uid)
                    }
                    3 -> {
                        // SMS login needs the parcelled param; when it is absent, no login is
                        // started.
                        param?.let {
                            loginViewModel.smsLogin(
                                this,
                                it.mCountryCode,
                                it.mPhone,
                                it.mSMSCode,
                                it.mInviteRedpackCode,
                                uid
                            )
                        }
                    }
                }
                // Fires for manual type 0 selections only, not the one made by the countdown's
                // completion block.
                if (type == 0 && !autoSelecting) {
                    MobAgent.pushSpendMoreManualClick(this)
                }
            }
            1 -> {
                // logout ignores its argument and only destroys live voice and quits IM.
                // changeUser is then posted to the main thread 100 ms later, so it runs after
                // those calls have returned.
                logout("")
                Handler(Looper.getMainLooper()).postDelayed({
                    loginViewModel.changeUser(this, uid)
                }, 100)
            }
        }
    }
}
