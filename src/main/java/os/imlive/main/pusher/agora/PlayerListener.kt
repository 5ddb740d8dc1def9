/*
 * Callbacks handed to an agent through initContext that report join success, users going offline,
 * first render starts, and remote video size or orientation changes.
 */
package os.imlive.main.pusher.agora

interface PlayerListener {
    /**
     * 加入频道成功
     */
     fun onJoinChannelSuccess(uid: Int)

    /**
     * 用户下线
     */
    fun onUserOffline(channel: String?, uid: Int)

    /**
     * 远端用户的视频首帧渲染回调
     */
    fun onRemoteVideoRenderStart(uid: Int)

    /**
     * 已经开始有视频出现
     */
    fun onVideoRenderStart(channel: String?, elapsed: Long, width: Int, height: Int)

    /**
     * 已经进行渲染
     */
    fun onRealFirstFrameRender(channel: String?)

    /**
     * 远端画面角度回调
     */
    fun onRemoteVideoSizeChanged(width: Int, height: Int)

    fun onMultiRemoteVideoSizeChanged(videoType: Int, videoOrientation: Int)
}
