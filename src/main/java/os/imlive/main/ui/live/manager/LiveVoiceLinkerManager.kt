/*
 * Keeps one shared, process-wide picture of a voice room's seats. It holds the occupied seats in
 * linkerList, the local user's link and microphone states, and two listener lists that are told
 * about changes. Server snapshots go through replaceLinkerList, which first mutes remote streams
 * of users who left, then swaps in a copy of the new list, then drives the local user's link, mic
 * and push role. Query helpers scan linkerList by uid, list position or seat index, so their
 * answers follow the last replacement. While linked, a single 9-second timer sends a heartbeat
 * topic. replaceTargetLinkerListAsync compares a list against a snapshot on a background coroutine
 * and reports the result on the main thread.
 */
package os.imlive.main.ui.live.manager

import android.util.Log

import androidx.annotation.IntDef

import com.lorbevia.im.mqtt.protocol.topic.Topic

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import os.imlive.framework.utils.ToastUtils
import os.imlive.main.data.im.IMClient
import os.imlive.main.data.im.payload.live.RoomFightPart
import os.imlive.main.data.im.payload.live.RoomPushReplace
import os.imlive.main.data.im.payload.live.RoomSeatValueList
import os.imlive.main.data.im.payload.live.TargetRoomSeatList
import os.imlive.main.data.im.topic.live.RoomVoiceHeartbeatTopic
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraVoiceRoomAgent
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.util.ProcessControl
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean

/**
 * The private constructor means the only instance is HolderInstance.instance, which is also
 * reached through the companion's instance getter.
 */
class LiveVoiceLinkerManager private constructor() {

    // 协程作用域，使用 SupervisorJob 防止子协程失败导致整个作用域取消
    // Dispatchers.Default 适用于 CPU 密集型任务，如对比
    private val managerScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Holds the last comparison coroutine so that the next replaceTargetLinkerListAsync call can
     * cancel it before launching a new one. This keeps at most one comparison running at a time.
     */
    private var comparisonJob: Job? = null // 持有比较任务的引用

    /**
     * A source-only lint marker that limits Int parameters and returns to the three link-state
     * constants in HolderInstance.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(HolderInstance.linkerStateNone, HolderInstance.linkerStateWait, HolderInstance.linkerStateLinker)
    annotation class UserLinkerState

    /**
     * A source-only lint marker for the two microphone constants. Their values 0 and 1 overlap the
     * link-state numbers, so only the annotation tells the two kinds of Int apart.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(HolderInstance.linkerOpenMicro, HolderInstance.linkerCloseMicro)
    annotation class UserLinkerMikeState

    /**
     * As a Kotlin object, this is initialised once on first access under the JVM's class-init
     * lock, so instance is created exactly once.
     */
    object HolderInstance {
        const val linkerStateNone = 0//未连麦状态
        const val linkerStateWait = 1//连麦等待
        const val linkerStateLinker = 2//已经连麦

        const val linkerOpenMicro = 0//连麦开启话筒
        const val linkerCloseMicro = 1//连麦关闭话筒
        //==========================================================
        val instance = LiveVoiceLinkerManager()
    }

    /**
     * The setter posts RoomMuteForce with the new value on every assignment, even when the value
     * is unchanged; onDestroy's reset posts too. openMicro and openMicroOptimizing read this flag
     * in their guard.
     */
    var isCloseMicroForce = false//强制关麦
        set(value) {
            field = value
            EventBus.getDefault().post(CommonEvent(EventType.RoomMuteForce, value))
        }

    /**
     * Returns the same field as getCurrUserState.
     */
    @JvmName("userCurrStateOf") fun getUserCurrState(): Int {
        return userCurrState
    }

    /**
     * Writes the state directly and notifies no listener, unlike setCurrUserState.
     */
    @JvmName("userCurrStateTo") fun setUserCurrState(@UserLinkerState userCurrState: Int) {
        this.userCurrState = userCurrState
    }

    @UserLinkerState
    var userCurrState = HolderInstance.linkerStateNone

    @UserLinkerMikeState
    private var userCurrMikeState = HolderInstance.linkerOpenMicro

    @JvmName("linkerListOf") fun getLinkerList() = linkerList
    /**
     * replaceLinkerList replaces this with a fresh list, so any reference taken earlier stops
     * tracking later snapshots. Seat values and headwear are edited in place on the current list.
     * List position and the bean's index field are different things: some helpers use one, some
     * the other.
     */
    var linkerList = mutableListOf<VoiceLinkerItemBean>()
        private set
    /**
     * When this is false, seat values are held at zero; see setSeatValueHideClear.
     */
    var seatValueShow = true
        private set
    var onLinkerChangerListener = mutableListOf<OnLinkerChangerListener>()
    private val onLinkerStateChangerListenerList = mutableListOf<OnUserLinkerStateChangerListener>()
    var userImgLocalList = mutableListOf<IntArray>()

    private var disposable: Disposable? = null
    /**
     * Mirrors the local user's seat voicePush flag, taken from the latest replaceLinkerList or
     * roomPushReplace.
     */
    var voicePush = false
        private set


    @Volatile
    private var hasUserDifferenceInLastAsyncCheck = false

    /**
     * 比较两个 VoiceLinkerItemBean 对象是否相同
     * (此方法可以是私有的，因为它只在 LinkerManager 内部被异步方法调用)
     *
     * @param first 列表中的第一个对象
     * @param second 列表中的第二个对象
     * @return Boolean 如果对象不同则返回 true，否则返回 false
     */
    private fun areUsersDifferent(first: VoiceLinkerItemBean?, second: VoiceLinkerItemBean?): Boolean {
        if (first?.close != second?.close) return true
        if (first?.forbid != second?.forbid) return true
        if (first?.mute != second?.mute) return true


        // 安全地比较 user 对象
        val user1 = first?.user
        val user2 = second?.user
        if (user1 === null && user2 === null) return false // 两个 user 都是 null
        if (user1 === null || user2 === null) return true  // 一个是 null 另一个不是

        // 如果您主要关心的是麦位上的用户是否变化，比较用户ID通常足够
        if (user1.uid != user2.uid) return true

        return false
    }

    @UserLinkerState
    fun getCurrUserState(): Int {
        return userCurrState
    }

    /**
     * Listeners fire only on an actual change. Repeated linkerUpAgoraHandle calls for the same
     * linked user therefore notify once.
     */
    fun setCurrUserState(@UserLinkerState userCurrState: Int) {
        if (this.userCurrState != userCurrState) {
            this.userCurrState = userCurrState
            for (onUserLinkerStateChangerListener in onLinkerStateChangerListenerList) {
                onUserLinkerStateChangerListener.onLinkerStateChanger(userCurrState)
            }
        }
    }

    /**
     * Notifies onMicroStateChanger only on change. openMicro and closeMicro then notify again
     * unconditionally, so listeners may receive the same state twice.
     */
    fun setCurrUserMikeSate(@UserLinkerMikeState currMikeState: Int) {
        if (userCurrMikeState != currMikeState) {
            userCurrMikeState = currMikeState
            for (onUserLinkerStateChangerListener in onLinkerStateChangerListenerList) {
                onUserLinkerStateChangerListener.onMicroStateChanger(currMikeState)
            }
        }
    }

    @UserLinkerMikeState
    fun getCurrUserMikeState(): Int {
        return userCurrMikeState
    }
    @get:JvmName("currUserMikeStateValue") val currUserMikeState get() = getCurrUserMikeState()
    @get:JvmName("currUserStateValue") val currUserState get() = getCurrUserState()

    /**
     * The contains check (by equals) keeps a listener from being registered twice and so from
     * being called twice per event.
     */
    fun addOnLinkerChangeListener(l: OnLinkerChangerListener) {
        if (!onLinkerChangerListener.contains(l)) {
            onLinkerChangerListener.add(l)
        }
    }

    fun addLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        if (!onLinkerStateChangerListenerList.contains(onUserLinkerStateChangerListener)) {
            onLinkerStateChangerListenerList.add(onUserLinkerStateChangerListener)
        }
    }

    fun removeLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        onLinkerStateChangerListenerList.remove(onUserLinkerStateChangerListener)
    }

    fun removeOnLinerChangeListener(l: OnLinkerChangerListener) {
        onLinkerChangerListener.remove(l)
    }

    /**
     * Stops the heartbeat and resets the fields directly, so state listeners are not told. The
     * isCloseMicroForce assignment still posts its event. Listener lists are kept, and linkerList
     * is cleared in place.
     */
    fun onDestroy() {
        endLinkerHeaderIM()

        userCurrState = HolderInstance.linkerStateNone
        userCurrMikeState = HolderInstance.linkerOpenMicro

        voicePush = false
        isCloseMicroForce = false
        linkerList.clear()
    }

    /**
     * Order matters: the mic state is reset to open silently, the link options are updated,
     * listeners are told the user is linked, the heartbeat timer is restarted, and finally
     * cross-fight permission is checked. replaceLinkerList calls this for every snapshot that
     * seats the local user, so the heartbeat timer restarts each time.
     */
    fun linkerUpAgoraHandle(channel: String, userRole: Int) {
        userCurrMikeState = HolderInstance.linkerOpenMicro

        AgoraAgentDelegate.linkVoiceUpdateOptions(true)
        setCurrUserState(HolderInstance.linkerStateLinker)

        startLinkerHeaderIM()

        checkChannelMediaRelay(userRole)
    }

    /**
     * Reverses linkerUpAgoraHandle: link options off, state none (notifying on change), heartbeat
     * disposed, then stopChannelMediaRelayEx.
     */
    fun linkerDownAgoraHandle() {
        AgoraAgentDelegate.linkVoiceUpdateOptions(false)
        setCurrUserState(HolderInstance.linkerStateNone)

        endLinkerHeaderIM()

        AgoraAgentDelegate.stopChannelMediaRelayEx()
    }

    @JvmOverloads
    fun getMySeat(uid: Long = UserManager.getInstance().myUid): VoiceLinkerItemBean? {
        for (item in linkerList) {
            if (uid == item.user?.uid) {
                return item
            }
        }
        return null
    }

    @JvmOverloads
    fun getMySeatIndex(uid: Long = UserManager.getInstance().myUid): Int {
        for (item in linkerList) {
            if (uid == item.user?.uid) {
                return item.index
            }
        }
        return -1
    }

    //判断是不是在麦上
    @JvmOverloads
    fun isOnMic(uid: Long = UserManager.getInstance().myUid) =
        getMySeatIndex(uid) != -1

    //判断麦克风是否开启
    @JvmOverloads
    fun isMicroOpen(uid: Long = UserManager.getInstance().myUid): Boolean {
        for (item in linkerList) {
            if (item.user?.uid == uid) {
                if (!item.isCloseMike && item.mute == 0) {
                    return true
                }
                break
            }
        }
        return false
    }

    @JvmOverloads
    fun isMasterSeatIndex(uid: Long = UserManager.getInstance().myUid): Boolean {
        if (linkerList.isNotEmpty()) {
            if (linkerList[0].user?.uid == uid) {
                return true
            }
        }
        return false
    }

    /**
     * Checks list positions 2 and 5 only when the list is long enough. Example: with 4 items, only
     * position 2 is compared.
     */
    fun is2Or5SeatIndex(uid: Long = UserManager.getInstance().myUid): Boolean {
        var is2Or5 = false
        if (linkerList.size > 2 && linkerList[2].user?.uid == uid) {
            is2Or5 = true
        } else if (linkerList.size > 5 && linkerList[5].user?.uid == uid) {
            is2Or5 = true
        }
        return is2Or5
    }

    /**
     * Returns 0L both when the list is empty and when the first seat has no user.
     */
    fun getMasterSeatUuid(): Long {
        if (linkerList.isNotEmpty()) {
            linkerList[0].user?.let {
                return it.uid
            }
        }
        return 0L
    }

    fun getSeatUserCount(): Int {
        // Counts occupied seats whose index field is not 0. Example: indexes 0..8 with users at 0,
        // 3 and 4 gives 2.
        return linkerList.filter { it.index != 0 && it.user != null }.size
    }

    /**
     * Looks at the first seat for this uid; a coupleUid above 0 means true, and an unseated uid
     * gives false.
     */
    fun isCouple(uid: Long = UserManager.getInstance().myUid): Boolean {
        for (item in linkerList) {
            if (item.user?.uid == uid) {
                if (item.coupleUid > 0) {
                    return true
                }
                break
            }
        }
        return false
    }

    /**
     * Acts only on a change. Hiding zeroes every seat value in place before the flag flips, so
     * listeners refresh with zeros already set.
     */
    fun setSeatValueHideClear(isShowValue: Boolean) {
        if (seatValueShow != isShowValue) {
            if (!isShowValue) {//隐藏则清空一下线上数据
                linkerList.forEach { it.value = 0 }
            }
            seatValueShow = isShowValue
            for (listener in onLinkerChangerListener) {
                listener.onlyFocusSeatValueChange()
            }
        }
    }

    /**
     * Matches by list position: item i of the argument updates linkerList[i], and extra items
     * beyond the current size are ignored. Listeners are notified even when nothing changed.
     */
    fun updateLinkerHeadwearth(allLinkerList: List<VoiceLinkerItemBean>) {
        allLinkerList.forEachIndexed { index, item ->
            if (index < linkerList.size) {
                linkerList[index].let {
                    if (item.heartbeatCrownUrl != it.heartbeatCrownUrl) {
                        it.heartbeatCrownUrl = item.heartbeatCrownUrl
                    }
                }
            }
        }
        for (listener in onLinkerChangerListener) {
            listener.onlyHeadwearthChange()
        }
    }

    /**
     * For each value entry, the first seat with the same uid gets the new value, and return@run
     * ends that inner scan. Seats with no entry keep their old value. Listeners are told only when
     * ProcessControl.invoke returns true for ROOM_SEAT_VALUE.
     */
    fun updateLinkerList(allLinkerList: List<RoomSeatValueList.RoomSeatValue>) {
        for (item in allLinkerList) {
            run {
                linkerList.forEach {
                    val uid = it.user?.uid
                    if (uid != null) {
                        if (item.uid == uid) {
                            it.value = item.value
                            return@run
                        }
                    }
                }
            }
        }
        if (ProcessControl.invoke(ProcessControl.ConfigName.ROOM_SEAT_VALUE)) {
            for (listener in onLinkerChangerListener) {
                listener.onlyFocusSeatValueChange()
            }
        }
    }

    @JvmOverloads
    fun replaceLinkerList(allLinkerList: List<VoiceLinkerItemBean>? = linkerList) {
        allLinkerList?.let {
            //关闭没在麦上的
            linkerList.forEach linkerLoop@{ linker ->
                if (linker.user != null && linker.user?.uid != UserManager.getInstance()?.myUid) {
                    if (linker.voicePush) {
                        val linkUserId = linker.user?.uid.toString()
                        // Pushing seats carry an id that starts with "10". Removing "10" from the
                        // text gives linkUid; example: 1012345 becomes 12345.
                        if (linkUserId.startsWith("10")) {
                            linkUserId.replace("10", "").toLong().let { linkUid ->
                                if (UserManager.getInstance()?.myUid == linkUid) return@let
                                run {
                                    allLinkerList.forEach { allLinker ->
                                        val allLinkerUserId = allLinker.user?.uid
                                        var allLinkerUserUid = allLinkerUserId
                                        // New-list pushing seats are normalised the same way, so a
                                        // stripped old id matches a stripped new id. Any match
                                        // returns from let and skips the mute.
                                        if (allLinker.voicePush) {
                                            val linkPushUserId = allLinker.user?.uid.toString()
                                            if (linkPushUserId.startsWith("10")) {
                                                allLinkerUserUid =
                                                    linkPushUserId.replace("10", "").toLong()
                                            }
                                        }
                                        if (allLinker.user != null && allLinkerUserUid != null) {
                                            if (linkUid == allLinkerUserUid) return@let
                                        }
                                    }
                                }
                                AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStreamEx(linkUid, true)
                            }
                        }
                    } else {
                        run {
                            allLinkerList.forEach { allLinker ->
                                if (allLinker.user != null && linker.user?.uid == allLinker.user?.uid) return@linkerLoop
                            }
                        }
                        AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStreamEx(linker.user?.uid ?: 0L, true)
                    }
                }
            }
            // Copies the incoming items into a new mutable list, so the list object is not shared
            // with the caller; the item beans themselves are shared.
            synchronized(allLinkerList) {
                val mutableAllLinkerList = mutableListOf<VoiceLinkerItemBean>() // Create a new mutable list
                mutableAllLinkerList.addAll(allLinkerList) // Add all elements from the original list
                linkerList = mutableAllLinkerList // Assign the new list to the affected list
            }

            //连麦信息
            allLinkerList.forEach {
                it.user?.run {
                    if (UserManager.getInstance()?.myUid == uid) {
                        //连麦操作
                        linkerUpAgoraHandle("", 0)

                        //麦克风控制
                        if (!it.isCloseMike && it.mute != 1) {
                            if (!it.isCloseMike && it.mute == 0) { //打开的麦克风
                                openMicroOptimizing()
                            }
                        } else { //关闭的麦克风
                            closeMicroOptimizing()
                        }

                        //当前是否是推流操作
                        Log.e("mqttReplaceLinkerList", it.toString())
                        // When push is on, the role switches to audience, the user's own "10"+uid
                        // stream is muted, and listeners get onMicroModifyChanger(true). A false
                        // flag leaves the role as it is here.
                        voicePush = it.voicePush
                        if (it.voicePush) {
                            roomPushReplaceRole(true)
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(
                                ("10$uid").toLong(),
                                true
                            )
                            for (onUserLinkerStateChangerListener in onLinkerStateChangerListenerList) {
                                onUserLinkerStateChangerListener.onMicroModifyChanger(it.voicePush)
                            }
                        }
                    } else {
                        // Same conditions as for the local user: open seats unmute uid and, when
                        // pushing, "10"+uid; closed seats mute both.
                        if (!it.isCloseMike && it.mute != 1) {
                            if (!it.isCloseMike && it.mute == 0) {
                                AgoraAgentDelegate.muteRemoteAudioStreamEx(this.uid, false)
                                if (it.voicePush) {
                                    AgoraVoiceRoomAgent.getInstance()
                                        ?.muteRemoteAudioStreamEx(("10$uid").toLong(), false)
                                }
                            }
                        } else {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(this.uid, true)
                            if (it.voicePush) {
                                AgoraVoiceRoomAgent.getInstance()
                                    ?.muteRemoteAudioStreamEx(("10$uid").toLong(), true)
                            }
                        }
                    }
                }
            }
            //event
            if (LiveVoiceManager.instance.roomMode.isCrossFight) {
                EventBus.getDefault().post(CommonEvent(EventType.RoomCrossFightPermission, 0))
            }
        }

        // Runs after every call, including a null argument, so views refresh both the full list
        // and the link-only part.
        for (listener in onLinkerChangerListener) {
            listener.onLinkerChanger()
            listener.onlyFocusLinkChange()
        }
    }

    /**
     * Acts only on the first seat whose index field equals the message's index; if none matches,
     * nothing happens.
     */
    fun roomPushReplace(roomPushReplace: RoomPushReplace) {
        run {
            linkerList.forEach {
                if (it.index == roomPushReplace.index) {
                    val uid = UserManager.getInstance()?.myUid
                    Log.e("AgoraVoiceRoomAgent", roomPushReplace.toString() + " myUid:" + uid)
                    // For the local user, the push role, the local push stream mute and voicePush
                    // follow isOnoff. Turning push off also closes the mic, shows a toast and
                    // returns before listeners are told. Turning it on shows a toast and notifies
                    // onMicroModifyChanger(true).
                    if (UserManager.getInstance()?.run { roomPushReplace.uid == this.myUid } == true) {
                        //自己开启推送切换为观众，关闭推送恢复主播
                        roomPushReplaceRole(roomPushReplace.isOnoff)

                        //开启创建推流，关闭减少
                        AgoraAgentDelegate.muteRemoteAudioStreamEx(
                            ("10" + roomPushReplace.uid).toLong(), true
                        )

                        //推送更改
                        Log.e("mqttRoomPushReplace", it.toString())
                        //强制关闭自己的麦
                        voicePush = roomPushReplace.isOnoff
                        if (!roomPushReplace.isOnoff) {
                            closeMicro()
                            ToastUtils.show("您已断开电脑助手推流")
                            return
                        } else {
                            ToastUtils.show("您已使用电脑助手推流")
                        }
                        for (onUserLinkerStateChangerListener in onLinkerStateChangerListenerList) {
                            onUserLinkerStateChangerListener.onMicroModifyChanger(roomPushReplace.isOnoff)
                        }
                    } else {
                        //其他人推流则自己mute   true：开启推流 false：关闭推流
                        AgoraAgentDelegate.muteRemoteAudioStreamEx(
                            ("10" + roomPushReplace.uid).toLong(), !roomPushReplace.isOnoff
                        )
                    }
                    return@run
                }
            }
        }
    }

    //控制推流角色（观众/主播）
    fun roomPushReplaceRole(isOnOff: Boolean) {
        // true sets the audience role and false the broadcaster role; if rtcEngine() returns null,
        // the call is skipped.
        AgoraAgentDelegate.rtcEngine()?.setClientRole(
            if (isOnOff) {
                io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE //观众
            } else {
                io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER //主播
            }
        )
    }

    //判断是否有特权在跨房
    fun checkChannelMediaRelay(userRole: Int) {
        // Posts RoomCrossFightUpMic with userRole only in cross-fight mode while crossFightState
        // is BEGIN.
        if (LiveVoiceManager.instance.roomMode.isCrossFight) {
            //接受判断开启按钮
            if (LiveVoiceManager.instance.crossFightState == CrossFightState.BEGIN) {
                EventBus.getDefault().post(CommonEvent(EventType.RoomCrossFightUpMic, userRole))
            }
        }
    }

    fun getUidListInPK(roomFightPart: RoomFightPart, includeMy: Boolean): List<Long> {
        // Seat sets come from the fight part's name: RED 1,2,5,6; BLUE 3,4,7,8; NONE 1 to 8; any
        // other name also includes 0. Matching uses the bean's index field. Example: RED with seat
        // 1 holding uid A and seat 5 holding the local user gives [A] when includeMy is false.
        val seatArray = when (roomFightPart.name) {
            "RED" -> intArrayOf(1, 2, 5, 6)
            "BLUE" -> intArrayOf(3, 4, 7, 8)
            "NONE" -> intArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
            else -> intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)
        }
        val list = mutableListOf<Long>()
        for (voiceLinkerItem in linkerList) {
            if (seatArray.contains(voiceLinkerItem.index)) {
                voiceLinkerItem.user?.let { user ->
                    if (includeMy) {
                        list.add(user.uid)
                    } else {
                        if (user.uid != UserManager.getInstance().myUid) {
                            list.add(user.uid)
                        }
                    }
                }
            }
        }
        return list
    }

    fun getLinkerListInPK(roomFightPart: RoomFightPart, includeMy: Boolean): List<VoiceLinkerItemBean> {
        // Uses the same seat mapping as getUidListInPK but returns the seat beans, and only those
        // with a user, in a read-only copy.
        val seatArray = when (roomFightPart.name) {
            "RED" -> intArrayOf(1, 2, 5, 6)
            "BLUE" -> intArrayOf(3, 4, 7, 8)
            "NONE" -> intArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
            else -> intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)
        }
        val list = mutableListOf<VoiceLinkerItemBean>()
        for (voiceLinkerItem in linkerList) {
            if (seatArray.contains(voiceLinkerItem.index) && voiceLinkerItem.user != null) {
                if (includeMy) {
                    list.add(voiceLinkerItem)
                } else {
                    if (voiceLinkerItem.user!!.uid != UserManager.getInstance().myUid) {
                        list.add(voiceLinkerItem)
                    }
                }
            }
        }
        return list.toList()
    }

    /**
     * Disposing first keeps only one pending timer. The timer emits once, 9 seconds later, on the
     * main thread; the room id and uid are read at that moment and the heartbeat topic is sent.
     */
    fun startLinkerHeaderIM() {
        disposable?.dispose()
        disposable = Observable.timer(9, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val topic: Topic = RoomVoiceHeartbeatTopic(
                    LiveVoiceManager.instance.unRoomId,
                    UserManager.getInstance().myUid
                )
                IMClient.send(
                    topic, topic.literal
                )
            }
    }

    fun endLinkerHeaderIM() {
        disposable?.dispose()
    }

    fun openMicro() {
        // The guard blocks opening only when the mic is force-closed and a cross fight is at
        // BEGIN; either condition alone still allows it. After unmuting, it calls onLinkerChanger
        // and onMicroStateChanger.
        if (!isCloseMicroForce || LiveVoiceManager.instance.crossFightState !== CrossFightState.BEGIN
        ) {
            AgoraAgentDelegate.muteLocalAudioStreamEx(false)
            setCurrUserMikeSate(HolderInstance.linkerOpenMicro)
            for (onLinkerChangerListener in onLinkerChangerListener) {
                onLinkerChangerListener.onLinkerChanger()
            }
            for (onUserLinkerStateChangerListener in onLinkerStateChangerListenerList) {
                onUserLinkerStateChangerListener.onMicroStateChanger(userCurrMikeState)
            }
        }
    }

    /**
     * Has no guard, so closing always goes through and notifies both listener lists.
     */
    fun closeMicro() {
        AgoraAgentDelegate.muteLocalAudioStreamEx(true)
        setCurrUserMikeSate(HolderInstance.linkerCloseMicro)
        for (onLinkerChangerListener in onLinkerChangerListener) {
            onLinkerChangerListener.onLinkerChanger()
        }
        for (onUserLinkerStateChangerListener in onLinkerStateChangerListenerList) {
            onUserLinkerStateChangerListener.onMicroStateChanger(userCurrMikeState)
        }
    }

    /**
     * Same as openMicro but without onLinkerChanger. replaceLinkerList uses this form because it
     * calls onLinkerChanger itself at the end.
     */
    fun openMicroOptimizing() {
        if (!isCloseMicroForce || LiveVoiceManager.instance.crossFightState !== CrossFightState.BEGIN
        ) {
            AgoraAgentDelegate.muteLocalAudioStreamEx(false)
            setCurrUserMikeSate(HolderInstance.linkerOpenMicro)

            for (voiceLinkerItem in onLinkerStateChangerListenerList) {
                voiceLinkerItem.onMicroStateChanger(userCurrMikeState)
            }
        }
    }

    /**
     * Same as closeMicro but without onLinkerChanger, for the same reason as openMicroOptimizing.
     */
    fun closeMicroOptimizing() {
        AgoraAgentDelegate.muteLocalAudioStreamEx(true)
        setCurrUserMikeSate(HolderInstance.linkerCloseMicro)

        for (onUserLinkerStateChangerListener in onLinkerStateChangerListenerList) {
            onUserLinkerStateChangerListener.onMicroStateChanger(userCurrMikeState)
        }
    }

    fun replaceTargetLinkerListAsync(
        allTargetLinkerList: List<VoiceLinkerItemBean>?, // 新的列表
        resultCallback: ((Boolean) -> Unit)? = null           // 对比结果的回调 (在主线程执行)
    ) {

        // Cancelling the previous job means only the newest comparison reports a result.
        comparisonJob?.cancel()


        // 使用 managerScope 启动新的协程来执行比较
        comparisonJob = managerScope.launch { // launch 返回一个 Job，我们将其赋给 comparisonJob

            var foundDiff = false // 默认没有找到差异
            try {
                // 1. 获取当前 linkerList 的安全副本 (快速，放在协程内，也可以放出去)
                //    这是关键，因为耗时的循环是基于这个副本进行的
                val currentListSnapshot: List<VoiceLinkerItemBean> =

                    synchronized(linkerList) {
                        // The snapshot is taken under a lock on the current list object, and the
                        // loop below reads only the snapshot.
                        ArrayList(linkerList)
                    }

                // 2. 在 managerScope 协程内部执行实际的对比逻辑
                val newListSize = allTargetLinkerList?.size ?: 0
                val oldListSize = currentListSnapshot.size

                if (newListSize != oldListSize) {
                    foundDiff = true
                } else {
                    // 尺寸相同，遍历比较 (这部分耗时操作)
                    for (index in 0 until newListSize) {
                        val newItem = allTargetLinkerList?.get(index)
                        val oldItem = currentListSnapshot[index] // 从快照中获取

                        if (areUsersDifferent(newItem, oldItem)) {
                            foundDiff = true
                            break // 找到差异，提前退出
                        }
                    }
                }

                // 3. (可选) 将最终结果存储到实例变量 (如果其他地方还需要这个值)
                //    注意：这个赋值发生在后台线程，如果其他地方也要读取，需要同步机制
                this@LiveVoiceLinkerManager.hasUserDifferenceInLastAsyncCheck = foundDiff

                // 4. 如果提供了回调，切换到主线程传递结果
                resultCallback?.let { cb ->
                    // withContext 切换到主线程 (Dispatchers.Main) 来执行回调
                    withContext(Dispatchers.Main) {
                        cb(foundDiff)
                    }
                }

            } catch (e: CancellationException) {
                // 如果任务被取消，通常不需要特殊处理，日志可以记录一下
                Log.i("LinkerManagerAsync", "Comparison job was cancelled.")
                // 可以选择性地调用 resultCallback(false) 或不调用
                this@LiveVoiceLinkerManager.hasUserDifferenceInLastAsyncCheck = false
            } catch (e: Exception) {
                // 处理其他可能的异常 (例如在循环中访问无效数据)
                Log.e("LinkerManagerAsync", "Error during comparison: ${e.message}", e)
                // 发生错误时，可以返回一个安全的默认值或 true (表示可能存在差异)
                this@LiveVoiceLinkerManager.hasUserDifferenceInLastAsyncCheck = true
                resultCallback?.let { cb ->
                    withContext(Dispatchers.Main) {
                        cb(hasUserDifferenceInLastAsyncCheck)
                    }
                }
            }
        } // launch 结束

    }


    /**
     * Only sets remote audio; linkerList and listeners are untouched. Seats without a user are
     * skipped.
     */
    fun replaceTargetLinkerList(
        allTargetLinkerList: List<TargetRoomSeatList>?
    ) {
        allTargetLinkerList?.let {
            it.forEach { item ->
                val uid = item.user?.uid
                if (uid != null) {
                    // close 1 or mute 1 mutes uid, plus "10"+uid when pushing. Both 0 unmutes
                    // them. Other combinations, such as close 0 with mute 2, change nothing.
                    if (item.close == 1 || item.mute == 1) {
                        AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, true)
                        if (item.voicePush) {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(
                                ("10${uid}").toLong(), true
                            )
                        }
                    } else if (item.close == 0 && item.mute == 0) {
                        AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, false)
                        if (item.voicePush) {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(
                                ("10${uid}").toLong(), false
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        val instance: LiveVoiceLinkerManager
            get() = HolderInstance.instance
        @JvmName("instance") fun getInstance() = instance
    }


    /**
     * Only onLinkerChanger must be implemented; the three partial-refresh callbacks default to
     * doing nothing.
     */
    interface OnLinkerChangerListener {
        //局部修改
        fun onlyHeadwearthChange(){}
        //局部修改
        fun onlyFocusSeatValueChange(){}

        //局部邀请/离开/在线刷新
        fun onlyFocusLinkChange(){}

        fun onLinkerChanger()
    }

    interface OnUserLinkerStateChangerListener {
        /**
         * Called from setCurrUserState only when the link state really changes.
         */
        fun onLinkerStateChanger(@UserLinkerState state: Int)

        //是否允许主动开启麦克风和关闭麦克风
        fun onMicroStateChanger(@UserLinkerMikeState microState: Int){}

        /**
         * Receives the push flag: true from replaceLinkerList and roomPushReplace when push is on.
         */
        fun onMicroModifyChanger(modify: Boolean)
    }
}
