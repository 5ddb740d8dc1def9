// Stand-in for the Agora RTC SDK 4.x (not served here): only the members this app calls.
package io.agora.rtc2;

import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;

/** The engine's calls that act on one connection of several. */
public abstract class RtcEngineEx extends RtcEngine {
    public abstract int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                                      IRtcEngineEventHandler eventHandler);

    public abstract int leaveChannelEx(RtcConnection connection);

    public abstract int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection);

    public abstract int muteLocalAudioStreamEx(boolean muted, RtcConnection connection);

    public abstract int muteLocalVideoStreamEx(boolean muted, RtcConnection connection);

    public abstract int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection);

    public abstract int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection);

    public abstract int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection);

    public abstract int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType, RtcConnection connection);

    public abstract int adjustUserPlaybackSignalVolumeEx(int uid, int volume, RtcConnection connection);

    public abstract int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection);

    public abstract int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection);

    public abstract int startOrUpdateChannelMediaRelayEx(ChannelMediaRelayConfiguration config, RtcConnection connection);

    public abstract int stopChannelMediaRelayEx(RtcConnection connection);
}
