/*
 * Holds the voice-seat state of a live room in one shared instance and turns seat, mute and push
 * updates into AgoraAgentDelegate calls. Seat data enters through replaceLinkerList,
 * updateLinkerList and roomPushReplace. These set the local user's microphone and client role,
 * mute or unmute remote uids, then notify the registered listeners. Cross-room relay depends on
 * the crossFightModule and crossFightToken setters together with currPublishLocalAudioStream,
 * which only muteLocalAudioStream sets. The video PK helpers build per-uid subscribe options from
 * LiveUnionManager state. onDestroy resets the per-room fields, but the instance itself lives on.
 */
package os.imlive.main.ui.live.manager

import android.util.Log
import androidx.annotation.IntDef
import io.agora.rtc2.Constants
import io.agora.rtc2.video.VideoCanvas
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.CrossFightToken
import os.imlive.main.data.im.IMClient
import os.imlive.main.data.im.payload.live.RoomPushReplace
import os.imlive.main.data.im.payload.live.RoomSeatValueList
import os.imlive.main.data.im.topic.live.RoomVoiceHeartbeatTopic
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean
import os.imlive.main.util.ListUtil

/**
 * The constructor is private, so getInstance is the only way to reach the one instance, which
 * HolderInstance creates.
 */
class LiveUnionLinkerManager private constructor() {

    companion object {

        fun getInstance(): LiveUnionLinkerManager = HolderInstance.instance
        @get:JvmName("instance") val instance get() = HolderInstance.instance

    }

    /**
     * Source-only marker for the seat states none, waiting and seated. Nothing checks it at run
     * time, so any Int can still be assigned.
     */
    @IntDef(
        HolderInstance.linkerStateNone,
        HolderInstance.linkerStateWait,
        HolderInstance.linkerStateLinker
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class UserLinkerState

    /**
     * Source-only marker for the microphone states. Open is 0, the same value as a fresh Int
     * field, so a new or reset manager counts as open.
     */
    @IntDef(
        HolderInstance.linkerOpenMicro,
        HolderInstance.linkerCloseMicro
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class UserLinkerMikeState

    /**
     * 麦序状态
     */
    object HolderInstance {
        //无麦序
        const val linkerStateNone = 0

        //等待中
        const val linkerStateWait = 1

        //上麦中
        const val linkerStateLinker = 2

        //开麦
        const val linkerOpenMicro = 0

        //闭麦
        const val linkerCloseMicro = 1

        /**
         * As a Kotlin object, HolderInstance is initialised on first access, which is when this
         * instance is built.
         */
        val instance = LiveUnionLinkerManager()

        /**
         * Called by setLinkVoiceTargetUser with whatever list it receives, including null.
         */
        val linkVoiceTargetListenerList: MutableList<(List<LinkVoiceWindow>?) -> Unit> = arrayListOf()
        /**
         * Called only from the crossFightModule setter, and only when the module passes its
         * validity check.
         */
        val crossFightModuleListenerList: MutableList<(CrossFightModule?) -> Unit> = arrayListOf()
        /**
         * Called on every assignment to linkVoiceTargetManager, including the null set by
         * onDestroy.
         */
        val targetManagerListenerList: MutableList<(LinkVoiceWindow?) -> Unit> = arrayListOf()
    }

    interface OnLinkerChangerListener {
        fun onLinkerChanger()
    }

    interface OnUserLinkerStateChangerListener {
        fun onLinkerStateChanger(@UserLinkerState linkerState: Int)
        fun onMicroStateChanger(@UserLinkerMikeState linkerMikeState: Int)
        fun onMicroModifyChanger(voicePush: Boolean)
    }

    /**
     * Handle of the heartbeat chain. Each new start disposes the old one, so at most one runs.
     */
    private var disposable: Disposable? = null

    //当前麦序状态
    @UserLinkerState
    var userCurrState: Int = 0

    //用户当前开麦闭麦状态
    @UserLinkerMikeState
    private var userCurrMikeState: Int = 0

    //是否有发布本地音频流
    var currPublishLocalAudioStream = false

    //是否是电脑助手推流
    var voicePush = false
        /**
         * Changed only by replaceLinkerList, roomPushReplace and onDestroy.
         */
        private set

    /**
     * Per-instance observers of seat, microphone and voicePush changes.
     * addLinkerStateChangerListener keeps out duplicates.
     */
    private val onLinkerStateChangerListenerList = arrayListOf<OnUserLinkerStateChangerListener>()

    @JvmName("setLinkVoiceTargetManagerTo") fun setLinkVoiceTargetManager(manager: LinkVoiceWindow?) { linkVoiceTargetManager = manager }
    var linkVoiceTargetManager: LinkVoiceWindow? = null
        set(value) {
            // There is no equality check, so assigning the same value notifies the listeners
            // again.
            field = value
            HolderInstance.targetManagerListenerList.forEach {
                it.invoke(linkVoiceTargetManager)
            }
        }

    //当前麦序状态
    var currUserState: Int
        @UserLinkerState
        get() = userCurrState
        set(@UserLinkerState value) {
            // Listeners hear only real changes. Writing userCurrState directly, as onDestroy does,
            // skips them.
            if (userCurrState != value) {
                userCurrState = value

                onLinkerStateChangerListenerList.forEach {
                    it.onLinkerStateChanger(userCurrState)
                }
            }
        }

    //用户当前开麦闭麦状态
    var currUserMikeState: Int
        @UserLinkerMikeState
        get() = userCurrMikeState
        /**
         * Java callers see this setter as setCurrUserMikeSate.
         */
        @JvmName("setCurrUserMikeSate")
        set(@UserLinkerMikeState value) {
            if (userCurrMikeState != value) {
                userCurrMikeState = value

                onLinkerStateChangerListenerList.forEach {
                    it.onMicroStateChanger(userCurrMikeState)
                }
            }
        }

    fun addLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        // Adding an existing listener is ignored, so it is never called twice per change.
        if (!onLinkerStateChangerListenerList.contains(onUserLinkerStateChangerListener)) {
            onLinkerStateChangerListenerList.add(onUserLinkerStateChangerListener)
        }
    }

    fun removeLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        onLinkerStateChangerListenerList.remove(onUserLinkerStateChangerListener)
    }

    /**
     * Stops the heartbeat started by startLinkerHeaderIM. Calling it when nothing runs does
     * nothing.
     */
    fun endLinkerHeaderIM() {
        disposable?.dispose()
    }

    /**
     * 麦序内容
     */
    var onLinkerChangerListener: OnLinkerChangerListener? = null

    /**
     * Replaced wholesale by replaceLinkerList, which keeps the caller's list object, so later
     * edits by that caller show up here.
     */
    var linkerList = mutableListOf<VoiceLinkerItemBean>()
        private set

    var userImgLocalList = mutableListOf<IntArray>()

    //麦序值展示隐藏状态
    var seatValueShow = true
        private set

    /**
     * Only cleared by onDestroy here; callers assign or fill it.
     */
    var linkVoiceSelfManagerList: MutableList<LinkVoiceWindow> = mutableListOf()

    val linkVoiceSelfList: MutableList<LinkVoiceWindow> = mutableListOf()

    val linkVoiceTargetList: MutableList<LinkVoiceWindow> = mutableListOf()

    var volumeMap = mutableMapOf<Long, Int>()

    @JvmName("setCrossFightModuleTo") fun setCrossFightModule(module: CrossFightModule?) { crossFightModule = module }
    var crossFightModule: CrossFightModule? = null
        set(value) {
            field = value
            LogUtil.logInfoTagged("AgoraUnionAgent", "setCrossFightModule, crossFightModule=$value")
            // A module counts as usable only if both module strings are non-empty and both ids are
            // positive. Anything else, including null, stops the channel media relay instead of
            // notifying.
            if (value != null &&
                value.selfModule.isNullOrEmpty().not() &&
                value.targetModule.isNullOrEmpty().not() &&
                value.selfUnModuleId > 0 &&
                value.targetUnModuleId > 0
            ) {
                HolderInstance.crossFightModuleListenerList.forEach {
                    it.invoke(crossFightModule)
                }
            } else {
                AgoraAgentDelegate.stopChannelMediaRelayEx()
            }
        }

    var crossFightToken: CrossFightToken? = null
        set(value) {
            field = value

            LogUtil.logInfoTagged("AgoraUnionAgent", "setCrossFightToken, crossFightToken=$crossFightToken, currPublishLocalAudioStream=$currPublishLocalAudioStream, mode ${LiveUnionManager.getInstance().unionRoomMode}")

            // Relay starts only if three things hold: the token is non-null, the room mode is
            // out-room, and local audio is already published. Publishing options are turned on
            // before the relay starts; any other case stops the relay.
            if (value != null &&
                LiveUnionManager.getInstance().unionRoomMode.isOutRoom() &&
                currPublishLocalAudioStream
            ) {
                AgoraAgentDelegate.linkVoiceUpdateOptions(true)
                AgoraAgentDelegate.startChannelMediaRelayEx()
            } else {
                AgoraAgentDelegate.stopChannelMediaRelayEx()
            }
        }

    @get:JvmName("isMiniValue") @set:JvmName("isMiniTo") var isMini: Boolean get() = mini; set(value) { mini = value }
    var mini = false

    var pkId: String? = ""
    var channelId: String? = ""

    @JvmOverloads
    fun updateVoiceLinkerList(target: List<LinkVoiceWindow>?, pk: Boolean = false) {
        val currentList = if (pk) linkVoiceTargetList else linkVoiceSelfList

        if (!target.isNullOrEmpty()) {
            // Uids that ListUtil reports as reduced between the new list and the remembered one
            // are muted.
            ListUtil.getReducedList(target, currentList).forEach {
                if (it.uid != UserManager.getInstance().myUid) {
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(it.uid, true)
                }
            }

            // Uids that ListUtil reports as added are muted when mikeStatus is nonzero and unmuted
            // at 0.
            ListUtil.getAddedList(target, currentList).forEach {
                if (it.uid != UserManager.getInstance().myUid) {
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(it.uid, it.mikeStatus != 0)
                }
            }

            // The remembered list becomes a copy of the entries of target, so the next call
            // compares against it.
            currentList.clear()
            currentList.addAll(target)
        } else {
            // A null or empty target mutes every remembered remote uid before the list is cleared.
            currentList.forEach {
                if (it.uid != UserManager.getInstance().myUid) {
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(it.uid, true)
                }
            }

            currentList.clear()
        }
    }

    //设置麦序显示隐藏
    fun setSeatValueHideClear(seatValueShow: Boolean) {
        if (this.seatValueShow != seatValueShow) {
            // Hiding zeroes every seat value, so on showing again the values stay 0 until
            // updateLinkerList supplies new ones.
            if (!seatValueShow) {
                linkerList.forEach {
                    it.value = 0L
                }
            }
            this.seatValueShow = seatValueShow
            onLinkerChangerListener?.onLinkerChanger()
        }
    }

    //替换麦序列表
    @JvmOverloads
    fun replaceLinkerList(linkerList: MutableList<VoiceLinkerItemBean>?) {
        // A null list leaves the current seats untouched, but the change listener below still
        // runs.
        linkerList?.run {
            this@LiveUnionLinkerManager.linkerList = linkerList

            linkerList.forEach { item ->
                item.user?.let { user ->
                    if (UserManager.getInstance()?.let { user.uid == it.myUid } == true) {
                        // For the local seat, isCloseMike or mute 1 closes the mic, and open with
                        // mute 0 opens it. Any other mute value leaves the mic state as it was.
                        when {
                            item.isCloseMike || item.mute == 1 -> {
                                closeMicro()
                            }
                            item.isCloseMike.not() && item.mute == 0 -> {
                                openMicro()
                            }
                        }

                        Log.e("mqttReplaceLinkerList", item.toString())

                        // voicePush follows the local seat on every replace. Only a true value
                        // switches the role and notifies listeners.
                        voicePush = item.voicePush
                        if (item.voicePush) {
                            roomPushReplaceRole(item.voicePush)
                            // The pushed stream uses the uid with 10 prefixed as digits: uid 123
                            // gives 10123. The local user mutes it so they do not hear their own
                            // push.
                            AgoraAgentDelegate.muteRemoteAudioStreamEx("10${user.uid}".toLong(), true)

                            onLinkerStateChangerListenerList.forEach {
                                it.onMicroModifyChanger(item.voicePush)
                            }
                        }
                    } else {
                        // For other users, the seat uid and, when voicePush is set, the prefixed
                        // push uid are muted or unmuted together.
                        when {
                            item.isCloseMike || item.mute == 1 -> {
                                AgoraAgentDelegate.muteRemoteAudioStreamEx(user.uid, true)

                                if (item.voicePush) {
                                    AgoraAgentDelegate.muteRemoteAudioStreamEx("10${user.uid}".toLong(), true)
                                }
                            }
                            item.isCloseMike.not() && item.mute == 0 -> {
                                AgoraAgentDelegate.muteRemoteAudioStreamEx(user.uid, false)

                                if (item.voicePush) {
                                    AgoraAgentDelegate.muteRemoteAudioStreamEx("10${user.uid}".toLong(), false)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Called once after all items are handled, not once per item.
        this.onLinkerChangerListener?.onLinkerChanger()
    }

    fun updateLinkerList(roomSeatValueList: List<RoomSeatValueList.RoomSeatValue>) {
        // Each seat value updates only the first seat whose user uid matches. Values with no
        // matching seat are dropped.
        roomSeatValueList.forEach { roomSeatValue ->
            for (e in linkerList) {
                val user = e.user
                if (user != null && roomSeatValue.uid == user.uid) {
                    e.value = roomSeatValue.value
                    break
                }
            }
        }
        this.onLinkerChangerListener?.onLinkerChanger()
    }

    fun roomPushReplace(roomPushReplace: RoomPushReplace) {
        for (item in linkerList) {
            // Only the first seat with the pushed index is handled. If no seat matches, nothing
            // happens even when the uid is the local user's.
            if (item.index == roomPushReplace.index) {

                Log.e("AgoraUnionAgent", "$roomPushReplace myUid:${UserManager.getInstance()?.myUid}")

                if (UserManager.getInstance()?.let { (roomPushReplace.uid) == it.myUid } == true) {
                    // isOnoff true makes the client an audience member, so it stops broadcasting.
                    // false makes it a broadcaster again.
                    roomPushReplaceRole(roomPushReplace.isOnoff)
                    AgoraAgentDelegate.muteRemoteAudioStreamEx("10${roomPushReplace.uid}".toLong(), true)

                    Log.e("mqttRoomPushReplace", item.toString())

                    voicePush = roomPushReplace.isOnoff
                    if (roomPushReplace.isOnoff) {
                        ToastUtils.showToast("您已使用电脑助手推流")

                        onLinkerStateChangerListenerList.forEach {
                            it.onMicroModifyChanger(roomPushReplace.isOnoff)
                        }
                    } else {
                        // When the push ends, the mic is closed, so the user must reopen it
                        // deliberately.
                        closeMicro()
                        ToastUtils.showToast("您已断开电脑助手推流")
                    }
                } else {
                    // For another user, their prefixed push uid is heard only while their push is
                    // on.
                    AgoraAgentDelegate.muteRemoteAudioStreamEx("10${roomPushReplace.uid}".toLong(), roomPushReplace.isOnoff.not())
                }
                break
            }
        }
    }

    fun roomPushReplaceRole(isPush: Boolean) {
        // If rtcEngine returns null, the safe call skips the role change.
        AgoraAgentDelegate.rtcEngine()?.setClientRole(if (isPush) Constants.CLIENT_ROLE_AUDIENCE else Constants.CLIENT_ROLE_BROADCASTER)
    }

    //发布本地音频流
    fun muteLocalAudioStream(muteLocalAudioStream: Boolean) {
        // The flag is inverted: true stops publishing local audio and false starts it.
        LogUtil.logErrorTagged("AgoraUnionAgent", "muteLocalAudioStream, mute=$muteLocalAudioStream, mode ${LiveUnionManager.getInstance().unionRoomMode}")

        AgoraAgentDelegate.linkVoiceUpdateOptions(muteLocalAudioStream.not())
        this.currPublishLocalAudioStream = muteLocalAudioStream.not()
        if (LiveUnionManager.getInstance().unionRoomMode.isOutRoom() && muteLocalAudioStream.not()) {
            // Assigning the field to itself reruns its setter. A valid module then notifies the
            // relay listeners, and an invalid one stops the relay.
            crossFightModule = crossFightModule
        } else {
            AgoraAgentDelegate.stopChannelMediaRelayEx()
        }
    }

    fun muteRemoteAudioStream(uid: Long, muteRemoteAudioStream: Boolean) {
        AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, muteRemoteAudioStream)
    }

    //全局音频播放
    fun setRemoteAudioPlayEnable(remoteAudioPlayEnable: Boolean) {
        // Enabled playback means the local volume is not muted, and the reverse.
        AgoraAgentDelegate.setLocalVolumeMute(remoteAudioPlayEnable.not())
    }

    //开麦
    fun openMicro() {
        AgoraAgentDelegate.linkVoiceUpdateOptions(true)
        // The mic state setter notifies the state listeners only on change. The content listener
        // below is called every time.
        currUserMikeState = HolderInstance.linkerOpenMicro
        onLinkerChangerListener?.onLinkerChanger()
    }

    //闭麦
    fun closeMicro() {
        AgoraAgentDelegate.linkVoiceUpdateOptions(false)
        currUserMikeState = HolderInstance.linkerCloseMicro
        onLinkerChangerListener?.onLinkerChanger()
    }

    //获取我的上麦序号
    fun getMySeatIndex(myUid: Long = UserManager.getInstance().myUid): Int {
        for (item in linkerList) {
            if (item.user?.uid == myUid && item.user != null) {
                return item.index
            }
        }
        return -1
    }

    //发送麦序心跳
    fun startLinkerHeaderIM() {
        // Any running heartbeat is disposed first, so repeated starts do not stack.
        disposable?.dispose()
        disposable = Observable.interval(9, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong: Long? ->
                    val roomVoiceHeartbeatTopic = RoomVoiceHeartbeatTopic(LiveVoiceManager.getInstance().unRoomId, UserManager.getInstance().myUid)
                    IMClient.send(roomVoiceHeartbeatTopic, roomVoiceHeartbeatTopic.getLiteral())
                }
    }

    fun setLinkVoiceTargetUser(list: List<LinkVoiceWindow>?) {
        HolderInstance.linkVoiceTargetListenerList.forEach {
            it.invoke(list)
        }
    }

    /**
     * The Long uid is narrowed with toInt, keeping its low 32 bits. Video and audio are unmuted
     * before the view is updated.
     */
    fun changeUnionLiveUser(uid: Long, remoteVideoWidth: Int, remoteVideoHeight: Int, videoCanvas: VideoCanvas) {
        LogUtil.logInfoTagged("AgoraUnionAgent", "changeUnionLiveUser uid = $uid, remoteVideoWidth = $remoteVideoWidth, remoteVideoHeight = $remoteVideoHeight")

        AgoraAgentDelegate.muteRemoteVideoStreamEx(uid, false)
        AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, false)
        AgoraAgentDelegate.updateRemoteView(uid.toInt(), remoteVideoWidth, remoteVideoHeight, false, videoCanvas)
    }

    fun changeUnionLiveUsers(uids: List<Long>) {
        LogUtil.logInfoTagged("LiveUnionVideoPkView", "changeUnionLiveUsers uids = $uids")

        val optionList = arrayListOf<SubscribeOption>()
        uids.forEach { uid ->
            val pkAnchor = LiveUnionManager.getInstance().pkAnchorList?.find { it.uid == uid }

            pkAnchor?.let {
                /**
                 * period为4时，无论输赢都订阅视频
                 */
                val subscribeVideo = if (LiveUnionManager.getInstance().period == 4) {
                    true
                } else {
                    it.lose.not()
                }

                val subscribeOption = SubscribeOption.Builder()
                        .uid(it.uid.toInt())
                        .apply {
                            // A closed mic always turns audio off. Otherwise audio follows the
                            // video decision.
                            if (it.micClose) {
                                subscribeAudio(false)
                                    .subscribeVideo(subscribeVideo)
                            } else {
                                subscribeAudio(subscribeVideo)
                                    .subscribeVideo(subscribeVideo)
                            }
                        }
                        .build()
                optionList.add(subscribeOption)
            }
        }

        // The full uid list is passed, in order, whether or not an option was built for each uid.
        val pkList = uids.map { it.toInt() }

        AgoraAgentDelegate.changeLiveUsers(pkList, optionList)
    }

    fun changeMixScuffleUnionLiveUsers(uids: List<Long>) {
        LogUtil.logInfoTagged("LiveUnionVideoPkView", "changeMixScuffleUnionLiveUsers uids = $uids")

        val optionList = arrayListOf<SubscribeOption>()
        uids.forEach { uid ->
            val mixScuffleUser = LiveUnionManager.getInstance().mixScuffleList?.find { it.anchor?.uid == uid }

            mixScuffleUser?.let {
                // Offline users are not subscribed for video. A null anchor uid becomes 0 in the
                // option.
                val subscribeVideo = it.offline.not()

                val subscribeOption = SubscribeOption.Builder()
                        .uid(it.anchor?.uid?.toInt() ?: 0)
                        .apply {
                            if (it.micClose) {
                                subscribeAudio(false)
                                    .subscribeVideo(subscribeVideo)
                            } else {
                                subscribeAudio(subscribeVideo)
                                    .subscribeVideo(subscribeVideo)
                            }
                        }
                        .build()
                optionList.add(subscribeOption)
            }
        }

        val pkList = uids.map { it.toInt() }

        AgoraAgentDelegate.changeLiveUsers(pkList, optionList)
    }

    fun changeUnionLiveUser(uid: Long) {
        // In queue mode, PK voice is exited and the uid's streams are unmuted before the view
        // update. Other modes only update the view.
        if (LiveUnionManager.getInstance().unionRoomMode.isQueue()) {
            AgoraAgentDelegate.exitPkVoice()

            AgoraAgentDelegate.muteRemoteVideoStreamEx(uid, false)
            AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, false)
        }

        AgoraAgentDelegate.updateRemoteView(uid.toInt())
    }

    fun clearUnionLiveUser(uid: Long) {
        // The view is cleared first, then both streams are muted, the reverse of
        // changeUnionLiveUser.
        AgoraAgentDelegate.clearRemoteView(uid.toInt())

        AgoraAgentDelegate.muteRemoteVideoStreamEx(uid, true)
        AgoraAgentDelegate.muteRemoteAudioStreamEx(uid, true)
    }

    fun onDestroy() {
        endLinkerHeaderIM()
        // The backing fields are written directly, so state listeners are not told of the reset.
        userCurrState = 0
        userCurrMikeState = 0
        voicePush = false
        currPublishLocalAudioStream = false
        linkerList.clear()
        linkVoiceSelfManagerList.clear()
        // These two go through their setters: target-manager listeners receive null, and the null
        // module stops the channel media relay.
        linkVoiceTargetManager = null
        linkVoiceSelfList.clear()
        linkVoiceTargetList.clear()
        volumeMap.clear()
        mini = false
        crossFightModule = null
        pkId = ""
        channelId = null
    }

}
