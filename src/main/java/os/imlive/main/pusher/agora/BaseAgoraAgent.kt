/*
 * Wraps one RtcEngineEx connection that is shared by all Agora agents. It reads cached tokens from
 * KV, and it creates currRtcConnection on the first valid join. After that, every mute, publish,
 * volume and stream-type call goes through that connection. rtcEngine() is left to subclasses;
 * when it returns null, calls do nothing or return -1. joinChannelEx must create currRtcConnection
 * before any other Ex method runs, because they all read that lateinit field. Some mute paths ask
 * LiveVoiceManager first and refuse to mute during a relax-game session; the out* variants skip
 * those checks.
 */
package os.imlive.main.pusher.agora

import android.text.TextUtils
import com.google.gson.Gson
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.AgoraUserInit
import os.imlive.main.data.repository.KV
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager

abstract class BaseAgoraAgent : IAgoraAgent{

    /**
     * Created on the first valid joinChannelEx and never replaced, so later joins, leaves and
     * mutes all use that first channel and local uid. Reading it before any join throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currRtcConnection: RtcConnection

    override fun getAgoraGeneralToken(): String? {
        return KV.getString("agoraGeneralToken")
    }

    /**
     * Builds the result from two KV entries: the agoraUserInit JSON supplies appid and username,
     * and the general token goes into the constructor next to an empty string. Returns null when
     * parsing gives null or anything throws, since runCatching turns failures into getOrNull.
     */
    override fun getAgoraChannelToken(): AgoraChannelToken? {
        return kotlin.runCatching {
            val agoraUserInitJson = KV.getString("agoraUserInit")
            val agoraUserInit = Gson().fromJson(agoraUserInitJson, AgoraUserInit::class.java)
            if (agoraUserInit == null) {
                // This return leaves getAgoraChannelToken itself because runCatching is inline, so
                // missing user data yields null directly.
                return null
            }
            val agoraChannelToken = AgoraChannelToken("", KV.getString("agoraGeneralToken"))
            agoraChannelToken.appid = agoraUserInit.appid
            agoraChannelToken.username = agoraUserInit.username
            agoraChannelToken
        }.getOrNull()
    }

    override fun joinChannelEx(agoraChannelToken: AgoraChannelToken?) {
        agoraChannelToken?.apply {
            // The username becomes the local uid, so it must be non-empty and all digits,
            // otherwise the join is skipped without a log. For example "12345" passes, while "abc"
            // or "" returns.
            if (username.isEmpty() || !TextUtils.isDigitsOnly(username)) {
                return
            }

            if (!::currRtcConnection.isInitialized) {
                currRtcConnection = RtcConnection(channel, username.toLong().toInt())
            }

            // Joins as audience, publishing nothing and auto-subscribing to nothing. Remote audio
            // and video arrive only after explicit muteRemote…(false) calls. Going on mic needs
            // linkVoiceUpdateOptions or publishVoiceUpdateOptions.
            val options = ChannelMediaOptions()
            options.autoSubscribeAudio = false
            options.autoSubscribeVideo = false
            options.publishMicrophoneTrack = false
            options.publishCameraTrack = false
            options.enableAudioRecordingOrPlayout = true
            options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
            options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            // resultCode is null when there is no engine. Events go to the application-wide
            // rtcEventHandler, not a per-agent handler.
            val resultCode = rtcEngine()?.joinChannelEx(
                token,
                currRtcConnection,
                options,
                FloatingApplication.getInstance().rtcEventHandler
            )
            LogUtil.logInfoTagged(
                "joinChannel",
                "resultCode:$resultCode, currRtcConnection:$currRtcConnection, agoraChannelToken=$this"
            )
        }
    }

    override fun leaveChannelEx() {
        rtcEngine()?.leaveChannelEx(currRtcConnection)
    }

    /**
     * Both relay starts are empty here, so an agent that does not override them ignores relay
     * requests, while stopChannelMediaRelayEx still calls the engine.
     */
    override fun startChannelMediaRelayEx() {
    }

    override fun startChannelMediaRelayEx(
        sourceAgoraChannelToken: AgoraChannelToken?,
        destAgoraChannelToken: AgoraChannelToken?
    ) {
    }

    override fun stopChannelMediaRelayEx() {
        rtcEngine()?.stopChannelMediaRelayEx(currRtcConnection)
    }

    override fun muteLocalAudioStreamEx(mute: Boolean) {
        // Muting is refused while a relax-game push is running; unmuting always goes through.
        // outMuteLocalAudioStreamEx is the unguarded path to the same engine call.
        if (LiveVoiceManager.instance.relaxGamePushing && mute) {
            //轻游戏音频推流中，主播端不可关闭本地音频
            return
        }
        val result = rtcEngine()?.muteLocalAudioStreamEx(mute, currRtcConnection)
        LogUtil.logInfoTagged("agoraMuteLocalAudioStreamEx","mute = $mute, result = $result")
    }

    override fun muteAllRemoteAudioStreamEx(mute: Boolean): Int {
        // -1 stands for a missing engine; otherwise the engine's own result code is returned.
        val result =  rtcEngine()?.muteAllRemoteAudioStreamsEx(mute, currRtcConnection) ?: -1
        LogUtil.logInfoTagged("muteAllRemoteAudioStreamEx","subscribe = ${!mute}, result = $result")
        return result
    }

    override fun muteRemoteAllStreamEx(uid: Long, mute: Boolean) {
        // Video is handled first, then audio. The audio half can be skipped by the relax-game
        // check in muteRemoteAudioStreamEx while the video half still applies.
        muteRemoteVideoStreamEx(uid, mute)
        muteRemoteAudioStreamEx(uid, mute)
    }

    override fun muteRemoteVideoStreamEx(uid: Long, mute: Boolean) {
        // For player and union agents only, unmuting first requests the high stream type for that
        // uid. Muting leaves the stream type as it was.
        if (this is AgoraLivePlayerAgent || this is AgoraUnionAgent) {
            // 播放(观众)或串串连麦(主播)时自动转换流类型为普通流
            if (!mute) {
                val setRemoteVideoRet = setRemoteVideoStreamTypeEx(
                    uid.toInt(), Constants.VideoStreamType.VIDEO_STREAM_HIGH
                )
                LogUtil.logInfoTagged("agoraStreamTypeMute","uid = $uid, result = $setRemoteVideoRet")
            }
        }
        // uid is narrowed from Long to Int here, as in every per-user engine call in this class.
        val result =  rtcEngine()?.muteRemoteVideoStreamEx(uid.toInt(), mute, currRtcConnection)
        LogUtil.logInfoTagged("agoraSubscribeVideoMute","uid = $uid, subscribe = ${!mute}, channelId = ${currRtcConnection.channelId}, localUid = ${currRtcConnection.localUid}, result = $result")
    }

    override fun muteRemoteAudioStreamEx(uid: Long, mute: Boolean) {
        if (mute) {
            // Muting is blocked when this uid is in the relax-game user list with pull set;
            // unmuting skips the scan. outMuteRemoteAudioStreamEx makes the same engine call
            // without this check.
            for (model in LiveVoiceManager.instance.relaxGameUserList.values) {
                if (model.uid == uid && model.pull) {
                    //轻游戏音频推流中，主播端不可屏蔽远端音频
                    return
                }
            }
        }
        val result =  rtcEngine()?.muteRemoteAudioStreamEx(uid.toInt(), mute, currRtcConnection) ?: -1
        LogUtil.logInfoTagged("agoraSubscribeAudioMute","uid = $uid, subscribe = ${!mute}, channelId = ${currRtcConnection.channelId}, localUid = ${currRtcConnection.localUid}, result = $result")
    }

    /**
     * PK exits and changeVoiceNow are empty in this base, so these calls do nothing unless an
     * agent overrides them.
     */
    override fun exitPK() {}
    override fun exitPkVoice() {}
    override fun outMuteLocalAudioStreamEx(mute: Boolean) {
        val result = rtcEngine()?.muteLocalAudioStreamEx(mute, currRtcConnection)
        LogUtil.logInfoTagged("agoraMuteLocalAudioStreamOutEx","mute = $mute, result = $result")
    }

    override fun outMuteRemoteAudioStreamEx(uid: Long, mute: Boolean): Int {
        val result =  rtcEngine()?.muteRemoteAudioStreamEx(uid.toInt(), mute, currRtcConnection) ?: -1
        LogUtil.logInfoTagged("agoraSubscribeAudioOutMute","uid = $uid, subscribe = ${!mute}, channelId = ${currRtcConnection.channelId}, localUid = ${currRtcConnection.localUid}, result = $result")
        return result
    }

    override fun linkVoiceUpdateOptions(muteState: Boolean) {
        // muteState true means going on mic: publish the microphone and become broadcaster. False
        // drops back to audience, which is refused while a relax-game push is active.
        if (LiveVoiceManager.instance.relaxGamePushing && !muteState) {
            //轻游戏音频推流中，不可停止发布本地音频
            return
        }
        val linkOptions = ChannelMediaOptions()
        linkOptions.publishMicrophoneTrack = muteState
        linkOptions.clientRoleType = if (muteState) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
        val linkVoiceResult = rtcEngine()?.updateChannelMediaOptionsEx(linkOptions, currRtcConnection)
        LogUtil.logInfoTagged("agoraLinkVoice","link=$muteState, linkVoiceResult=${linkVoiceResult}")
    }

    override fun publishVoiceUpdateOptions(publish: Boolean): Int {
        // Same option change as linkVoiceUpdateOptions, but with no relax-game guard; returns the
        // engine code, or -1 with no engine.
        val publishOptions = ChannelMediaOptions()
        publishOptions.publishMicrophoneTrack = publish
        publishOptions.clientRoleType = if (publish) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
        val publishVoiceResult = rtcEngine()?.updateChannelMediaOptionsEx(publishOptions, currRtcConnection)
        LogUtil.logInfoTagged("agoraPublishVoice","publish=$publish, publishVoiceResult=${publishVoiceResult}")
        return publishVoiceResult?:-1
    }

    override fun setLocalVolumeMute(mute: Boolean) {
        // Mute sets both playback and mixing playout volume to 0; unmute restores playback to 300
        // and mixing playout to 100.
        if (rtcEngine() != null) {
            if (mute) {
                //静音处理
                rtcEngine()?.adjustPlaybackSignalVolume(0)
                rtcEngine()?.adjustAudioMixingPlayoutVolume(0)
            } else {
                //恢复静音
                rtcEngine()?.adjustPlaybackSignalVolume(300)
                rtcEngine()?.adjustAudioMixingPlayoutVolume(100)
            }
        }
    }

    override fun setRemoteAudioPlayEnable(enable: Boolean) {
        // As in setLocalVolumeMute, enabling sets mixing playout to 100 while playback goes to
        // 300.
        rtcEngine()?.adjustPlaybackSignalVolume(if (enable) 300 else 0)
        rtcEngine()?.adjustAudioMixingPlayoutVolume(if (enable) 100 else 0)
    }

    override fun changeVoiceNow(isConnect: Boolean) {}

    override fun setRemoteVideoStreamTypeEx(uid: Int, streamType: Constants.VideoStreamType):Int {
        return rtcEngine()?.setRemoteVideoStreamTypeEx(uid, streamType, currRtcConnection) ?: -1
    }

    override fun adjustUserPlaybackSignalVolumeEx(uid: Int, volume: Int): Int {
        // While the anchor is muted in AgoraDataManager, any positive volume is rejected with -1
        // before logging, but 0 still passes. For example, volume 80 while muted gives -1, and
        // volume 0 reaches the engine.
        if (AgoraDataManager.getMuteState(LiveLinkerManager.instance.getAnchorUid()) && volume > 0) {
            return -1
        }
        LogUtil.logInfoTagged("volume","uid = $uid, volume = $volume")
        // uid must be positive and volume non-negative; otherwise this returns -1 without calling
        // the engine.
        return if (uid > 0 && volume >= 0) {
            rtcEngine()?.adjustUserPlaybackSignalVolumeEx(uid, volume, currRtcConnection) ?: -1
        } else {
            -1
        }
    }

    override fun setAudioEffectPreset(audioPreset: Int): Boolean {
        return if (rtcEngine() != null) {
            val ret = rtcEngine()?.setAudioEffectPreset(audioPreset)
            LogUtil.logInfoTagged("agoraSetAudioEffectPreset","preset=$audioPreset, code=${ret}")
            // True only when an engine exists and returns 0.
            ret == 0
        } else {
            false
        }
    }

    /**
     * The view, user-list and render hooks below are empty here, so these calls do nothing unless
     * an agent overrides them.
     */
    override fun clearRemoteView(uid: Int) {}

    override fun clearRemotePkView(uid: Int) {}

    override fun changeLiveUsers(canJoinList: List<Int>, watchAnchorList: List<SubscribeOption?>?) {}

    override fun updateRemoteViewRender() {}

    override fun updateRemoteView(uid: Int) {}

    override fun updateRemoteViewList(uidList: List<Int>) {}

    override fun updateRemoteViewLeftRight(leftUid: Int, rightUid: Int) {}

    override fun updateRemoteViewLeftRightRenderAndChanged(uid: Int) {}

}
