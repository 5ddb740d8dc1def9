// Stand-in for the Agora RTC SDK 4.x (not served here): only the members this app calls.
package io.agora.rtc2;

/** A channel name and the local uid used in it. */
public class RtcConnection {
    public String channelId;
    public int localUid;

    public RtcConnection() {
    }

    public RtcConnection(String channelId, int localUid) {
        this.channelId = channelId;
        this.localUid = localUid;
    }

    @Override
    public String toString() {
        return "RtcConnection{channelId='" + channelId + "', localUid=" + localUid + "}";
    }
}
