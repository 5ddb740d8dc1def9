/*
 * Defines what every Agora agent offers. That covers engine setup and teardown, access to the
 * RtcEngineEx and cached token lookup. It also covers channel join and leave, media relay, and
 * switching between audience and broadcaster. The rest binds FrameLayout views for local, remote
 * and PK video and handles per-user audio and video mute and volume. BaseAgoraAgent implements the
 * token, channel, mute and volume parts on top of rtcEngine(). It leaves engine lifecycle,
 * initContext, initPlayer, exitVoice and a few view overloads for subclasses. In BaseAgoraAgent,
 * methods returning Int pass back the engine's result code, or -1 when there is no engine.
 */
package os.imlive.main.pusher.agora

import android.widget.FrameLayout
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.ui.live.widget.union.UnionRoomMode

/**
 * 描述：Agora组件接口
 */
interface IAgoraAgent {

    /**
     * 初始化引擎
     */
    fun initRtcEngine()

    /**
     * 销毁引擎
     */
    fun destroyAgora()

    /**
     * 获取rtc
     */
    fun rtcEngine(): RtcEngineEx?

    /**
     * 获取初始化通用token数据
     */
    fun getAgoraGeneralToken(): String?

    /**
     * 获取初始化token数据(频道)
     */
    fun getAgoraChannelToken(): AgoraChannelToken?

    /**
     * 初始化Context
     */
    fun initContext(token: AgoraChannelToken?, listener: PlayerListener?)

    /**
     * 进入频道
     */
    fun joinChannelEx(agoraChannelToken: AgoraChannelToken?)

    /**
     * 退出频道
     */
    fun leaveChannelEx()

    /**
     * 开启 media 流转推
     */
    fun startChannelMediaRelayEx()

    /**
     * 开启 media 流转推
     * @param sourceAgoraChannelToken 源推 token
     * @param destAgoraChannelToken 用于推流目的地，而不是订阅目的源
     */
    fun startChannelMediaRelayEx(sourceAgoraChannelToken: AgoraChannelToken?, destAgoraChannelToken: AgoraChannelToken?)

    /**
     * 停止 media 流转推
     */
    fun stopChannelMediaRelayEx()

    /**
     * 更新频道媒体选项
     */
    fun publishVoiceUpdateOptions(publish: Boolean): Int

    /**
     * 主播发起连麦或者单人房操作与观众上麦
     */
    fun linkVoiceUpdateOptions(muteState: Boolean)

    /**
     * 视频流渲染（非推流）
     */
    fun updateRemoteView(uid: Int)

    fun updateRemoteViewRender()

    /**
     * Batch form of updateRemoteView for several uids; empty in BaseAgoraAgent.
     */
    fun updateRemoteViewList(uidList: List<Int>)

    /**
     * 初始化远程窗口
     */
    fun initPlayer(remoteViews: List<FrameLayout?>?)

    /**
     * 初始化本地窗口 和 远程窗口
     */
    fun initPlayer(localView: FrameLayout?, remoteViews: List<FrameLayout?>?)

    /**
     * 初始化 本地窗口 和 远程窗口 和 多个远程窗口
     * 单人PK
     */
    fun initPlayer(localView: FrameLayout?, remoteLeftViews: FrameLayout?, remoteRightView: FrameLayout?, remoteViews: List<FrameLayout?>?)

    /**
     * 更新远程窗口
     */
    fun updateRemoteView(uid: Int, width: Int, height: Int, isRemove: Boolean, canvasBackground: VideoCanvas)

    /**
     * 多人连麦同步pk
     */
    fun updateRemoteViewLeftRight(leftUid: Int, rightUid: Int)

    /**
     * 重新渲染上去
     */
    fun updateRemoteViewLeftRightRenderAndChanged(cohostID: Int)

    /**
     * 清除远程窗口
     */
    fun clearRemoteView(uid: Int)
    /**
     * PK counterpart of clearRemoteView; empty in BaseAgoraAgent.
     */
    fun clearRemotePkView(uid: Int)
    /**
     * 更新可连线主播数据
     */
    fun changeLiveUsers(canJoinList: List<Int>, watchAnchorList: List<SubscribeOption?>?)

    /**
     * 更新可连线主播数据
     */
    fun changeLiveUsers(canJoinList: List<Int>, watchAnchorList: List<SubscribeOption?>?, roomMode: UnionRoomMode)

    /**
     * 切换推流状态
     */
    fun changeVoiceNow(isConnect: Boolean)

    /**
     * mute true stops a stream and false resumes it. The plain versions may refuse to mute during
     * a relax-game session, while the out* versions always reach the engine. Long uids are
     * narrowed to Int by BaseAgoraAgent.
     */
    fun muteLocalAudioStreamEx(mute: Boolean)
    fun muteAllRemoteAudioStreamEx(mute: Boolean): Int
    fun muteRemoteAllStreamEx(uid: Long, mute: Boolean)
    fun muteRemoteVideoStreamEx(uid: Long, mute: Boolean)
    fun muteRemoteAudioStreamEx(uid: Long, mute: Boolean)
    fun outMuteLocalAudioStreamEx(mute: Boolean)
    fun outMuteRemoteAudioStreamEx(uid: Long, mute: Boolean): Int
    /**
     * Returns -1 for a non-positive uid, a negative volume, a missing engine, or a positive volume
     * while the anchor is muted.
     */
    fun adjustUserPlaybackSignalVolumeEx(uid: Int, volume: Int): Int


    /**
     * 设置指定远端用户的视频流类型
     */
    fun setRemoteVideoStreamTypeEx(uid: Int, streamType: Constants.VideoStreamType): Int

    /**
     * Both change global playback and mixing volume, not the volume of a single user.
     */
    fun setLocalVolumeMute(mute: Boolean)
    fun setRemoteAudioPlayEnable(enable: Boolean)

    /**
     * 退出PK
     */
    fun exitPK()
    fun exitPkVoice()

    /**
     * Not implemented in BaseAgoraAgent, so each concrete agent must provide it.
     */
    fun exitVoice()

    /**
     * True only when the engine accepted the preset with code 0.
     */
    fun setAudioEffectPreset(audioPreset: Int): Boolean
}
