/*
 * The FaceUnityBeautyAPI createFaceUnityBeautyAPI hands out. It keeps the config, the on/off
 * switch, the camera mirror modes and the parameters, and sets up the preview on the engine.
 * Frames would be drawn by FaceUnity's render kit; the kit in this build has no renderer (and no
 * licence), so onFrame leaves every frame as it is and reports ERROR_NOT_SUPPORTED, no frame is
 * dropped, nothing is mirrored and no beauty stats are produced.
 */
package os.imlive.main.pusher.agoracapture.faceunity

import android.view.View
import io.agora.base.VideoFrame
import io.agora.rtc2.video.VideoCanvas
import os.imlive.framework.utils.LogUtil

internal class FaceUnityBeautyAPIImpl : FaceUnityBeautyAPI {

    private val TAG = "FaceUnityBeautyAPI"

    private var config: Config? = null
    private var enabled = false
    private var released = false
    private var cameraConfig = CameraConfig()
    private val parameters = HashMap<String, String>()

    override fun initialize(config: Config): Int {
        if (released) return ErrorCode.ERROR_HAS_RELEASED.value
        if (this.config != null) return ErrorCode.ERROR_HAS_INITIALIZED.value
        this.config = config
        cameraConfig = config.cameraConfig
        LogUtil.logInfoTagged(TAG, "initialize: captureMode=${config.captureMode}")
        return ErrorCode.ERROR_OK.value
    }

    override fun enable(enable: Boolean): Int {
        val check = checkState()
        if (check != ErrorCode.ERROR_OK) return check.value
        enabled = enable
        return ErrorCode.ERROR_OK.value
    }

    override fun setupLocalVideo(view: View, renderMode: Int): Int {
        val check = checkState()
        if (check != ErrorCode.ERROR_OK) return check.value
        // The engine's own result code is returned as it is (an error when it has no device).
        return config!!.rtcEngine.setupLocalVideo(VideoCanvas(view, renderMode, 0))
    }

    override fun onFrame(videoFrame: VideoFrame): Int {
        val check = checkState()
        if (check != ErrorCode.ERROR_OK) return check.value
        if (!enabled) return ErrorCode.ERROR_OK.value
        // FaceUnity's render kit cannot process frames in this build: the frame goes on unchanged.
        return ErrorCode.ERROR_NOT_SUPPORTED.value
    }

    override fun updateCameraConfig(config: CameraConfig): Int {
        val check = checkState()
        if (check != ErrorCode.ERROR_OK) return check.value
        cameraConfig = config
        LogUtil.logInfoTagged(TAG, "updateCameraConfig: $config")
        return ErrorCode.ERROR_OK.value
    }

    override fun setParameters(key: String, value: String): Int {
        val check = checkState()
        if (check != ErrorCode.ERROR_OK) return check.value
        parameters[key] = value
        return ErrorCode.ERROR_OK.value
    }

    /** Frames leave this filter unprocessed, so none has been mirrored by it. */
    override fun getMirrorApplied(): Boolean = false

    override fun release(): Int {
        if (released) return ErrorCode.ERROR_HAS_RELEASED.value
        released = true
        enabled = false
        parameters.clear()
        config = null
        return ErrorCode.ERROR_OK.value
    }

    private fun checkState(): ErrorCode = when {
        released -> ErrorCode.ERROR_HAS_RELEASED
        config == null -> ErrorCode.ERROR_HAS_NOT_INITIALIZED
        else -> ErrorCode.ERROR_OK
    }
}
