/*
 * Routes every IAgoraAgent call to one agent chosen at runtime, so callers use a single object
 * whatever mode is active. initAgoraAgent asks the provider for the agent that matches a type and
 * stores it, and every override then forwards to that stored agent. Before initAgoraAgent runs, or
 * after destroyAgora, no agent is stored, so calls do nothing and result-returning methods give
 * null, false or -1. Calling initAgoraAgent again replaces the stored agent, and the old agent's
 * destroyAgora is not called.
 */
package os.imlive.main.pusher.agora

import android.widget.FrameLayout
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.ui.live.widget.union.UnionRoomMode

object AgoraAgentDelegate: IAgoraAgent {

    /**
     * The provider is created on the first initAgoraAgent call and then reused for every later
     * switch of type.
     */
    private val provider: AgoraDelegateProvider by lazy { AgoraDelegateProvider() }

    /**
     * This reference is null until initAgoraAgent and again after destroyAgora. The safe call on
     * every forward turns each call into a no-op while it is null.
     */
    private var agoraAgent: IAgoraAgent? = null

    @JvmStatic
    fun initAgoraAgent(type: AgoraAgentType) {
        agoraAgent = provider.getAgoraDelegate(type)
    }

    override fun initContext(token: AgoraChannelToken?, playerListener: PlayerListener?) {
        agoraAgent?.initContext(token, playerListener)
    }

    override fun rtcEngine(): RtcEngineEx? = agoraAgent?.rtcEngine()

    override fun initRtcEngine() {
        agoraAgent?.initRtcEngine()
    }

    override fun initPlayer(mainLayout: FrameLayout?, listView: List<FrameLayout?>?) {
        // A null listView is replaced with a two-element list of nulls, so this overload always
        // passes a list. The other initPlayer overloads pass null through unchanged.
        agoraAgent?.initPlayer(mainLayout, listView ?: listOf(null, null))
    }

    override fun getAgoraGeneralToken(): String? = agoraAgent?.getAgoraGeneralToken()

    override fun getAgoraChannelToken(): AgoraChannelToken? = agoraAgent?.getAgoraChannelToken()

    override fun muteLocalAudioStreamEx(mute: Boolean) {
        agoraAgent?.muteLocalAudioStreamEx(mute)
    }

    /**
     * Returns -1 when no agent is stored. The other Int-returning forwards below use the same
     * fallback.
     */
    override fun muteAllRemoteAudioStreamEx(mute: Boolean): Int = agoraAgent?.muteAllRemoteAudioStreamEx(mute) ?: -1

    override fun muteRemoteAllStreamEx(uid: Long, mute: Boolean) {
        agoraAgent?.muteRemoteAllStreamEx(uid, mute)
    }

    override fun joinChannelEx(channelToken: AgoraChannelToken?) {
        agoraAgent?.joinChannelEx(channelToken)
    }

    override fun leaveChannelEx() {
        agoraAgent?.leaveChannelEx()
    }

    override fun muteRemoteAudioStreamEx(uid: Long, mute: Boolean) {
        agoraAgent?.muteRemoteAudioStreamEx(uid, mute)
    }

    override fun muteRemoteVideoStreamEx(uid: Long, mute: Boolean) {
        agoraAgent?.muteRemoteVideoStreamEx(uid, mute)
    }

    override fun setAudioEffectPreset(audioEffect: Int): Boolean {
        // Returns false when no agent is stored.
        return agoraAgent?.setAudioEffectPreset(audioEffect) ?: false
    }

    override fun startChannelMediaRelayEx() {
        agoraAgent?.startChannelMediaRelayEx()
    }

    override fun startChannelMediaRelayEx(token1: AgoraChannelToken?, token2: AgoraChannelToken?) {
        agoraAgent?.startChannelMediaRelayEx(token1, token2)
    }

    override fun stopChannelMediaRelayEx() {
        agoraAgent?.stopChannelMediaRelayEx()
    }

    /**
     * The Int return type is inferred from the forwarded call and its -1 fallback.
     */
    override fun adjustUserPlaybackSignalVolumeEx(uid: Int, volume: Int) = agoraAgent?.adjustUserPlaybackSignalVolumeEx(uid, volume) ?: -1

    override fun exitPK() {
        agoraAgent?.exitPK()
    }

    override fun exitPkVoice() {
        agoraAgent?.exitPkVoice()
    }

    override fun exitVoice() {
        agoraAgent?.exitVoice()
    }

    override fun destroyAgora() {
        // The stored agent tears itself down first, then the reference is dropped, so later calls
        // are no-ops until initAgoraAgent is called again.
        agoraAgent?.destroyAgora()
        agoraAgent = null
    }

    override fun updateRemoteView(uid: Int, parent: Int, pkRole: Int, needAnim: Boolean, videoCanvas: VideoCanvas) {
        agoraAgent?.updateRemoteView(uid, parent, pkRole, needAnim, videoCanvas)
    }

    override fun updateRemoteViewLeftRightRenderAndChanged(uid: Int) {
        agoraAgent?.updateRemoteViewLeftRightRenderAndChanged(uid)
    }

    override fun updateRemoteViewLeftRight(leftUid: Int, rightUid: Int) {
        agoraAgent?.updateRemoteViewLeftRight(leftUid, rightUid)
    }

    override fun updateRemoteView(uid: Int) {
        agoraAgent?.updateRemoteView(uid)
    }

    override fun updateRemoteViewRender() {
        agoraAgent?.updateRemoteViewRender()
    }

    override fun updateRemoteViewList(uids: List<Int>) {
        agoraAgent?.updateRemoteViewList(uids)
    }

    override fun clearRemoteView(uid: Int) {
        agoraAgent?.clearRemoteView(uid)
    }

    override fun clearRemotePkView(uid: Int) {
        agoraAgent?.clearRemotePkView(uid)
    }

    override fun setLocalVolumeMute(mute: Boolean) {
        agoraAgent?.setLocalVolumeMute(mute)
    }

    override fun changeLiveUsers(uidList: List<Int>, options: List<SubscribeOption?>?) {
        agoraAgent?.changeLiveUsers(uidList, options)
    }

    override fun changeVoiceNow(isVoiceNow: Boolean) {
        agoraAgent?.changeVoiceNow(isVoiceNow)
    }

    override fun setRemoteVideoStreamTypeEx(uid: Int, streamType: Constants.VideoStreamType): Int {
        return agoraAgent?.setRemoteVideoStreamTypeEx(uid, streamType) ?: -1
    }

    override fun outMuteLocalAudioStreamEx(mute: Boolean) {
        agoraAgent?.outMuteLocalAudioStreamEx(mute)
    }

    override fun outMuteRemoteAudioStreamEx(uid: Long, mute: Boolean): Int {
        return agoraAgent?.outMuteRemoteAudioStreamEx(uid, mute) ?: -1
    }

    override fun linkVoiceUpdateOptions(isVoiceNow: Boolean) {
        agoraAgent?.linkVoiceUpdateOptions(isVoiceNow)
    }

    override fun publishVoiceUpdateOptions(isVoiceNow: Boolean): Int {
        return agoraAgent?.publishVoiceUpdateOptions(isVoiceNow) ?: -1
    }

    /**
     * AgoraDataManager.changeEnableAudioAll passes its enable value as this mute argument.
     */
    override fun setRemoteAudioPlayEnable(mute: Boolean) {
        agoraAgent?.setRemoteAudioPlayEnable(mute)
    }

    /**
     * This overload also passes the UnionRoomMode through, beside the uid list and subscribe
     * options.
     */
    override fun changeLiveUsers(
        uidList: List<Int>,
        options: List<SubscribeOption?>?,
        unionRoomMode: UnionRoomMode
    ) {
        agoraAgent?.changeLiveUsers(uidList, options, unionRoomMode)
    }

    override fun initPlayer(
        majorLayout: FrameLayout?,
        secondLayout: FrameLayout?,
        thirdLayout: FrameLayout?,
        listView: List<FrameLayout?>?
    ) {
        agoraAgent?.initPlayer(majorLayout, secondLayout, thirdLayout, listView)
    }

    override fun initPlayer(listView: List<FrameLayout?>?) {
        agoraAgent?.initPlayer(listView)
    }
}
