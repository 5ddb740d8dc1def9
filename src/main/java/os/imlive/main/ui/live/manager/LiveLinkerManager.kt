/*
 * Holds the shared state of one live-room session, for both the broadcasting anchor and a viewer,
 * and turns changes to that state into Agora RTC calls. Many property setters act as triggers.
 * Changing mode, pkMatch, pkMatchFollowed, crossFightModule or linkVoiceTargetManager notifies
 * listeners. Changing pkMatchUid or partnerUid re-lays out, mutes or unmutes remote views, and
 * crossFightToken starts or stops a channel media relay. The side is decided only by whether
 * anchor is null: anchor-side calls go through AgoraLivePushAgent and viewer-side calls through
 * AgoraAgentDelegate. The single instance comes from getInstance, and onDestroy tears down the
 * engine before resetting the state.
 */
package os.imlive.main.ui.live.manager

import io.agora.rtc2.video.VideoCanvas
import java.util.concurrent.CopyOnWriteArrayList
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.param.CrossFightToken
import os.imlive.main.data.http.param.FightAnchor
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixScuffleUser
import os.imlive.main.data.model.PKMatch
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraDataManager
import os.imlive.main.pusher.agora.AgoraLivePushAgent
import os.imlive.main.pusher.agora.AgoraPreviewAgent
import os.imlive.main.pusher.agora.SubscribeOption
import os.imlive.main.pusher.agora.Texture
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.ListUtil
import os.imlive.main.util.PingBadToastManager

/**
 * The constructor is private, so the only instance is HolderInstance.instance, reached through
 * getInstance.
 */
class LiveLinkerManager private constructor() {
    var anchor: Anchor? = null
    var channelId: String? = null
    var pkId: String? = null
    var pkIdV1: Long = 0
    var currPublishLocalAudioStream = false
    var linkVoiceSelfList: MutableList<LinkVoiceWindow> = arrayListOf()
    var linkVoiceTargetList: MutableList<LinkVoiceWindow> = arrayListOf()
    /**
     * Listeners are invoked before the field is assigned, so a listener that reads
     * linkVoiceTargetManager during the callback still sees the previous value.
     */
    var linkVoiceTargetManager: LinkVoiceWindow? = null
        set(value) {
            HolderInstance.targetManagerListenerList.forEach {
                it.invoke(value)
            }
            field = value
        }

    var volumeMap: MutableMap<Long, Int> = mutableMapOf()

    /**
     * The field is assigned before listeners run, so they see the new value. There is no equality
     * check, so assigning the same value fires the callbacks again.
     */
    var pkMatchFollowed = false
        set(value) {
            field = value
            pKMatchUserChangedListenerList.forEach {
                it.onFollowedChanged(field)
            }
        }
    var pkMatch: PKMatch? = null
        set(value) {
            field = value
            pKMatchUserChangedListenerList.forEach {
                it.onMatchChanged(field)
            }
        }

    var anchorSelfList: MutableList<FightAnchor> = arrayListOf()
    var anchorTargetList: MutableList<FightAnchor> = arrayListOf()
    var mixScuffleList: MutableList<MixScuffleUser>? = null

    /**
     * The relay starts only when all three hold: the token is non-null, the mode is out-room and
     * local audio is being published. Any other combination stops it, including assigning null.
     * For example, a viewer whose mic is off (currPublishLocalAudioStream false) who receives a
     * token gets the relay stopped.
     */
    var crossFightToken: CrossFightToken? = null
        set(value) {
            field = value
            LogUtil.logInfoTagged("AgoraLivePlayerAgent", "setCrossFightToken, crossFightToken=$value, currPublishLocalAudioStream=${currPublishLocalAudioStream}, mode=$mode")
            if (value != null && mode.isOutRoom() && currPublishLocalAudioStream){
                AgoraAgentDelegate.linkVoiceUpdateOptions(true)
                AgoraAgentDelegate.startChannelMediaRelayEx()
            } else {
                AgoraAgentDelegate.stopChannelMediaRelayEx()
            }
        }

    /**
     * A module counts as incomplete if it is null, if either module string is empty, or if either
     * unModuleId is zero or negative. An incomplete module stops the relay, and only a complete
     * one reaches the listeners.
     */
    var crossFightModule: CrossFightModule? = null
        set(value) {
            field = value
            LogUtil.logInfoTagged("AgoraLivePlayerAgent", "setCrossFightModule, crossFightModule=$value")
            if (value == null
                || value.selfModule.isNullOrEmpty()
                || value.targetModule.isNullOrEmpty()
                || value.selfUnModuleId <= 0
                || value.targetUnModuleId <= 0){
                AgoraAgentDelegate.stopChannelMediaRelayEx()
            } else {
                HolderInstance.crossFightModuleListenerList.forEach {
                    it.invoke(value)
                }
            }
        }

    var mini = false

    private val livePlayerLogTag = "AgoraLivePlayerManager"

    /**
     * Assigning the current value does nothing. The layout call runs before the field is updated,
     * so it receives the previous uid as oldRtcRemoteUid. Example in PK mode: going from 0 to 123
     * passes add=true and splits the view, with the anchor in slot 0 and 123 in slot 1. Going from
     * 123 back to 0 passes add=false, restores the anchor's full view and mutes 123. In modes
     * other than PK or normal, only the field is stored.
     */
    var pkMatchUid: Long = 0
        set(value) {
            if (value == field) {
                return
            }

            if (mode.isLivePK()) {
                updateRemoteViewLeftRight(value, field, value > 0)
            } else if (mode.isLiveNormal()){
                updateRemoteViewLeftRight(value, field, false)
            }

            field = value
        }

    /**
     * Works like pkMatchUid, but a split layout is produced only in cooperate mode. In normal mode
     * the call always collapses to the anchor's single view and mutes the old partner.
     */
    var partnerUid: Long = 0
        set(value) {
            if (value == field) {
                return
            }

            if (mode.isLiveCooperate()) {
                // 邀请
                updateRemoteViewLeftRight(value, field, value > 0)
            } else if (mode.isLiveNormal()) {
                // 挂断
                updateRemoteViewLeftRight(value, field, false)
            }

            field = value
        }

    @JvmName("setModeTo") fun setMode(mode: UnionRoomMode) { this.mode = mode }
    /**
     * The pkMatchUid and partnerUid setters read mode, so mode must be set first if the layout is
     * to follow the new mode.
     */
    var mode: UnionRoomMode = UnionRoomMode.LIVE_NORMAL
        set(value) {
            field = value
            HolderInstance.unionRoomModeListener.forEach {
                it.invoke(value)
            }
        }
    var period: Int = 2

    var pKMatchUserChangedListenerList: MutableList<PKMatchUserChangedListener> = ArrayList()

    /**
     * Duplicates, judged by equals, are ignored, so a listener is called at most once per change.
     */
    fun addPKMatchUserChangedListener(listener: PKMatchUserChangedListener) {
        if (pKMatchUserChangedListenerList.contains(listener).not()) {
            pKMatchUserChangedListenerList.add(listener)
        }
    }

    fun removePKMatchUserChangedListener(listener: PKMatchUserChangedListener) {
        pKMatchUserChangedListenerList.remove(listener)
    }

    @JvmOverloads
    fun updateVoiceLinkerList(data: List<LinkVoiceWindow>?, isTargetAnchor: Boolean = false) {
        if (data.isNullOrEmpty()) {
            if (isTargetAnchor) {
                linkVoiceTargetList.forEach {
                    if (it.uid != UserManager.getInstance().myUid) {
                        if (isAnchor()) {
                            AgoraLivePushAgent.getInstance().muteRemoteAudioStream(it.uid.toLong(), true)
                        } else {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(it.uid.toLong(), true)
                        }
                    }
                }

                linkVoiceTargetList.clear()
            } else {
                linkVoiceSelfList.forEach {
                    if (it.uid != UserManager.getInstance().myUid) {
                        if (isAnchor()) {
                            AgoraLivePushAgent.getInstance().muteRemoteAudioStream(it.uid.toLong(), true)
                        } else {
                            AgoraAgentDelegate.muteRemoteAudioStreamEx(it.uid.toLong(), true)
                        }
                    }
                }

                linkVoiceSelfList.clear()
            }

            return
        }

        // Both diffs are computed against the stored list before it is replaced, so the order of
        // these steps matters.
        val reduceList = ListUtil.getReducedList(data, if (isTargetAnchor) linkVoiceTargetList else linkVoiceSelfList)
        reduceList.forEach {
            if (it.uid != UserManager.getInstance().myUid) {
                if (isAnchor()) {
                    AgoraLivePushAgent.getInstance().muteRemoteAudioStream(it.uid.toLong(), true)
                } else {
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(it.uid.toLong(), true)
                }
            }
        }

        val addedList = ListUtil.getAddedList(data, if (isTargetAnchor) linkVoiceTargetList else linkVoiceSelfList)
        addedList.forEach {
            if (it.uid != UserManager.getInstance().myUid) {
                if (isAnchor()) {
                    // A non-zero mikeStatus mutes the user. For example, mikeStatus 0 unmutes and
                    // mikeStatus 1 mutes.
                    AgoraLivePushAgent.getInstance().muteRemoteAudioStream(it.uid.toLong(), it.mikeStatus != 0)
                } else {
                    AgoraAgentDelegate.muteRemoteAudioStreamEx(it.uid.toLong(), it.mikeStatus != 0)
                }

            }
        }

        // The stored list is replaced wholesale with data, so the next call diffs against this
        // snapshot.
        if (isTargetAnchor) {
            linkVoiceTargetList.clear()
            linkVoiceTargetList.addAll(data)
        } else {
            linkVoiceSelfList.clear()
            linkVoiceSelfList.addAll(data)
        }
    }

    /**
     * Only forwards data to the listeners. Neither stored voice list changes.
     */
    fun setLinkVoiceTargetUser(data: List<LinkVoiceWindow>?) {
        HolderInstance.linkVoiceTargetListenerList.forEach {
            it.invoke(data)
        }
    }

    /**
     * Does nothing on the anchor side. With add=true, the anchor goes to slot 0 and the remote uid
     * to slot 1, both are unmuted, the split render is applied and the preview canvas list is
     * cleared. With add=false, the anchor is shown alone and the old remote is muted. The anchor
     * is touched only when its uid is positive and is not the current user's.
     */
    private fun updateRemoteViewLeftRight(rtcRemoteUid: Long, oldRtcRemoteUid: Long, add: Boolean) {
        if (isAnchor()) {
            return
        }

        LogUtil.logInfoTagged(livePlayerLogTag,
            "updateRemoteViewLeftRight: rtcRemoteUid=$rtcRemoteUid oldRtcRemoteUid=$oldRtcRemoteUid " +
                "subscribe=$add anchorUid=${getAnchorUid()} mode=${mode} isAnchor=${isAnchor()}"
        )

        if (add) {
            if (getAnchorUid() > 0 && getAnchorUid() != UserManager.getInstance().myUid) {
                AgoraAgentDelegate.updateRemoteViewLeftRight(getAnchorUid().toInt(), 0)
                AgoraAgentDelegate.muteRemoteVideoStreamEx(getAnchorUid(), false)
                AgoraAgentDelegate.muteRemoteAudioStreamEx(getAnchorUid(), false)
            }

            if (rtcRemoteUid > 0) {
                AgoraAgentDelegate.updateRemoteViewLeftRight(rtcRemoteUid.toInt(), 1)
                AgoraAgentDelegate.muteRemoteVideoStreamEx(rtcRemoteUid, false)
                AgoraAgentDelegate.muteRemoteAudioStreamEx(rtcRemoteUid, false)
            }

            AgoraAgentDelegate.updateRemoteViewLeftRightRenderAndChanged(1)
            AgoraPreviewAgent.getInstance().videoCanvasList.clear()
        } else {
            if (getAnchorUid() > 0 && getAnchorUid() != UserManager.getInstance().myUid) {
                AgoraAgentDelegate.updateRemoteView(getAnchorUid().toInt())
            }

            AgoraAgentDelegate.updateRemoteViewRender()

            if (oldRtcRemoteUid > 0) {
                AgoraAgentDelegate.muteRemoteVideoStreamEx(oldRtcRemoteUid, true)
                AgoraAgentDelegate.muteRemoteAudioStreamEx(oldRtcRemoteUid, true)
            }
        }
    }

    /**
     * Viewer side only. Unmutes the anchor's audio and video, then shows the anchor in the single
     * full view.
     */
    fun updateRemoteView() {
        if (isAnchor()) {
            return
        }

        if (getAnchorUid() > 0 && getAnchorUid() != UserManager.getInstance().myUid) {
            AgoraAgentDelegate.muteRemoteVideoStreamEx(getAnchorUid(), false)
            AgoraAgentDelegate.muteRemoteAudioStreamEx(getAnchorUid(), false)
            AgoraAgentDelegate.updateRemoteView(getAnchorUid().toInt())
            AgoraAgentDelegate.updateRemoteViewRender()
        }
    }

    /**
     * Unlike the no-argument overload, this one has no isAnchor check. It places the anchor using
     * the given slot index, type and canvas.
     */
    fun updateRemoteView(index: Int, type: Int, videoCanvas: VideoCanvas) {
        if (getAnchorUid() > 0 && getAnchorUid() != UserManager.getInstance().myUid) {
            AgoraAgentDelegate.muteRemoteVideoStreamEx(getAnchorUid(), false)
            AgoraAgentDelegate.muteRemoteAudioStreamEx(getAnchorUid(), false)
            AgoraAgentDelegate.updateRemoteView(getAnchorUid().toInt(), index, type, false, videoCanvas)
            AgoraAgentDelegate.updateRemoteViewRender()
        }
    }

    @get:JvmName("anchorUidValue") val anchorUid get() = getAnchorUid()

    /**
     * When anchor is null, this falls back to the current user's uid. On the anchor side it
     * therefore equals myUid, and the "!= myUid" checks elsewhere leave it out.
     */
    fun getAnchorUid(): Long {
        return anchor?.userBase?.uid ?: UserManager.getInstance().myUid
    }

    /**
     * Viewer side only. When unmuting in out-room mode, crossFightModule is assigned to itself so
     * that its setter runs again: a complete module re-notifies the listeners, and an incomplete
     * one stops the relay. Muting, or being in any other mode, stops the relay.
     */
    fun muteLocalAudioStream(mute: Boolean) {
        if (isAnchor()) {
            return
        }

        AgoraAgentDelegate.linkVoiceUpdateOptions(!mute)
        currPublishLocalAudioStream = !mute
        if (mode.isOutRoom() && !mute) {
            crossFightModule = crossFightModule
        } else {
            AgoraAgentDelegate.stopChannelMediaRelayEx()
        }
    }

    /**
     * Viewer side only. Passes the anchor uid and the flag to AgoraDataManager.
     */
    fun setRemoteAudioPlayEnable(enable: Boolean) {
        if (isAnchor()) {
            return
        }

        AgoraDataManager.changeEnableAudioAll(getAnchorUid(), enable)
    }

    /**
     * A null anchor means the current user is broadcasting. Because onDestroyVariables sets anchor
     * to null, the manager reports the anchor side after a destroy.
     */
    fun isAnchor(): Boolean {
        return anchor == null
    }
    @get:JvmName("isAnchorValue") val isAnchor get() = isAnchor()

    /**
     * The engine is torn down before the variables are reset, because the reset nulls anchor and
     * would change which branch runs. On the anchor side the Texture flags go back to front
     * camera, mirrored and back camera unmirrored.
     */
    @JvmOverloads
    fun onDestroy(isSwitchUnion: Boolean = false) {
        if (isAnchor()) {
            AgoraLivePushAgent.getInstance().destroyAgora()
            Texture.isFront = true
            Texture.isMirror = true
            Texture.isMirrorBack = false
        } else {
            AgoraAgentDelegate.destroyAgora()
        }

        onDestroyVariables(isSwitchUnion)

        PromoviewDialogQueue.getInstance().onDestroy()
        PingBadToastManager.getInstance().onDestroy()
    }

    /**
     * Only unionRoomModeListener is a CopyOnWriteArrayList. The other listener lists are plain
     * mutable lists.
     */
    object HolderInstance {
        val instance = LiveLinkerManager()

        val unionRoomModeListener = CopyOnWriteArrayList<(UnionRoomMode) -> Unit>()
        val linkVoiceTargetListenerList: MutableList<(List<LinkVoiceWindow>?) -> Unit> = mutableListOf()
        val crossFightModuleListenerList: MutableList<(CrossFightModule) -> Unit> = mutableListOf()
        val targetManagerListenerList: MutableList<(LinkVoiceWindow?) -> Unit> = mutableListOf()
    }

    /**
     * By the time pkMatchUid and partnerUid are reset through their setters, anchor is already
     * null, so updateRemoteViewLeftRight returns early and no views change. Resetting pkMatch and
     * pkMatchFollowed fires their listeners, and nulling crossFightModule stops the relay. mode is
     * not reset.
     */
    private fun onDestroyVariables(isSwitchUnion: Boolean) {
        anchor = null
        channelId = null
        pkIdV1 = 0
        pkId = null
        pkMatchUid = 0
        partnerUid = 0
        currPublishLocalAudioStream = false
        linkVoiceSelfList.clear()
        linkVoiceTargetList.clear()
        volumeMap.clear()

        pkMatchFollowed = false
        pkMatch = null

        anchorSelfList.clear()
        anchorTargetList.clear()
        mixScuffleList?.clear()

        mini = false

        crossFightModule = null

        // Mode listeners survive a union switch and are dropped on a full destroy. The other
        // listener lists are not cleared here.
        if (!isSwitchUnion) {
            // iterates over a snapshot, so removing while iterating is safe
            HolderInstance.unionRoomModeListener.forEach {
                HolderInstance.unionRoomModeListener.remove(it)
            }
        }
    }

    /**
     * In PK_MIX mode this is the sum of both sides, for example 2 self plus 3 target gives 5. In
     * PK_MIX_SCUFFLE mode it is the scuffle list size, or 0 if that list is null. Every other mode
     * gives 0.
     */
    fun getPkAnchorSize(): Int {
        return if (mode == UnionRoomMode.PK_MIX) {
            anchorSelfList.size + anchorTargetList.size
        } else if (mode == UnionRoomMode.PK_MIX_SCUFFLE) {
            mixScuffleList?.size ?: 0
        } else {
            0
        }
    }

    /**
     * Every uid goes to changeLiveUsers, but only uids that have a matching entry in
     * mixScuffleList get a SubscribeOption. Uids are narrowed to Int for the Agora calls.
     */
    fun changeMixScuffleUnionLiveUsers(uidList: List<Long>) {
        LogUtil.logInfoTagged("AgoraLivePlayerAgent", "changeMixScuffleUnionLiveUsers uids = $uidList")

        val subscribeOptions = mutableListOf<SubscribeOption>()
        uidList.forEach { uid ->
            var mixScuffleUser = mixScuffleList?.find { it.anchor?.uid == uid }

            mixScuffleUser?.let {
                // An offline user is subscribed to neither stream. An online user with micClose
                // gets video only. For example, offline=false and micClose=true gives audio false
                // and video true.
                val subscribe = !it.offline

                val subscribeOption = SubscribeOption.Builder()
                    .uid((it.anchor?.uid ?: 0L).toInt())
                    .apply {
                        if (it.micClose) {
                            subscribeAudio(false)
                                .subscribeVideo(subscribe)
                        } else {
                            subscribeAudio(subscribe)
                                .subscribeVideo(subscribe)
                        }
                    }
                    .build()

                subscribeOptions.add(subscribeOption)
            }
        }

        AgoraAgentDelegate.changeLiveUsers(uidList.map { it.toInt() }, subscribeOptions, UnionRoomMode.PK_MIX_SCUFFLE)
    }

    /**
     * Receives the new value after pkMatch or pkMatchFollowed has been assigned.
     */
    interface PKMatchUserChangedListener {

        fun onMatchChanged(pkMatch: PKMatch?)

        fun onFollowedChanged(followed: Boolean)
    }

    companion object {
        fun getInstance(): LiveLinkerManager {
            return HolderInstance.instance
        }
        @get:JvmName("instance") val instance get() = HolderInstance.instance
    }
}
