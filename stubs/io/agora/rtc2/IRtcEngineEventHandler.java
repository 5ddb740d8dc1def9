// Stand-in for the Agora RTC SDK 4.x (not served here): only the members this app calls.
// Callbacks of the engine; every one does nothing unless overridden.
package io.agora.rtc2;

/**
 * Holds the engine's event callbacks together with plain field holders for the statistics and
 * volume records that some of those callbacks receive; a listener subclasses it and overrides only
 * the callbacks it needs.
 */
public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public double voicePitch;
    }

    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int users;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
        public int captureFrameRate;
        public int encodedBitrate;
        public int targetBitrate;
        public int targetFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int receivedBitrate;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
    }

    public static class LocalAudioStats {
        public int numChannels;
        public int sentSampleRate;
        public int sentBitrate;
        public int txPacketLossRate;
    }

    public void onError(int err) {}

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onNetworkTypeChanged(int type) {}

    public void onAudioRouteChanged(int routing) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {}

    public void onLocalAudioStateChanged(int state, int reason) {}

    public void onLocalAudioStats(LocalAudioStats stats) {}

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int reason) {}

    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {}

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onRemoteVideoStats(RemoteVideoStats stats) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}

    public void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {}

    public void onChannelMediaRelayStateChanged(int state, int code) {}

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {}
}
