// Stand-in for the Agora RTC SDK 4.x (not served here): only the members this app calls.
package io.agora.rtc2;

/**
 * Groups the integer codes used with the engine (error codes, channel profiles, client roles,
 * render and mirror modes, network quality levels and RTMP publishing states) with two enums for
 * video source and stream type, the stream type carrying its own integer value.
 */
public class Constants {
    public static final int ERR_OK = 0;
    public static final int ERR_FAILED = 1;
    public static final int ERR_NOT_SUPPORTED = 4;
    public static final int ERR_NOT_INITIALIZED = 7;

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public static final int VIDEO_MIRROR_MODE_AUTO = 0;
    public static final int VIDEO_MIRROR_MODE_ENABLED = 1;
    public static final int VIDEO_MIRROR_MODE_DISABLED = 2;

    public static final int QUALITY_UNKNOWN = 0;
    public static final int QUALITY_EXCELLENT = 1;
    public static final int QUALITY_GOOD = 2;
    public static final int QUALITY_POOR = 3;
    public static final int QUALITY_BAD = 4;
    public static final int QUALITY_VBAD = 5;
    public static final int QUALITY_DOWN = 6;

    public static final int RTMP_STREAM_PUBLISH_STATE_IDLE = 0;
    public static final int RTMP_STREAM_PUBLISH_STATE_CONNECTING = 1;
    public static final int RTMP_STREAM_PUBLISH_STATE_RUNNING = 2;
    public static final int RTMP_STREAM_PUBLISH_STATE_RECOVERING = 3;
    public static final int RTMP_STREAM_PUBLISH_STATE_FAILURE = 4;
    public static final int RTMP_STREAM_PUBLISH_STATE_DISCONNECTING = 5;

    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY,
        VIDEO_SOURCE_CAMERA_SECONDARY,
        VIDEO_SOURCE_SCREEN_PRIMARY,
        VIDEO_SOURCE_SCREEN_SECONDARY,
        VIDEO_SOURCE_CUSTOM,
        VIDEO_SOURCE_MEDIA_PLAYER,
        VIDEO_SOURCE_RTC_IMAGE_PNG,
        VIDEO_SOURCE_RTC_IMAGE_JPEG,
        VIDEO_SOURCE_RTC_IMAGE_GIF,
        VIDEO_SOURCE_REMOTE,
        VIDEO_SOURCE_TRANSCODED,
        VIDEO_SOURCE_UNKNOWN
    }

    public enum VideoStreamType {
        VIDEO_STREAM_HIGH(0), VIDEO_STREAM_LOW(1);

        private final int value;

        VideoStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
