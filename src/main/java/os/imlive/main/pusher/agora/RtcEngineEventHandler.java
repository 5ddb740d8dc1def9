/*
 * The engine callbacks one agent wants to hear. RtcEngineEventHandlerProxy is the single handler
 * registered with the Agora engine and forwards each callback to every RtcEngineEventHandler added
 * to it, so several agents can listen to one engine. Every callback does nothing unless
 * implemented, so a listener only overrides the events it cares about.
 */
package os.imlive.main.pusher.agora;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

public interface RtcEngineEventHandler {

    default void onError(int err) {
    }

    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    default void onUserJoined(int uid, int elapsed) {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onConnectionStateChanged(int state, int reason) {
    }

    default void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    default void onNetworkTypeChanged(int type) {
    }

    default void onAudioRouteChanged(int routing) {
    }

    default void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    default void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
    }

    default void onLocalAudioStateChanged(int state, int reason) {
    }

    default void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
    }

    default void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    default void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int reason) {
    }

    default void onLocalVideoStats(Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    default void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    default void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    default void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    default void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {
    }

    default void onChannelMediaRelayStateChanged(int state, int code) {
    }

    default void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }
}
