/*
 * Network reports of a one-to-one voice call: AgoraBelovedVoiceAgent forwards the engine's quality
 * and network type callbacks to the listener set through setListener.
 */
package os.imlive.main.pusher.agora

interface OnNetworkListener {
    /**
     * 网络质量，uid 为 0 时是本地用户；tx/rx 为上行/下行质量
     */
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int)

    /**
     * 网络类型变化
     */
    fun onNetworkTypeChanged(type: Int)
}
