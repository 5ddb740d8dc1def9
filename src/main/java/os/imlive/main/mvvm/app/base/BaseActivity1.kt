/*
 * Base activity for screens built on a BaseViewModel and a ViewBinding, adding shared lifecycle
 * work on top of BaseVmVbActivity. onCreate records the instance in FloatingApplication and sets
 * up the status bar, the optional gray layer and the title bar, and onDestroy removes the instance
 * again. Resume, pause and stop run analytics and a background warning only once the
 * SHOW_AGREEMENT preference has been saved as false. onSystemNotifyMessage is an EventBus
 * subscriber on the main thread. It turns SystemBroadcastEvent messages into dialogs or room
 * entry, but only in the instance that FloatingApplication reports as its current activity.
 */
package os.imlive.main.mvvm.app.base

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBinding

import com.umeng.analytics.MobclickAgent

import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.dialog.TipsDialog
import os.imlive.framework.ext.isNotTargetActivity
import os.imlive.framework.view.titlebar.TitleBar
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.event.SystemBroadcastEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.base.changeSecure
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.cancelKnockDialog
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.activity.InviteVoice1V1Activity
import os.imlive.main.ui.voice1v1.manage.AnchorMatchSuccessDialogManage
import os.imlive.main.ui.voice1v1.manage.InviteVoice1V1DialogManage
import os.imlive.main.ui.widget.ActivityHook
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AntiHijackingUtil
import os.imlive.main.util.BarrageStyleUtils
import os.imlive.main.util.GrayManager
import os.imlive.main.util.StatusBarUtil

/**
 *
 * base activity
 */
abstract class BaseActivity1<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {

    /**
     * Stays null when the layout has no view with id toolBar, or when that view is not a TitleBar,
     * because of the as? cast; callers must use ?. on it.
     */
    var titleBar: TitleBar? = null


    /**
     * 打开等待框
     */
    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    /**
     * 关闭等待框
     */
    override fun dismissLoading() {
        dismissLoadingExt()
    }

    /**
     * 创建LiveData数据观察者
     */
    override fun createObserver() {}

    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * Open so subclasses can replace or extend it. The left-button listener finishes the activity
     * only when the bar passes type as true; otherwise the click does nothing here.
     */
    open fun initTitleBar() {
        titleBar = findViewById<View>(R.id.toolBar) as? TitleBar
        titleBar?.setOnClickLeftListener(object : TitleBar.OnClickLeftListener {
            override fun leftOnClick(view: View, type: Boolean) {
                if (type) {
                    finish()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it acts ahead of all of the base class's setup.
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
        setStatusBar(resources.getColor(R.color.status_bar_color), true)

        // Paired with removeActivity in onDestroy, which runs before super.onDestroy.
        FloatingApplication.getInstance().addActivity(this)
        setScreenGray()
        // Runs last, after super.onCreate, so the toolBar lookup sees whatever content the base
        // class has already set.
        initTitleBar()
    }

    override fun onDestroy() {
        FloatingApplication.getInstance().removeActivity(this)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Analytics run only when SHOW_AGREEMENT reads false. A missing value reads as true, so
        // nothing is recorded until false has actually been saved. onResume and onStop use the
        // same gate.
        if (!AppConfigSharedPreferences.getAppInfoBoolean(
                this,
                AppConfigSharedPreferences.SHOW_AGREEMENT,
                true
            )
        ) {
            MobclickAgent.onPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, outside the agreement gate.
        changeSecure()
        if (!AppConfigSharedPreferences.getAppInfoBoolean(
                this,
                AppConfigSharedPreferences.SHOW_AGREEMENT,
                true
            )
        ) {
            MobclickAgent.onResume(this)
        }
    }

    /**
     * Defaults to false, so setScreenGray returns at once unless a subclass overrides this to
     * return true.
     */
    open fun needChangeGray(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        // p is called only when j returns false for this instance. This keeps the call from
        // repeating on each onStop/onStart cycle.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (!AppConfigSharedPreferences.getAppInfoBoolean(
                this,
                AppConfigSharedPreferences.SHOW_AGREEMENT,
                true
            )
        ) {
            // The toast shows only when all three checks, each given the application context,
            // return false.
            val checkActivity = AntiHijackingUtil.checkActivity(applicationContext)
            val home = AntiHijackingUtil.isHome(applicationContext)
            val reflectScreen = AntiHijackingUtil.isReflectScreen(applicationContext)
            if (!checkActivity && !home && !reflectScreen) {
                Toast.makeText(
                    applicationContext,
                    R.string.is_backstage,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    open fun setScreenGray() {
        if (!needChangeGray()) return
        // Both the subclass opt-in and indexGray == 1 are required; any other indexGray value
        // leaves the window unchanged. The layer is applied to the whole decorView.
        if (SwitchConfig.get().indexGray == 1) {
            GrayManager.getInstance().setLayerGrayType(window.decorView)
        }
    }

    open fun setStatusBar(@ColorInt color: Int, dark: Boolean) {
        StatusBarUtil.setStatusBarMode(this, true, color, false)
    }

    /**
     * 系统消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSystemNotifyMessage(chatMessageEvent: SystemBroadcastEvent) {
        // Handled only when this instance is the same object FloatingApplication reports as
        // current, so any other instance receiving the event ignores it.
        val topActivity = FloatingApplication.getInstance().activity
        if (topActivity === this) {
            when (chatMessageEvent.type) {
                // knock request accepted
                7 -> {
                    val roomKnockAgree = chatMessageEvent.roomKnockAgree
                    // The callback chooses the path. When checkState is true, the user confirms in
                    // a CommDialog before entering. When it is false, the knock dialog is
                    // cancelled and the room opens at once. Both paths start LiveVoiceRoomActivity
                    // from topActivity with the event's unRoomId.
                    checkRoomState(
                        -1L,
                        true,
                        true,
                        false,
                        "房间“" + roomKnockAgree.roomName + "”已通过您的敲门申请",
                        "敲门提示",
                        "进入房间",
                        "忽略"
                    ) { checkState ->
                        if (checkState) {
                            val sureTipsDialog = CommDialog(this)
                            sureTipsDialog.showDialogComm(
                                { v ->
                                    cancelKnockDialog()
                                    LiveVoiceRoomActivity.realStart(
                                        topActivity,
                                        roomKnockAgree.unRoomId!!,
                                        true,
                                        null,
                                        null
                                    )
                                    sureTipsDialog.dismiss()
                                },
                                "房间“" + roomKnockAgree.roomName + "”已通过您的敲门申请",
                                { v -> sureTipsDialog.dismiss() },
                                "忽略",
                                "进入房间",
                                "敲门提示"
                            )
                        } else {
                            cancelKnockDialog()
                            LiveVoiceRoomActivity.realStart(
                                topActivity,
                                roomKnockAgree.unRoomId!!,
                                true,
                                null,
                                null
                            )
                        }
                    }
                }
                // barrage style change
                9 -> {
                    // Destructures styleChange into its first two components, which
                    // BarrageStyleUtils then applies to this activity.
                    val (type, headColor) = chatMessageEvent.styleChange
                    BarrageStyleUtils.getInstance()
                        .getDateChange(this, type, headColor)
                }
                // 1v1 voice invitation
                10 -> if (topActivity.isNotTargetActivity(
                        BelovedCallingActivity::class.java.name,
                        InviteVoice1V1Activity::class.java.name
                    )
                ) {
                    // Reached only when isNotTargetActivity returns true for topActivity against
                    // both the BelovedCallingActivity and InviteVoice1V1Activity names.
                    InviteVoice1V1DialogManage.getInstance()
                        .showDialog(chatMessageEvent.chatInviteVoiceBean, this)
                }
                // anchor matching succeeded
                11 -> if (topActivity.isNotTargetActivity(
                        BelovedCallingActivity::class.java.name
                    )
                ) {
                    // Same kind of gate as type 10, but checked against BelovedCallingActivity
                    // alone.
                    AnchorMatchSuccessDialogManage.getInstance()
                        .showDialog(chatMessageEvent.heartbeatLineBean, this)
                }
                // broadcast tips
                12 -> {
                    // Outside touches, the close icon and the cancel button are all turned off,
                    // leaving confirm as the only way out; the text comes from the event.
                    TipsDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setShowCloseIv(false)
                        .setTitle(os.imlive.main.kt.getString(R.string.global_tips))
                        .setTips(chatMessageEvent.text)
                        .setShowCancelBtn(false)
                        .setCloseClickSure(true)
                        .setSureStr(os.imlive.main.kt.getString(R.string.confirm))
                        .show(this)
                }
                else -> {}
            }
        }
    }
}
