// Stand-in for the Agora RTC SDK 4.x (not served here): only the members this app calls.
// The engine RtcEngine.create hands out: there is no media engine or device, so every call does
// nothing and returns -Constants.ERR_NOT_SUPPORTED. Handlers are kept but never called.
package io.agora.rtc2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

final class DevicelessRtcEngine extends RtcEngineEx {
    private static final int UNAVAILABLE = -Constants.ERR_NOT_SUPPORTED;

    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();

    DevicelessRtcEngine(RtcEngineConfig config) {
        if (config.mEventHandler != null) {
            handlers.add(config.mEventHandler);
        }
    }

    void release() {
        handlers.clear();
    }

    @Override
    public boolean addHandler(IRtcEngineEventHandler handler) {
        return handler != null && (handlers.contains(handler) || handlers.add(handler));
    }

    @Override
    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    @Override public int setLogFilter(int filter) { return UNAVAILABLE; }
    @Override public int setParameters(String parameters) { return UNAVAILABLE; }
    @Override public int setChannelProfile(int profile) { return UNAVAILABLE; }
    @Override public int setClientRole(int role) { return UNAVAILABLE; }
    @Override public int setAudioProfile(int profile, int scenario) { return UNAVAILABLE; }
    @Override public int setAudioEffectPreset(int preset) { return UNAVAILABLE; }
    @Override public int enableVideo() { return UNAVAILABLE; }
    @Override public int enableLocalVideo(boolean enabled) { return UNAVAILABLE; }
    @Override public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return UNAVAILABLE; }
    @Override public int registerVideoFrameObserver(IVideoFrameObserver observer) { return UNAVAILABLE; }
    @Override public int setupLocalVideo(VideoCanvas canvas) { return UNAVAILABLE; }
    @Override public int setupRemoteVideo(VideoCanvas canvas) { return UNAVAILABLE; }
    @Override public int setLocalRenderMode(int renderMode, int mirrorMode) { return UNAVAILABLE; }
    @Override public int startPreview() { return UNAVAILABLE; }
    @Override public int stopPreview() { return UNAVAILABLE; }
    @Override public int switchCamera() { return UNAVAILABLE; }
    /**
     * Here a join returns -4 and ends there, so onJoinChannelSuccess or onError never follows. In
     * the SDK, an accepted join request returns 0 and the outcome arrives later through the
     * handlers.
     */
    @Override public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) { return UNAVAILABLE; }
    @Override public int leaveChannel() { return UNAVAILABLE; }
    @Override public int muteLocalAudioStream(boolean muted) { return UNAVAILABLE; }
    @Override public int muteLocalVideoStream(boolean muted) { return UNAVAILABLE; }
    @Override public int muteRemoteAudioStream(int uid, boolean muted) { return UNAVAILABLE; }
    @Override public int muteRemoteVideoStream(int uid, boolean muted) { return UNAVAILABLE; }
    @Override public int adjustPlaybackSignalVolume(int volume) { return UNAVAILABLE; }
    @Override public int adjustAudioMixingPlayoutVolume(int volume) { return UNAVAILABLE; }
    @Override public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return UNAVAILABLE; }
    @Override public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) { return UNAVAILABLE; }
    @Override public int setEnableSpeakerphone(boolean enabled) { return UNAVAILABLE; }
    @Override public int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration config) { return UNAVAILABLE; }
    @Override public int stopChannelMediaRelay() { return UNAVAILABLE; }
    @Override public int stopRtmpStream(String url) { return UNAVAILABLE; }

    /**
     * The eventHandler given here is neither stored nor added to handlers. The SDK sends this
     * connection's callbacks to it.
     */
    @Override
    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        return UNAVAILABLE;
    }

    @Override public int leaveChannelEx(RtcConnection connection) { return UNAVAILABLE; }
    @Override public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int muteLocalAudioStreamEx(boolean muted, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int muteLocalVideoStreamEx(boolean muted, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int adjustUserPlaybackSignalVolumeEx(int uid, int volume, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int startOrUpdateChannelMediaRelayEx(ChannelMediaRelayConfiguration config, RtcConnection connection) { return UNAVAILABLE; }
    @Override public int stopChannelMediaRelayEx(RtcConnection connection) { return UNAVAILABLE; }
}
