/*
 * Two outcomes a player reports: playback succeeded or failed.
 */
package os.imlive.main.data.model;

public enum LivePlayerState {
    PLAY_SUCCESS,//播放成功
    PLAY_FAIL,//播放失败
}
