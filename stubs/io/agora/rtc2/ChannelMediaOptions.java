// Stand-in for the Agora RTC SDK 4.x (not served here): only the members this app calls.
package io.agora.rtc2;

/** Options of a channel join or update; a null field leaves that option unchanged. */
public class ChannelMediaOptions {
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean enableAudioRecordingOrPlayout;
    public Integer clientRoleType;
    public Integer channelProfile;
}
