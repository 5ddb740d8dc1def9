/*
 * App-wide FaceUnity state: the beauty settings (beautyConfig), the set-up of the shared render
 * kit, and the beauty API currently in use by the push screen (set by AgoraLivePushAgent, cleared
 * when it stops). The FaceUnity SDK in this build has no renderer and no licence, so the kit is
 * never ready and configureFURenderKit reports false.
 */
package os.imlive.main.pusher.agoracapture

import com.faceunity.core.faceunity.FURenderKit
import os.imlive.framework.utils.LogUtil
import os.imlive.main.pusher.agoracapture.faceunity.FaceUnityBeautyAPI

object FaceUnityBeautySDK {

    private const val TAG = "FaceUnityBeautySDK"

    val beautyConfig = BeautyConfig()

    /** The beauty API of the running push, or null. */
    var beautyAPI: FaceUnityBeautyAPI? = null

    /**
     * Prepares the shared render kit for the current beautyConfig.
     * @return whether the kit can render; false here, as the SDK has no renderer or licence
     */
    fun configureFURenderKit(): Boolean {
        FURenderKit.getInstance()
        LogUtil.logInfoTagged(TAG, "configureFURenderKit: FaceUnity render kit not available, beauty off")
        return false
    }

    /**
     * 美颜参数（0..1），reset 恢复默认值
     */
    class BeautyConfig {
        var smooth = DEFAULT_SMOOTH
        var whiten = DEFAULT_WHITEN
        var redden = DEFAULT_REDDEN
        var sharpen = DEFAULT_SHARPEN

        fun reset() {
            smooth = DEFAULT_SMOOTH
            whiten = DEFAULT_WHITEN
            redden = DEFAULT_REDDEN
            sharpen = DEFAULT_SHARPEN
        }

        private companion object {
            const val DEFAULT_SMOOTH = 0.65f
            const val DEFAULT_WHITEN = 0.5f
            const val DEFAULT_REDDEN = 0.5f
            const val DEFAULT_SHARPEN = 0.2f
        }
    }
}
