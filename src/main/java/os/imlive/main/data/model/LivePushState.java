/*
 * Events a stream pusher reports about network quality, connection, reconnection, sending and
 * packet loss.
 */
package os.imlive.main.data.model;

public enum LivePushState {
    NET_POOR,
    NET_RECOVERY,
    CONNECT_FAIL,
    CONNECT_LOST,
    RECONNECT_START,
    RECONNECT_FAIL,
    RECONNECT_SUCCESS,
    SEND_TIMEOUT,
    PACKET_LOST
}
