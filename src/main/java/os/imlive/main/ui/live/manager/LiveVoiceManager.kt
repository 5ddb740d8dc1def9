/*
 * Keeps the state of the voice room the user is in, as one process-wide instance, and tears that
 * state down when the user leaves. Entering a room means assigning liveVoiceEntryData. Its setter
 * derives micShow and micStyle, and their setters send CommonEvent objects through EventBus, so
 * one assignment fans out to listeners. The getters read through the entry data and fall back to
 * "", 0L or 1 when no room is loaded. onDestroyLiveVoice is the exit path. It releases the user's
 * mic, stops the other room managers and calls onDestroy last, so that earlier getUnRoomId calls
 * still see the room.
 */
package os.imlive.main.ui.live.manager

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.LiveVoiceEntryData
import os.imlive.main.data.model.RelaxGameModel
import os.imlive.main.data.model.RelaxGamePullModel
import os.imlive.main.data.model.RoomMicStyle
import os.imlive.main.data.model.RoomTag
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment
import os.imlive.main.ui.live.util.resetRoomPrepare
import os.imlive.main.ui.live.widget.voice.RoomMode
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.PingBadToastManager
import os.imlive.main.vm.RoomViewModel

/**
 * 语音房间管理器
 */
class LiveVoiceManager private constructor() {

    /**
     * Holder object for the lazily created single instance. It also keeps the room-mode listener
     * list and the log tag, so these are shared across rooms and are not cleared by onDestroy.
     */
    object HolderInstance {
        val instance = LiveVoiceManager()
        /**
         * Callbacks run by the roomMode setter in the order they were added. Nothing in this class
         * ever removes them.
         */
        val roomModeListener: MutableList<(RoomMode) -> Unit> = mutableListOf()
        val logTag: String = LiveVoiceManager::class.java.simpleName
    }

    companion object {
        fun getInstance() = HolderInstance.instance
        @get:JvmName("instance") val instance get() = HolderInstance.instance
    }

    @JvmName("setMuteVolumeTo") fun setMuteVolume(mute: Boolean) { isMuteVolume = mute }
    /**
     * 是否静音
     */
    var isMuteVolume = false
    @JvmName("isMuteVolumeFun") fun isMuteVolume() = isMuteVolume

    /**
     * 进入直播间默认数据
     */
    var liveVoiceEntryData: LiveVoiceEntryData? = null
        set(value) {
            field = value
            // micShow is set before micStyle, so a room with the mic hidden fires the guide-hide
            // events before the mic-style event. Setting null, as onDestroy does, sends micShow
            // false and a RoomMicStyle event with null.
            micShow = value?.room?.config?.isMicShow ?: false
            micStyle = value?.room?.micStyle
        }

    /**
     * 是否开启麦位
     */
    var micShow = false
        set(value) {
            field = value
            // Only turning the mic off hides guides. Turning it on sends no event.
            if(!value) {
                roomGuideHideEvent()
            }
        }

    /**
     * 麦位皮肤
     */
    var micStyle: RoomMicStyle? = null
        set(value) {
            field = value
            // Every assignment sends the event, even one that repeats the same style.
            EventBus.getDefault().post(CommonEvent(EventType.RoomMicStyle, value))
        }

    /**
     * 游戏 model
     */
    var relaxGameModel: RelaxGameModel? = null

    /**
     * 游戏开麦中
     */
    var relaxGamePushing = false

    /**
     * 简约模式
     */
    var seatSimple = false

    @JvmName("roomModeOf") fun getRoomMode() = roomMode
    /**
     * 房间模式
     */
    var roomMode = RoomMode.VOICE
        set(value) {
            LogUtil.logInfo("sendBomb", "roomMode: $value")
            field = value
            // Guides are hidden before listeners see the new mode, and this happens on every
            // assignment, even to the current mode.
            roomGuideHideEvent()
            HolderInstance.roomModeListener.forEach { it(value) }
        }

    @JvmName("crossFightStateOf") fun getCrossFightState() = crossFightState
    /**
     * 跨界状态
     */
    var crossFightState: CrossFightState = CrossFightState.END
        set(value) {
            field = value
            // The state event goes out before the guide-hide and permission events.
            EventBus.getDefault().post(CommonEvent(EventType.RoomCrossFightState, value))
            roomGuideHideEvent()
        }

    var datingTimeList: MutableList<Int> = mutableListOf<Int>()

    var fightTimeList: MutableList<Int> = mutableListOf<Int>()
    /**
     * 游戏推流用户
     */
    val relaxGameUserList = hashMapOf<Long, RelaxGamePullModel>()

    private fun roomGuideHideEvent() {
        // Sends a permission event with value 0, then a guide-hide event with an empty marker
        // object. micShow, roomMode and crossFightState all share this step.
        EventBus.getDefault().post(CommonEvent(EventType.RoomCrossFightPermission, 0))
        EventBus.getDefault().post(CommonEvent(EventType.RoomGuideHide, Any()))
    }

    /**
     * 本房间 麦位挂件信息
     */

    var headwearUrlMap = HashMap<Int, String>()

    fun clearHeadwearUrlMap() {
        headwearUrlMap.clear()
    }

    /**
     * 获取房间背景URL
     */
    fun getBgUrl() = liveVoiceEntryData?.room?.bg?.bgUrl ?: ""

    /**
     * 获取房间封面图
     */
    fun getCoverUrl() = liveVoiceEntryData?.room?.coverUrl ?: ""

    fun getGameDesc() = liveVoiceEntryData?.room?.gameDesc ?: ""

    /**
     * 是否进入房间
     */
    fun getInRoom() = liveVoiceEntryData != null
    @get:JvmName("inRoomValue") val inRoom get() = getInRoom()

    /**
     * 获取上麦的模式
     * 1-自由上麦模式，系统默认
     */
    fun getMikeType() = liveVoiceEntryData?.room?.config?.onMikeType ?: 1

    /**
     * 获取房间名称
     */
    fun getName() = liveVoiceEntryData?.room?.roomName ?: ""

    /**
     * 获取房主信息
     */
    fun getRoomUserInfo(): UserBase? {
        return liveVoiceEntryData?.room?.masterUser
    }

    fun getShortRoomId() = liveVoiceEntryData?.room?.roomId ?: 0L

    /**
     * 获取标签对象
     */
    fun getTap(): RoomTag? {
        return liveVoiceEntryData?.room?.tag
    }

    /**
     * 获取标签名称
     */
    fun getTagName() = liveVoiceEntryData?.room?.tag?.name ?: ""

    @get:JvmName("unRoomIdValue") val unRoomId get() = getUnRoomId()

    /**
     * 获取房间长id
     */
    fun getUnRoomId(): Long {
        // Falls back to the application's id only when the room object is missing. A room that is
        // present but holds 0 keeps 0. For example, a room id of 0 with an application id of 7
        // returns 0 and takes the error branch below. No entry data with an application id of 7
        // returns 7.
        val unRoomId = liveVoiceEntryData?.room?.unRoomId ?: FloatingApplication.getInstance().unRoomId
        // The error branch runs only when the application still holds a non-zero id, so a full
        // exit where both are 0 stays silent.
        if (unRoomId == 0L && FloatingApplication.getInstance().unRoomId != 0L) {
            val activity = FloatingApplication.getInstance().activity
            LogUtil.logError(HolderInstance.logTag, "unRoomId is null")
            // 如果房间数据没拿到 退出直播间并且提示错误
            if (activity is LiveVoiceRoomActivity) {
                CommDialog.Builder(activity)
                    .setTitle("房间数据异常，请退出后重进")
                    .setConfirmBtnText("确定")
                    .setConfirmClickListener { activity.finish() }
                    .setShowMultiButton(false)
                    .build()
            }
        }
        return unRoomId
    }

    /**
     * 是否有权限的角色，包括管理和房主，禁言
     */
    fun isAdmin() = when (roomMode) {
        // During a cross fight, admins lose their rights. Only the master or the user on the
        // master seat index counts, as decided by LiveVoiceLinkerManager.
        RoomMode.CROSS_FIGHT -> isMasterRole() || LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()
        else -> isAdminRole() || isMasterRole()
    }
    @get:JvmName("isAdminValue") val isAdmin get() = isAdmin()

    /**
     * 是否是管理员角色
     */
    fun isAdminRole(): Boolean {
        return (liveVoiceEntryData?.room?.role ?: "") == "ADMIN"
    }

    /**
     * 是否是听众角色
     */
    fun isAudienceRole(): Boolean {
        // Derived from isAdmin, so in a cross fight mode an admin who is not on the master seat
        // counts as audience.
        return !isAdmin()
    }

    /**
     * 房间是否禁言
     */
    fun isForbidden() = liveVoiceEntryData?.isForbidden == true

    /**
     * 是否是自由麦模式
     */
    fun isLinkerFreeMode(): Boolean {
        // Falls back to 1 through getMikeType when no room is loaded, so with no room this reports
        // free mode.
        return getMikeType() == 1
    }

    /**
     * 是否是房主角色
     */
    fun isMasterRole(): Boolean {
        return (liveVoiceEntryData?.room?.role ?: "") == "MASTER"
    }
    @get:JvmName("isMasterRoleValue") val isMasterRole get() = isMasterRole()

    /**
     * Clears the per-room fields. Setting liveVoiceEntryData to null also triggers the micShow and
     * micStyle setter events. roomMode, crossFightState, micShow set on its own, the time lists
     * and headwearUrlMap are left as they are.
     */
    fun onDestroy() {
        isMuteVolume = false
        liveVoiceEntryData = null
        relaxGameModel = null
        relaxGameUserList.clear()
        relaxGamePushing = false
        seatSimple = false
    }

    /**
     * 退出房间
     */
    @JvmOverloads
    fun onDestroyLiveVoice(activity: ComponentActivity? = null) {
        // 退房之前先取消排麦
        activity?.let {
            val mViewModel : RoomViewModel by it.viewModels()
            // Status 1 means waiting in the mic queue and 2 means seated, per the branch comments
            // below. Any other value skips the network requests.
            val userSelfStatus: Int = LiveVoiceLinkerManager.getInstance().userCurrState
            when (userSelfStatus) {
                1 -> { // 发送取消排麦请求
                    mViewModel.linkerCancelSortMike(getUnRoomId())
                }
                2 -> { // 离开他所在的麦位，需要离开声网频道
                    // The Agora channel is left locally before the down-seat request is sent. Both
                    // use getUnRoomId while the entry data still exists.
                    LiveVoiceLinkerManager.getInstance().linkerDownAgoraHandle()
                    // 发送下麦请求
                    mViewModel.linkerDownSeat(self = true, userId = UserManager.getInstance().myUid, seat = LiveVoiceLinkerManager.getInstance().getMySeatIndex(), roomId = getUnRoomId())
                }
            }
        }

        // 将直播间信息置为空
        LiveVoiceRoomMessageFragment.get().setCurrState(2)

        // 移除悬浮窗
        val mainActivity = FloatingApplication.getInstance().getActivity(MainActivity::class.java)
        // Floating view is removed only if a MainActivity is currently tracked by the application.
        mainActivity?.hideFloatView()

        // 退房取消订阅
        TopicSubscriber.unsubRoomTopic(getInstance().getUnRoomId())

        // 退房之前先destroy声网服务
        AgoraAgentDelegate.destroyAgora()

        // 销毁上麦队列
        LiveVoiceLinkerManager.getInstance().onDestroy()

        // 销毁营销弹窗队列
        PromoviewDialogQueue.getInstance().onDestroy()

        // 销毁用户管理器
        LiveVoiceUserManager.getInstance().onDestroy()

        // 销毁直播间上麦状态指示器
        LiveVoiceIndicatorManager.getInstance().onDestroy()

        // 销毁网络差提示管理器
        PingBadToastManager.getInstance().onDestroy()

        // 一麦玩全程表情动画
        WholeWheatExpressionAnim.HolderInstance.instance.onDestroy()

        resetRoomPrepare(activity)

        // 退房之前清除该房间缓存信息
        onDestroy()
    }

    /**
     * 切到后台事件
     */
    fun onBackgroundLiveVoice() {
    }

    /**
     * 设置禁言
     *
     * @param forbidden 是否禁言
     */
    fun setForbidden(forbidden: Boolean) {
        // Each update below does nothing when no room is loaded, because every call is a null-safe
        // chain.
        liveVoiceEntryData?.isForbidden = forbidden
    }

    /**
     * 更新是否是管理员角色
     */
    fun updateAdminRole(admin: Boolean) {
        liveVoiceEntryData?.room?.also {
            // The role is rewritten only when the server gave one. The result is "ADMIN" or
            // "AUDIENCE", which also replaces a "MASTER" value.
            if (it.role != null) {
                it.role = if (admin) "ADMIN" else "AUDIENCE"
            }
        }
    }

    /**
     * 更新上麦模式
     */
    fun updateMikeType(onMikeType: Int) {
        liveVoiceEntryData?.room?.config?.onMikeType = onMikeType
    }

    /**
     * 设置房间名称
     *
     * @param name 房间名称
     */
    fun updateName(name: String) {
        liveVoiceEntryData?.room?.roomName = name
    }

    /**
     * 设置标签对象
     *
     * @param tag 标签类型
     */
    fun updateTag(tag: RoomTag) {
        liveVoiceEntryData?.room?.tag = tag
    }
}
