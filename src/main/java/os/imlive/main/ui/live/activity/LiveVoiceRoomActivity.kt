/*
 * Runs the voice room screen, from entry request to teardown. The companion start methods confirm
 * leaving any current room, then either hand the new room to the running instance or launch a
 * fresh one with the room id, knock flag, gift function, url and room as extras. On load the
 * screen shows a background (image or looping video) and attaches LiveVoiceRoomFragment. It then
 * resolves the room: a lock check leads either to the password knock dialog or to direct entry.
 * Entry subscribes the room topic, publishes the entry data to the view model and shared managers,
 * and loads seats, while a parallel room-info request supplies the Agora channel token. EventBus
 * registration in initVariables lasts until release, and backstage, exit and onDestroy decide how
 * much teardown runs before finish.
 */
package os.imlive.main.ui.live.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import butterknife.ButterKnife
import cn.jzvd.Jzvd
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.AgoraUserInit
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.data.model.LinkerRoomInfoChangeIM
import os.imlive.main.data.model.LiveVoiceEntryData
import os.imlive.main.data.model.LiveVoiceInfoData
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent
import os.imlive.main.data.model.event.BackSingleEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.VoiceActionEvent
import os.imlive.main.data.model.event.VoiceHeartbeatEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.isVideo
import os.imlive.main.kt.mysterySoundRequestAndSet
import os.imlive.main.kt.toast
import os.imlive.main.data.repository.KV
import os.imlive.main.mvvm.app.ext.cancelKnockingDialog
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraAgentType
import os.imlive.main.pusher.agora.PlayerListener
import os.imlive.main.task.StatisticsTask
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.dialog.cancelKnockDialog
import os.imlive.main.ui.live.dialog.showKnockDialog
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.live.widget.dynamiccover.hideItemPreview
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim
import os.imlive.main.ui.live.widget.voice.WholeWheatGiftAnim
import os.imlive.main.ui.live.widget.voice.showTop
import os.imlive.main.ui.widget.LoadingDialog
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.PingBadToastManager
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.RoomViewModel

open class LiveVoiceRoomActivity : BaseActivity(), PlayerListener {

    /**
     * Intent extra keys written by goRoom and read back in initVariables, loadData, getRoomInfo
     * and onNewIntent.
     */
    companion object {
        const val UNROOM_ID = "unRoomId"
        const val FROM_KNOCK = "fromKnock"
        const val FUNCTION = "function"
        const val URL = "url"
        const val ROOM = "room"

        /**
         * sLiveOn turns true when entry data arrives and false in release; sLiveCompleted is reset
         * in initVariables and, while true, makes onReceiveLiveMessage drop every payload.
         */
        var sLiveOn = false
        var sLiveCompleted = false

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            unRoomId: Long,
            function: GiftFunctionInfo? = null,
            url: String? = null,
            room: Room? = null
        ) {
            // Logs the start, then calls realStart only from the checkRoomState confirmation
            // callback, always with fromKnock false.
            StatisticsTask.add("room_start", "unRoomId=$unRoomId")
            context.checkRoomState(unRoomId, contentParam = "是否立即退出当前房间\n并进入语音房？") {
                realStart(context, unRoomId, false, function, url, room)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            unRoomId: Long,
            fromKnock: Boolean,
            function: GiftFunctionInfo? = null,
            url: String? = null,
            room: Room? = null
        ) {
            // Same flow as the overload above but forwards fromKnock, so a knock entry can skip
            // the lock-status check in getRoomInfo.
            StatisticsTask.add("room_start", "unRoomId=$unRoomId")
            context.checkRoomState(unRoomId, contentParam = "是否立即退出当前房间\n并进入语音房？") {
                realStart(context, unRoomId, fromKnock, function, url, room)
            }
        }

        fun start(
            context: Context,
            unRoomId: Long,
            content: String,
            title: String,
            confirmText: String,
            cancelText: String
        ) {
            // Hands custom dialog texts and three fixed flags to checkRoomState; no Room is
            // forwarded, so loadData cannot pre-load a background for this path.
            context.checkRoomState(unRoomId, false, true, false, content, title, confirmText, cancelText) {
                realStart(context, unRoomId, function = null, url = null)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun realStart(
            context: Context,
            unRoomId: Long,
            fromKnock: Boolean = false,
            function: GiftFunctionInfo?,
            url: String?,
            room: Room? = null
        ) {
            // When a registered instance exists and the application still records a room id, the
            // room is switched inside that instance. Its function and url are replaced, the
            // fragment reloads, and getRoomInfo re-resolves the room. A new startActivity happens
            // only if the caller is not already the room screen. The CLOSE_WEB event is posted on
            // every path.
            val activity =
                FloatingApplication.getInstance()
                    .getActivity(LiveVoiceRoomActivity::class.java)
            // 1. 判断是否有活动的语音房
            if (activity != null && FloatingApplication.getInstance().unRoomId != 0L) {
                activity.mFunctionInfo = function
                activity.function = function?.function
                activity.url = url

                activity.fragment?.reLoad()
                // 2. 刷新房间信息
                activity.getRoomInfo(unRoomId, fromKnock, room)
                // 3. 判断代码是否在语音房.处理逻辑
                if (context !is LiveVoiceRoomActivity) { // 若不在语音房，进入语音房
                    // Skipped when the caller is the room itself, because getRoomInfo above has
                    // already switched rooms in place.
                    goRoom(context, unRoomId, fromKnock, function, url, room)
                }
            } else {
                goRoom(context, unRoomId, fromKnock, function, url, room)
            }
            // 通知关闭网页
            EventBus.getDefault().post(CommonEvent(EventType.CLOSE_WEB, RoomModule.ROOM to unRoomId))
        }

        private fun goRoom(
            context: Context,
            unRoomId: Long,
            fromKnock: Boolean,
            function: GiftFunctionInfo?,
            url: String?,
            room: Room? = null
        ) {
            // The room preview is hidden before launch; function travels as a Serializable and
            // room as a Parcelable, matching getSerializableExtra and getParcelableExtra on the
            // receiving side.
            hideItemPreview(unRoomId) // 隐藏房间预览
            context.startActivity(Intent(context, LiveVoiceRoomActivity::class.java)
                .putExtra(UNROOM_ID, unRoomId)
                .putExtra(FROM_KNOCK, fromKnock)
                .putExtra(FUNCTION, function)
                .putExtra(URL, url)
                .putExtra(ROOM, room))
        }
    }

    /**
     * Source of every network LiveData used here; each observer is bound to this activity's
     * lifecycle.
     */
    private val mRoomViewModel: RoomViewModel by viewModels()

    private var mFunctionInfo: GiftFunctionInfo? = null
    private var function: String? = null
    private var url: String? = null
    /**
     * While true, finish() really closes. When false, finish brings the previous activity forward
     * and moves the task back. It starts true and is set true again by release and onNewIntent.
     */
    private var isRealFinish = true
    /**
     * Guards handleFunction and the delayed renewguard jump so at most one gift or float action
     * runs; nothing shown resets it to false.
     */
    private var isShowGift = false

    /**
     * videoView plays video backgrounds and coverImage shows still ones; setBackground switches
     * their visibility so only one is visible.
     */
    val videoView: JzvdStdRenderingRv by lazy {
        findViewById<JzvdStdRenderingRv>(R.id.video_view)
    }
    val coverImage : AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.image_view)
    }
    /**
     * Created once in showVoiceRoom and cleared in onDestroy; every use is null-safe because
     * callbacks can arrive after onDestroy.
     */
    var fragment: LiveVoiceRoomFragment? = null

    private var mLiveVoiceEntryData: LiveVoiceEntryData? = null
    private var agoraVoiceChannelToken: AgoraChannelToken? = null
    private var enterRoomLoadingDialog: LoadingDialog? = null
    private var bgJob: Job? = null

    var room: Room? = null
    /**
     * When true and release has already run, onDestroy skips destroy and release. release sets
     * it, and onNewIntent sets it after its own destroy when switching rooms.
     */
    open var needClose = false

    override fun isAddActivity() = true
    override fun getLayoutID() = R.layout.activity_live_voice_room

    override fun onCreate(savedInstanceState: Bundle?) {
        StatisticsTask.add("Room onCreate", "start")
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        StatisticsTask.add("Room onCreate", "end")
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Registration here pairs with the unregister in release, which is why release must run
        // exactly once per instance.
        EventBus.getDefault().register(this)
        sLiveCompleted = false
        initHandler()
        // function is the string code that handleFunction and the delayed check in loadData branch
        // on; it is null when no gift info was passed.
        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        function = mFunctionInfo?.function
        url = intent.getStringExtra(URL)
        // Every successful entry posted by goRoom reaches onEntryRoom through this observer.
        mRoomViewModel.roomEntryLiveData.observe(this) { data ->
            onEntryRoom(data)
        }
    }

    override fun initViews() {
        videoView.setMuteIconGone()
    }

    override fun loadData() {
        // 接收检查房间状态时传递的room，提前加载背景，提高体验
        room = intent.getParcelableExtra(ROOM)
        // A Room extra from checkRoomState lets the background load before entry finishes.
        // Example: if room.bg.bgUrl is "", takeIf yields null and the last entry data's background
        // is used instead.
        val data = LiveVoiceManager.instance.liveVoiceEntryData
        val bgUrl = room?.bg?.bgUrl?.takeIf { it.isNotEmpty() } ?: data?.room?.bg?.bgUrl
        initBaseUI(bgUrl)
        showVoiceRoom()
        getRoomInfo()
        // After 2000 ms a renewguard function jumps to url and sets isShowGift, so handleFunction
        // will not also open a gift panel for it.
        handler.postDelayed({
            if (function == "renewguard") {
                isShowGift = true
                PageRouter.jump(this, url)
            }
        }, 2000)
        // The weak-network toast manager starts only when the remote switch weakNetCue is exactly
        // 1.
        if (SwitchConfig.get().weakNetCue == 1) PingBadToastManager.instance.onStart()
    }

    fun getUnRoomId(): Long {
        // Returns 0 until entry data has arrived, so calls made earlier send room id 0.
        return mLiveVoiceEntryData?.room?.unRoomId ?: 0
    }

    override fun onMultiRemoteVideoSizeChanged(uid: Int, size: Int) {
    }

    override fun onVideoRenderStart(tinyId: String?, time: Long, width: Int, height: Int) {
    }

    override fun onRemoteVideoRenderStart(uid: Int) {
    }

    override fun onRealFirstFrameRender(channelId: String?) {
    }

    override fun onRemoteVideoSizeChanged(uid: Int, rotation: Int) {
    }

    override fun onUserOffline(channelId: String?, uid: Int) {
    }

    override fun setStatusBar(color: Int, isDarkColor: Boolean) {
        // The color and darkness arguments are ignored; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this)
    }

    private fun initBaseUI(bgUrl: String?) {
        // With no background url, only the loading dialog is dismissed and the current background
        // stays as it is.
        if (bgUrl.isNullOrEmpty()) {
            dismissEnterRoomDialog()
            return
        }
        setBackground(bgUrl)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing room id defaults to -1, which never equals a real current id, so the switch
        // branch below runs.
        val unRoomId = intent.getLongExtra(UNROOM_ID, -1)
        val fromKnock = intent.getBooleanExtra(FROM_KNOCK, false)
        val room = intent.getParcelableExtra<Room>(ROOM)
        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        function = mFunctionInfo?.function
        url = intent.getStringExtra(URL)
        needClose = false
        // The room is switched only when the id differs from LiveVoiceManager's current room; for
        // the same id, only function, url and the intent are refreshed. On a switch, the old
        // session is torn down, the fragment is reset to its into-live state, and the new room is
        // resolved.
        if (unRoomId != LiveVoiceManager.instance.unRoomId) {
            destroyRoom()
            needClose = true
            isRealFinish = true
            fragment?.setIntoLive() // 重置
            getRoomInfo(unRoomId, fromKnock, room)
        }
        // Stores the new intent so later no-argument getRoomInfo calls read these extras instead
        // of the launch intent.
        setIntent(intent)
    }

    private fun getDatingTimeListWhenAdmin() {
        // The list is stored only on success with non-empty data; any other result keeps the
        // previous list.
        mRoomViewModel.datingAddTimeList().observe(this, { response ->
            if (response.succeed() && response.data.isNotEmpty()) {
                LiveVoiceManager.instance.datingTimeList = response.data
            }
        })
    }

    /**
     * 获取座位列表信息
     */
    private fun getLinkerListInfo(unRoomId: Long) {
        // On success the seat view is shown and the linker list is replaced wholesale. In dating
        // mode, when the indicator state is 2, stepInfo is reassigned to its own value so any
        // setter logic runs again against the new seats. On failure the message is toasted and the
        // room closes.
        mRoomViewModel.getSeatUserInfo(unRoomId).observe(this) { listBaseResponse ->
            if (listBaseResponse.succeed()) {
                fragment?.showMikeSeatLinkerView()
                LiveVoiceLinkerManager.instance.replaceLinkerList(listBaseResponse.data.toList())
                if (LiveVoiceManager.instance.roomMode.isDating) {
                    val manager = LiveVoiceIndicatorManager.instance
                    if (manager.state == 2) {
                        manager.stepInfo = manager.stepInfo
                    }
                }
            } else {
                ToastUtils.showToast(listBaseResponse.msg)
                finish()
            }
        }
    }

    /**
     * 获取房间信息
     */
    private fun getRoomInfo() {
        // The room id falls back to LiveVoiceManager's current id when the extra is missing; the
        // room comes from the field loadData filled.
        getRoomInfo(intent.getLongExtra(UNROOM_ID, LiveVoiceManager.instance.unRoomId), intent.getBooleanExtra(
            FROM_KNOCK, false), room)
    }

    private fun onEntryRoom(mLiveVoiceEntryData: LiveVoiceEntryData) {
        this.mLiveVoiceEntryData = mLiveVoiceEntryData
        // Records the room id at application level, which realStart checks to find an active room;
        // it is 0 when the entry data has no room.
        FloatingApplication.getInstance().unRoomId = this.mLiveVoiceEntryData?.room?.unRoomId ?: 0
        sLiveOn = true
    }

    /**
     * Runs after each successful entry. "1" or "gift" opens the gift panel with the gift info.
     * "floatview" jumps to url and also toasts the info's msg when one is present. Once isShowGift
     * is set, later entries do nothing.
     */
    private fun handleFunction() {
        if (isShowGift) return
        if (function == "1" || function == "gift") {
            isShowGift = true
            fragment?.showGiftToAnchor(mFunctionInfo)
        }
        if (function == "floatview") {
            isShowGift = true
            PageRouter.jump(this, url)
            if (mFunctionInfo != null && !TextUtils.isEmpty(mFunctionInfo?.msg)) FloatingApplication.getInstance().showToast(
                mFunctionInfo?.msg)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        // The loading dialog is dismissed before pausing so it never reappears when the user
        // returns.
        dismissEnterRoomDialog()
        super.onPause()
    }

    override fun onBackPressed() {
        // The first resumed dialog in the shared map is dismissed and consumes the back press; the
        // room is left through backstage only when no dialog is resumed.
        val list = BaseDialog.DIALOG_MAP
        if (list.isNotEmpty()) {
            // 若存在 dialog 优先关闭 dialog
            for (dialog in list) {
                if (dialog?.isResumed == true) {
                    dialog.dismiss()
                    return
                }
            }
        }
        backstage()
    }

    /**
     * 进入后台
     */
    private fun backstage() {
        // Unlike exit, backstage does not call destroy. It withdraws a pending mike request when
        // userCurrState is 1, clears the headwear cache, and puts the message fragment into state
        // 1. It then releases and finishes; because release sets isRealFinish, the activity really
        // closes.
        if (LiveVoiceLinkerManager.instance.userCurrState == 1) {
            // 自动取消上麦
            mRoomViewModel.linkerCancelSortMike(getUnRoomId()).observe(this) { stringBaseResponse ->
                if (stringBaseResponse.succeed()) {
                    // The local state returns to 0 only after the server confirms the
                    // cancellation.
                    LiveVoiceLinkerManager.instance.userCurrState = 0
                }
            }
        }
        LiveVoiceManager.instance.clearHeadwearUrlMap()
        LiveVoiceRoomMessageFragment.get().setCurrState(1)
        release()
        finish()
    }

    /**
     * 离开房间
     */
    fun exit() {
        // Full teardown in order: the LiveVoiceManager session, then listeners and animations via
        // release, then finish.
        destroyRoom()
        release()
        finish()
    }

    /**
     * 主播下播
     */
    fun liveOff(byRequest: Boolean) {
        // The close notice is always shown; the room is left only when byRequest is true.
        showDialogWith(R.string.str_voice_live_close)
        if (byRequest) {
            exit()
        }
    }

    fun showTopView() {
        // The popup is dismissed before acting: the info action opens sharing, the background
        // action goes to backstage, and the close action calls exit.
        showTop(R.layout.view_voice_top, { v ->
            dismiss()
            when (v.id) {
                R.id.v_popup_info -> fragment?.showShareDialog()
                R.id.v_background -> backstage()
                R.id.v_close -> exit()
            }
        }, R.id.v_popup_info, R.id.v_background, R.id.v_close)
    }

    override fun onDestroy() {
        // Any knock dialog is cancelled first. Teardown runs here unless release has already
        // run. Pending handler work, including the delayed
        // renewguard jump, is removed last.
        cancelKnockDialog(this)
        super.onDestroy()
        if (!needClose || EventBus.getDefault().isRegistered(this)) {
            destroyRoom()
            release()
        }
        Jzvd.releaseAllVideos()
        fragment = null
        mLiveVoiceEntryData = null
        agoraVoiceChannelToken = null
        mFunctionInfo = null
        url = null
        room = null
        handler?.removeCallbacksAndMessages(null)
    }

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        // Returns false without moving when asked to move only a root task and this activity is
        // not root; finish passes true, so its call always reaches super.
        if (!nonRoot && !isTaskRoot) {
            return false
        }
        return super.moveTaskToBack(nonRoot)
    }

    override fun finish() {
        if (isRealFinish) {
            super.finish()
            return
        }
        // The target class is the previous activity when one exists, otherwise the activity_name
        // extra, otherwise an empty class name. It is started single-top, then the task is moved
        // back, and an error is logged if that move fails.
        val featureOne = FloatingApplication.getInstance().findPreviousActivity(
            this@LiveVoiceRoomActivity.javaClass)
        var defaultName = intent.getStringExtra("activity_name") ?: ""
        if (featureOne != null && featureOne.componentName.className != defaultName) defaultName = featureOne.componentName.className
        val intent = Intent()
        intent.setClassName(this, defaultName).flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        if (!moveTaskToBack(true)) LogUtil.logError("进入后台失败，检查 moveTaskToBack 方法")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled. The dialog opens unless uid is exactly 0;
        // a null data intent gives uid null and still opens it with uid 0 and a null name and
        // avatar.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val base = UserBase()
            val uid = data?.getLongExtra("uid", 0)
            val name = data?.getStringExtra("name")
            val photo = data?.getStringExtra("photo")
            base.uid = uid ?: 0
            base.name = name
            base.avatar = photo
            if (uid == null || uid != 0L) {
                fragment?.showGiftDialog(base, false, 0, 0L, 2)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fragment?.onConfigurationChanged(newConfig)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<*>?) {
        // Payloads are dropped after sLiveCompleted is set or when the current user is in the
        // excludes list; only ROOM_INFO_CHANGE is acted on.
        if (sLiveCompleted || wrapper == null) return
        if (wrapper.excludes != null && wrapper.excludes.contains(myUid)) return
        when (wrapper.payloadType) {
            PayloadType.ROOM_INFO_CHANGE -> { // 更新背景
                // The third destructured component carries the new background url, passed straight
                // to setBackground.
                val (type, data, roomInfo) = wrapper.payload as LinkerRoomInfoChangeIM
                setBackground(roomInfo?.bgUrl)
            }
            else -> {
            }
        }
    }

    override fun onJoinChannelSuccess(uid: Int) {
        StatisticsTask.add("room_start", "end")
        // runOnUiThread moves the mystery-sound setup onto the main thread whichever thread this
        // callback arrives on.
        runOnUiThread { mysterySoundRequestAndSet(this) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBackSingle(event: BackSingleEvent?) {
    }

    private fun destroyRoom() {
        LiveVoiceManager.instance.onDestroyLiveVoice(this)
    }

    private fun dismissEnterRoomDialog() {
        // Logs the start as ended even when no loading dialog was ever created.
        StatisticsTask.add("room_start", "end")
        if (enterRoomLoadingDialog == null) {
            return
        }
        enterRoomLoadingDialog?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun joinAgoraVoiceChannel(event: AgoraVoiceJoinEvent?) {
        if (event == null) return
        // The token is kept so startAgoraVoiceChannel can join later. Position 1 or an anchor
        // invite retry switches immediately; if both are true, the switch runs twice.
        agoraVoiceChannelToken = event.agoraChannelToken
        if (event.position == 1) {
            changeToAgoraVoice()
            AgoraAgentDelegate.changeVoiceNow(true)
        }
        if (event.anchorInviteRetry) {
            changeToAgoraVoice()
            AgoraAgentDelegate.changeVoiceNow(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun agoraVoiceMute(event: VoiceActionEvent?) {
    }

    private fun changeToAgoraVoice() {
    }

    private fun changeToQnVoice() {
    }

    fun exitAgoraVoiceChannel() {
        // Hands audio back before the Agora agent exits the voice channel.
        changeToQnVoice()
        AgoraAgentDelegate.exitVoice()
    }

    fun startAgoraVoiceChannel() {
        // Does nothing until joinAgoraVoiceChannel has stored a token.
        if (agoraVoiceChannelToken != null) {
            changeToAgoraVoice()
            AgoraAgentDelegate.changeVoiceNow(true)
        }
    }

    fun getRoomInfo(unRoomId: Long, fromKnock: Boolean = false, room: Room? = null) {
        // A non-positive id only shows a toast; the lookup below still runs with that id.
        if (unRoomId <= 0) {
            ToastUtils.showToast("房间id不正确：$unRoomId")
        }
        val isCurrent = LiveVoiceManager.instance.unRoomId == unRoomId
        // A knock entry skips the lock check and enters with an empty message.
        if (fromKnock) { // true 敲门
            EnterByNomal(unRoomId, isCurrent, fromKnock, msg = "", room)
            return
        }
        // 获取密码状态
        mRoomViewModel.getLockStatus(unRoomId).observe(this) { response ->
            if (response.succeed()) {
                val isLock = response.data
                if (isLock && !isCurrent) {
                    EnterByPassword(unRoomId, isCurrent, room)
                } else {
                    EnterByNomal(unRoomId, isCurrent, msg = "", room = room)
                }
            } else {
                ToastUtils.showMessage(response.msg)
            }
        }

    }

    private fun EnterByNomal(
        unRoomId: Long,
        isCurrent: Boolean,
        fromKnock: Boolean = false,
        msg: String = "",
        room: Room? = null,
        onFinish: (ResponseCode) -> Unit = { finish() },
        onSuccess: () -> Unit = {},
    ) {
        // With a pre-supplied channelInit, Agora is started early using the appid and username
        // from the cached JSON stored under agoraUserInit. A missing or unparsable cache yields
        // null values rather than an exception.
        if (room?.channelInit != null) {
            val userInit = KV.getString("agoraUserInit")
            val cacheUserInit: AgoraUserInit? = try {
                Gson().fromJson(userInit, AgoraUserInit::class.java)
            } catch (e: Throwable) {
                null
            }
            room.channelInit!!.appid = cacheUserInit?.appid
            room.channelInit!!.username = cacheUserInit?.username
            initLiveRoomUI(room.channelInit!!)
        }
        goRoom(unRoomId, fromKnock, isCurrent, msg, onFinish, onSuccess)

        //房间信息做新的请求，主要是全局房间token
        val data = mRoomViewModel.roomInfo(unRoomId, !isCurrent, fromKnock, msg)
        data.observe(this) { response ->
            if (response.succeed() && response.data != null) {
                val newToken = response.data?.token?.token
                //如果和前面的不同，则需要进行初始化，反之不需要
                if (newToken != room?.channelInit?.token) {
                    initLiveRoomUI((response.data as LiveVoiceInfoData).token)
                } else {
                    LogUtil.inform("token相同，不需要重新初始化")
                }
            } else {
                toast(response.msg)
            }
        }

    }

    /**
     * Shows the knock background and dialog; each submitted message is tried as a password. A
     * wrong password clears the input and keeps the dialog open, any other failure closes the
     * room, and success dismisses the dialog.
     */
    private fun EnterByPassword(unRoomId: Long, isCurrent: Boolean, room: Room?) {
        fragment?.setBgKnock(true)
        showKnockDialog(unRoomId) { msg, layer, checkView ->
            EnterByNomal(unRoomId,isCurrent, false, msg, room, onFinish = { code ->
                if (code != ResponseCode.F_ROOM_PASSWORD) finish() else checkView.setText("")
            }, onSuccess = { layer.dismiss() })
        }
    }

    /**
     * The agent type must be set before the context and token are given, and both must be set
     * before joining the channel.
     */
    private fun initLiveRoomUI(mAgoraChannelToken: AgoraChannelToken) {
        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_ROOM)
        AgoraAgentDelegate.initContext(mAgoraChannelToken, this)
        AgoraAgentDelegate.joinChannelEx(mAgoraChannelToken)
    }

    private fun setBackground(bgUrl: String?) {
        // Empty urls are ignored. Video urls play through Jzvd inside repeatOnLifecycle(RESUMED),
        // so playback restarts from the block each time the screen resumes. All other urls load as
        // an image with a placeholder.
        if (bgUrl.isNullOrEmpty()) return
        bgJob?.cancel()
        bgJob = null
        if (bgUrl.isVideo()) {
            // 在 LifecycleOwner.lifecycleScope 中调用协程
            bgJob = lifecycleScope.launch {
                // 每次生命周期进入到 RESUMED 状态时会启动一个协程，而一旦 Lifecycle 不再至少处于 RESUMED 状态，那么协程就会被自动取消。
                this@LiveVoiceRoomActivity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    val currentUrl = Jzvd.CURRENT_JZVD?.jzDataSource?.currentUrl
                    LogUtil.logInfoTagged("bgUrl", ">>> ${currentUrl as? String} , $bgUrl")
                    // Releasing every Jzvd player first keeps a single background video playing
                    // after a resume or a room change.
                    Jzvd.releaseAllVideos()
                    LogUtil.logInfoTagged("Lifecycle", ">>> repeatOnLifecycle")
                    videoView.visibility = View.VISIBLE
                    coverImage.visibility = View.GONE
                    videoView.apply {
                        setBlockingTouch(true)
                        setUp(bgUrl, "", Jzvd.SCREEN_NORMAL, JZMediaAliyun::class.java)
                        GlideLoader.loadLiveImage(this@LiveVoiceRoomActivity, bgUrl, posterImageView)
                        setAtList(true)
                        setClickUi(null)
                        // Clicking the start button begins playback once setUp and the poster are
                        // in place.
                        startButton.performClick()
                    }
                }
            }
            return
        }
        GlideLoader.loadWithPlaceholder(this, bgUrl, coverImage, R.color.black_20)
        coverImage.visibility = View.VISIBLE
        videoView.visibility = View.GONE
    }

    private fun showEnterRoomLoading() {
        // One dialog instance is reused and can be cancelled by the user. The countdown callback
        // dismisses it only if its dialog exists and is still showing.
        if (enterRoomLoadingDialog == null) {
            enterRoomLoadingDialog = LoadingDialog().apply {
                arguments = LoadingDialog.newArgs("加载中", R.color.black_20)
                isCancelable = true
            }
        }
        enterRoomLoadingDialog?.show(supportFragmentManager, "enterRoomLoadingDialog")
        countDownCoroutines(10, this) {
            if (enterRoomLoadingDialog?.dialog != null) {
                if (enterRoomLoadingDialog!!.dialog!!.isShowing) {
                    enterRoomLoadingDialog?.dialog?.dismiss()
                }
            }
        }
    }

    private fun showVoiceRoom() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The same fragment instance is reused across calls; replace swaps it into the container
        // and the commit is asynchronous.
        if (fragment == null) {
            fragment = LiveVoiceRoomFragment.newInstance()
        }
        fragment?.let {
            beginTransaction.replace(R.id.room_fragment_voice, it)
        }
        beginTransaction.commit()
    }

    fun release() {
        // After this point onDestroy skips teardown and finish really closes. The heartbeat stop
        // event is posted before unregistering. Clearing the application room id makes realStart
        // treat the room as inactive, and no EventBus messages reach this instance afterwards.
        needClose = true
        isRealFinish = true
        fragment?.linkerView?.destroy()
        // 关闭心跳包
        EventBus.getDefault().post(VoiceHeartbeatEvent(2))
        FloatingApplication.getInstance().unRoomId = 0L
        sLiveOn = false
        EventBus.getDefault().unregister(this)
        WholeWheatGiftAnim.getInstance().onDestroy()
        WholeWheatExpressionAnim.getInstance().onDestroy()
        fragment?.destroy()
    }

    private fun getSeatIndex(): Int {
        // Returns the index of the seat held by the current user, or -1 when no seat has that uid.
        for (linkerItemBean in LiveVoiceLinkerManager.instance.linkerList) {
            if (linkerItemBean.user != null && linkerItemBean.user?.uid == myUid) {
                return linkerItemBean.index
            }
        }
        return -1
    }

    private fun goRoom(
        unRoomId: Long,
        fromKnock: Boolean,
        isCurrent: Boolean,
        pwd: String,
        onFinish: (ResponseCode) -> Unit,
        onSuccess: () -> Unit,
    ) {
        // The topic is subscribed before the request so no room messages are missed, and it is
        // unsubscribed again if entry fails.
        TopicSubscriber.subRoomTopic(unRoomId) // 订阅房间
        // Same flags as the roomInfo request: maximize is the negation of isCurrent.
        val data = mRoomViewModel.entryRoom(unRoomId, !isCurrent, fromKnock, pwd)
        data.observe(this) { response ->
            if (response.succeed() && response.data != null) {
                //去掉门板
                fragment?.setBgKnock(false)
                cancelKnockingDialog()
                val data = (response.data as LiveVoiceEntryData)
                // Entry data is published to LiveVoiceManager, the fragment, the message fragment
                // (state 0) and the view model LiveData, the last of which runs onEntryRoom.
                LiveVoiceManager.instance.liveVoiceEntryData = data
                fragment?.onEntryRoom(data,fromKnock)
                LiveVoiceRoomMessageFragment.get().setCurrState(0, unRoomId, fromKnock)
                mRoomViewModel.setRoomEntryLiveData(data)

                if (data.room?.config != null) {
                    val mikeCntSwitch = data.room?.config?.mikeCntSwitch
                    // A mikeCntSwitch of 0 or 1 sets seatValueHideClear; any other value, or no
                    // config, leaves it unchanged.
                    when (mikeCntSwitch) {
                        0 -> LiveVoiceLinkerManager.instance.setSeatValueHideClear(false)
                        1 -> LiveVoiceLinkerManager.instance.setSeatValueHideClear(true)
                    }
                }
                // The remaining steps need the entry to have succeeded: seats, the background from
                // entry data, the pending function, the dating time list, and then the caller's
                // onSuccess.
                getLinkerListInfo(unRoomId)
                initBaseUI(data.room?.bg?.bgUrl) // 背景
                handleFunction()
                getDatingTimeListWhenAdmin()
                onSuccess()
            } else {
                ToastUtils.showToast(response.msg)
                TopicSubscriber.unsubRoomTopic(unRoomId)
                // Hands the server code to the caller so the password path can retry on a wrong
                // password instead of closing.
                onFinish(response.code)
            }
        }

    }

}
