/*
 * Lists the three connection outcomes the IM layer reports: success, failure, and a successful
 * reconnect.
 */
package os.imlive.main.data.model;

public enum IMState {
    CONNECT_SUCCESS,//连接成功
    CONNECT_FAIL,//连接失败
    RECONNECT_SUCCESS,//重连成功
}
