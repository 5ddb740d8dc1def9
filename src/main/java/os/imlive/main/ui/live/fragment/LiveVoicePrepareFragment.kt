/*
 * Drives the screen shown before going live in a voice room. It shows a room background, decides
 * whether to enter an existing room or create a new one, and starts the push stream after
 * permission and room-state checks. State is shared through the activity-scoped view model:
 * roomCurrent, the default* values and identityInfo are filled by checkLocal,
 * requestRoomConfigList, fetchIdentityInfo and EventBus updates, and the click handlers read them.
 * createObserver binds the layout, starts observing roomCurrent and then loads room data, so it
 * must run before any click. EventBus registration in onCreate and unregistration in onDestroy
 * limit room-edit events to the fragment's lifetime.
 */
package os.imlive.main.ui.live.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.MyRoomBasic
import os.imlive.main.data.model.event.MyRoomBasicUpdateEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.databinding.LiveVoicePrepareFragmentBinding
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.checkLivePermission
import os.imlive.main.kt.liveAgreementVerify
import os.imlive.main.kt.load
import os.imlive.main.kt.loadRes
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.CreateRoomActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity
import os.imlive.main.ui.me.setting.activity.RealNameActivity
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.GsonTools
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PermissionUtils

/**
 * 直播开播准备页面fragment
 */
class LiveVoicePrepareFragment :
    BaseFragment1<LiveVoicePrepareVM, LiveVoicePrepareFragmentBinding>() {

    /**
     * Scoped to the host activity, so room data posted here is shared with the activity and its
     * other fragments. mViewModel is used only for the livePrepare and roomConfigList requests.
     */
    private val activityViewModel: LiveVoicePrepareVM by activityViewModels()

    /**
     * Starts true and is switched by onVisibleToUser and onInvisibleToUser.
     */
    var visibleToUser: Boolean = true

    companion object {
        /**
         * Attaches an empty arguments Bundle, because the fragment reads no arguments.
         */
        fun newInstance(): LiveVoicePrepareFragment {
            val args = Bundle()
            val fragment = LiveVoicePrepareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
        super.createObserver()
        // These layout variables must be set before the layout can route taps into Click.
        mViewBind.vmActivity = activityViewModel
        mViewBind.click = Click()

        // The background is chosen in this order: the current room's bg URL, then the cached
        // defaultRoomBg, then the bundled default image. For example, if room is null and
        // defaultRoomBg is empty, the mipmap is loaded.
        activityViewModel.roomCurrent.observe(this) { room ->
            if (room == null || room.bg?.bgUrl.isNullOrEmpty()) {
                if (activityViewModel.defaultRoomBg.value.isNullOrEmpty()) {
                    mViewBind.sdvBg.loadRes(R.mipmap.icon_default_live_prepare_bg)
                } else {
                    mViewBind.sdvBg.load(activityViewModel.defaultRoomBg.value ?: "")
                }
            } else {
                mViewBind.sdvBg.load(room.bg?.bgUrl ?: "")
            }
        }
        // 先本地缓存，无缓存时拉取网络
        checkLocal()
        // 身份校验
        activityViewModel.fetchIdentityInfo(mActivity)
    }

    override fun onVisibleToUser() {
        visibleToUser = true
    }

    override fun onInvisibleToUser() {
        visibleToUser = false
    }

    /**
     * 页面点击事件
     */
    inner class Click {
        /**
         * pos comes from the layout binding: 0 goes back, 1 opens the choose page, 2 enters or
         * creates a room, and 3 goes live.
         */
        fun click(pos: Int) {
            when (pos) {
                // 切换到选择页面
                1 -> {
                    activityValid(mActivity) {
                        (mActivity as? LiveVoicePrepareActivity)?.showChooseFragment()
                    }
                }
                // 返回
                0 -> {
                    activityValid(mActivity) {
                        mActivity.finish()
                    }
                }
                // Enters the current or cached room, or starts room creation when neither exists.
                2 -> {
                    initDataPrepare()
                }
                // 开播
                3 -> {
                    activityValid(mActivity) {
                        if (PermissionUtils.hasLivePermission(mActivity)) {
                            // The cancel label is read from a string resource by its raw id.
                            val cancelText = getString(R.string.live_voice_prepare_cancel)
                            // The go-live request runs only inside the callback. checkRoomState
                            // receives room -1 and dialog texts asking whether to leave the
                            // current room and go live.
                            mActivity.checkRoomState(
                                room = -1L,
                                true,
                                true,
                                content = "是否立即退出房间并开播",
                                title = "开播",
                                confirmText = "立即开播",
                                cancelText = cancelText,
                                onStart = {
                                    HideConfigUtil.getInstance().init(mActivity) {
                                        // The loading indicator shown here is dismissed after
                                        // every response, whether or not it succeeded.
                                        showLoading()
                                        val data = mViewModel.livePrepare()
                                        data.observe(mActivity) {
                                            if (it.succeed()) {
                                                val livePrepare = it.data
                                                // If the request succeeds but returns null data,
                                                // nothing navigates and only the loading indicator
                                                // is dismissed.
                                                if (livePrepare != null) {
                                                    // LivePushActivity receives the prepare result under
                                                    // the "livePrepare" extra. The prepare activity is
                                                    // then finished, so it does not stay in the back
                                                    // stack.
                                                    mActivity.startActivity(
                                                        Intent(
                                                            mActivity,
                                                            LivePushActivity::class.java
                                                        ).putExtra(
                                                            "livePrepare",
                                                            livePrepare
                                                        )
                                                    )
                                                    mActivity.finish()
                                                }
                                            } else {
                                                // A failure shows a toast only when canToast allows
                                                // it for that code.
                                                if (it.code.canToast()) {
                                                    toast(it.msg)
                                                }
                                            }
                                            dismissLoading()
                                        }
                                    }
                                })
                        } else {
                            // Without live permission, only the permission check runs. Its
                            // callback is empty, so going live takes another tap.
                            checkLivePermission(mActivity) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This request code is used for CreateRoomActivity and for the identity screens, and
     * onActivityResult reacts to it.
     */
    private val requestCode = 1

    /**
     * This runs after the live agreement is verified. A loaded network room is entered first.
     * Otherwise a cached defaultUnRoomId other than 0 is entered. With neither, a room is created,
     * but only if judgeIdentity passes. For example, roomCurrent null and defaultUnRoomId 0 leads
     * to CreateRoomActivity.
     */
    private fun initDataPrepare() {
        mActivity.liveAgreementVerify {
            activityValid(mActivity) {
                if (activityViewModel.roomCurrent.value == null) {
                    if ((activityViewModel.defaultUnRoomId.value ?: 0L) == 0L) {
                        //去创建房间
                        if (judgeIdentity()) {
                            val intent = Intent(mActivity, CreateRoomActivity::class.java)
                            intent.putExtra("roomNameNum", "")
                            startActivityForResult(intent, requestCode)
                        }
                    } else {
                        entryRoom(activityViewModel.defaultUnRoomId.value ?: 0L)
                    }
                } else {
                    // A missing unRoomId falls back to 0.
                    entryRoom(activityViewModel.roomCurrent.value?.unRoomId ?: 0)
                }
            }
        }
    }

    //进入房间
    private fun entryRoom(roomId: Long) {
        // Before the room opens, this stores a per-user flag under a key with the uid appended,
        // recording that a room was started from this page.
        AppConfigSharedPreferences.setAppInfoBoolean(
            mActivity,
            AppConfigSharedPreferences.ROOM_PREPARE_START + UserManager.getInstance().myUid,
            true
        )
        MobAgent.pushClickAnchor(mActivity, roomId)
        // The room opens only when the HideConfigUtil init callback runs.
        HideConfigUtil.getInstance().init(mActivity) {
            LiveVoiceRoomActivity.start(mActivity, roomId)
        }
    }

    /**
     * 是否满足创建
     */
    private fun judgeIdentity(): Boolean {
        // If identity info has not arrived yet, this shows a toast, triggers a refetch and returns
        // false. The user has to tap again once the info has loaded.
        val value = if (activityViewModel.identityInfo.value == null) {
            FloatingApplication.getInstance().showToast("未获取到认证信息")
            activityViewModel.fetchIdentityInfo(mActivity)
            return false
        } else {
            activityViewModel.identityInfo.value
        }
        // authStatus 1 is the only passing value. Any other status shows the dialog and returns
        // false.
        if (value != null && value.authStatus == 1) {//已通过
            return true
        } else {
            val dialog = CommDialog(mActivity)
            // The dialog texts are passed as raw string resource ids.
            dialog.showDialogComm({
                dialog.dismiss()
                var toActivity: Class<*> = RealNameActivity::class.java
                var intent: Intent? = null
                // With no stored phone (an empty string), the user is sent to BindPhoneActivity
                // with isContinue set to true. Otherwise the user goes to RealNameActivity. Both
                // return through requestCode.
                if (UserInfoSharedPreferences.getAppInfoString(
                        mActivity,
                        UserInfoSharedPreferences.PHONE, ""
                    ) == ""
                ) {
                    toActivity = BindPhoneActivity::class.java
                    intent = Intent(mActivity, toActivity)
                    intent.putExtra("isContinue", true)
                } else {
                    intent = Intent(mActivity, toActivity)
                }
                startActivityForResult(intent, requestCode)
            }, R.string.live_voice_prepare_judge_identity, null, R.string.live_setting_judge_identity, R.string.live_setting_auth_status, R.string.live_push_reconnect_fail_dialog_2)
        }
        return false
    }

    //获取房间默认配置list
    private fun requestRoomConfigList() {
        // A failed request or an empty list posts null. Otherwise the first room in the list
        // becomes current. Posting null makes the observer fall back to the default background,
        // and initDataPrepare then uses defaultUnRoomId.
        mViewModel.roomConfigList().observe(mActivity) {
            if (it.succeed()) {
                val roomList = it.data
                if (roomList?.list.isNullOrEmpty()) {
                    activityViewModel.roomCurrent.postValue(null)
                } else {
                    if (roomList?.list.isNullOrEmpty()) {
                        activityViewModel.roomCurrent.postValue(null)
                    } else {
                        activityViewModel.roomCurrent.postValue(roomList?.list!![0])
                    }
                }
            } else {
                activityViewModel.roomCurrent.postValue(null)
            }
        }
    }

    /**
     * The cache holds MyRoomBasic as JSON under a key suffixed with the user id. When the cache is
     * present, its fields fill the default* LiveData and roomCurrent is cleared, so
     * initDataPrepare enters defaultUnRoomId. When it is absent, the room list is fetched from the
     * network. A parse failure is printed and the room list is then fetched from the network.
     */
    private fun checkLocal() {
        val appInfoString = AppConfigSharedPreferences.getAppInfoString(
            mActivity,
            AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().getMyUid(),
            ""
        ) ?: ""

        if (appInfoString.isNullOrEmpty()) {
            //拉取房间列表;
            requestRoomConfigList()
        } else {
            try {
                val roomInfo = GsonTools.fromJson(appInfoString, MyRoomBasic::class.java)
                //展示本地缓存的房间资料
                activityViewModel.defaultRoomName.postValue(roomInfo.roomName)
                activityViewModel.defaultRoomCover.postValue(roomInfo.roomCoverUrl)
                activityViewModel.defaultRoomTagName.postValue(roomInfo.roomTagName)
                activityViewModel.defaultUnRoomId.postValue(roomInfo.unRoomId)
                activityViewModel.defaultRoomBg.postValue(roomInfo.roomBgUrl)
                //清空网络房间
                activityViewModel.roomCurrent.postValue(null)
            } catch (e: Exception) {
                e.printStackTrace()
                //拉取房间列表;
                requestRoomConfigList()
            }
        }
    }

    //用以接收房间资料修改的回调,(更新当前房间)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDefaultRoomInfo(basicUpdateEvent: MyRoomBasicUpdateEvent?) {
        // Events arrive on the main thread. One is applied only when its unRoomId matches the
        // current network room, and the cached default room is not touched. The room is mutated in
        // place and reposted, so the background observer reloads. Null fields become empty
        // strings; for example, a null roomBgUrl makes the observer fall back to the default
        // background.
        activityValid(mActivity) {
            basicUpdateEvent?.let { room ->
                val localRoom = activityViewModel.roomCurrent.value
                if (localRoom != null && localRoom.unRoomId == room.unRoomId) {
                    localRoom.bg?.bgUrl = room.roomBgUrl ?: ""
                    localRoom.coverUrl = room.roomCoverUrl ?: ""
                    localRoom.tag?.name = room.roomTagName ?: ""
                    localRoom.roomName = room.roomName ?: ""
                    activityViewModel.roomCurrent.postValue(localRoom)
                }
            }
        }
    }

    /**
     * Any result on this request code, whatever the resultCode, refetches identity info. If no
     * room is loaded, it also reloads the room list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            activityViewModel.fetchIdentityInfo(mActivity)
            if (activityViewModel.roomCurrent.value == null) {
                requestRoomConfigList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check keeps a second register call from reaching EventBus, which
        // rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this@LiveVoicePrepareFragment)) {
            EventBus.getDefault().register(this@LiveVoicePrepareFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check keeps unregister from being called when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this@LiveVoicePrepareFragment)) {
            EventBus.getDefault().unregister(this@LiveVoicePrepareFragment)
        }
    }
}
