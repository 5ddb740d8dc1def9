// Stand-in for the Agora RTC SDK 4.x (not served here): only the members this app calls.
// There is no media engine or device here: create() gives an engine whose calls do nothing and
// return the error code -Constants.ERR_NOT_SUPPORTED, and which never calls its handlers, so no
// channel is ever joined.
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngine {
    private static RtcEngine instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("RtcEngine.create: context is null");
        }
        if (instance == null) {
            // The engine built here makes every call return -4, the negated ERR_NOT_SUPPORTED, and
            // do nothing, whereas the SDK's engine carries the call out.
            instance = new DevicelessRtcEngine(config);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            ((DevicelessRtcEngine) instance).release();
            instance = null;
        }
    }

    public abstract boolean addHandler(IRtcEngineEventHandler handler);

    public abstract void removeHandler(IRtcEngineEventHandler handler);

    public abstract int setLogFilter(int filter);

    public abstract int setParameters(String parameters);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setAudioEffectPreset(int preset);

    public abstract int enableVideo();

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int registerVideoFrameObserver(IVideoFrameObserver observer);

    public abstract int setupLocalVideo(VideoCanvas canvas);

    public abstract int setupRemoteVideo(VideoCanvas canvas);

    public abstract int setLocalRenderMode(int renderMode, int mirrorMode);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int switchCamera();

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int adjustAudioMixingPlayoutVolume(int volume);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration config);

    public abstract int stopChannelMediaRelay();

    public abstract int stopRtmpStream(String url);
}
