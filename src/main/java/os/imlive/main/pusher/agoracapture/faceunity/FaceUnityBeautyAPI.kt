/*
 * Beauty filter between the Agora camera capture and FaceUnity: the push agent creates one with
 * createFaceUnityBeautyAPI, initializes it with a Config, hands it every captured frame through
 * onFrame and lets it set up the local preview. Result codes are ErrorCode values.
 */
package os.imlive.main.pusher.agoracapture.faceunity

import android.content.Context
import android.view.View
import com.faceunity.core.faceunity.FURenderKit
import io.agora.base.VideoFrame
import io.agora.rtc2.RtcEngine

fun createFaceUnityBeautyAPI(): FaceUnityBeautyAPI = FaceUnityBeautyAPIImpl()

interface FaceUnityBeautyAPI {

    fun initialize(config: Config): Int

    /**
     * 开关美颜；关闭时帧原样通过
     */
    fun enable(enable: Boolean): Int

    /**
     * 设置本地预览视图
     */
    fun setupLocalVideo(view: View, renderMode: Int): Int

    /**
     * 处理一帧；返回 ErrorCode.ERROR_FRAME_SKIPPED 时这一帧应丢弃
     */
    fun onFrame(videoFrame: VideoFrame): Int

    fun updateCameraConfig(config: CameraConfig): Int

    fun setParameters(key: String, value: String): Int

    /**
     * 交给 Agora 的帧是否已经镜像过
     */
    fun getMirrorApplied(): Boolean

    fun release(): Int
}

data class Config(
    val context: Context,
    val rtcEngine: RtcEngine,
    val fuRenderKit: FURenderKit,
    val eventCallback: IEventCallback? = null,
    val captureMode: CaptureMode = CaptureMode.Custom,
    /** 统计间隔（毫秒），0 用默认 */
    val statsDuration: Long = 1000,
    val statsEnable: Boolean = false,
    val cameraConfig: CameraConfig = CameraConfig()
)

/**
 * How frames reach the API. Custom: the caller's own video frame observer passes each captured
 * frame to onFrame.
 */
enum class CaptureMode {
    Custom
}

/**
 * Which of the local preview and the sent stream are mirrored.
 */
enum class MirrorMode {
    MIRROR_LOCAL_REMOTE,
    MIRROR_LOCAL_ONLY,
    MIRROR_REMOTE_ONLY,
    MIRROR_NONE
}

/**
 * Mirror modes for the front and the back camera.
 */
data class CameraConfig @JvmOverloads constructor(
    val frontMirror: MirrorMode = MirrorMode.MIRROR_LOCAL_ONLY,
    val backMirror: MirrorMode = MirrorMode.MIRROR_NONE
)

enum class ErrorCode(val value: Int) {
    ERROR_OK(0),
    ERROR_HAS_INITIALIZED(102),
    ERROR_HAS_NOT_INITIALIZED(103),
    ERROR_HAS_RELEASED(104),
    ERROR_FRAME_SKIPPED(105),
    ERROR_NOT_SUPPORTED(106)
}

/**
 * 美颜耗时统计（毫秒）
 */
data class BeautyStats(
    val minCostMs: Long,
    val maxCostMs: Long,
    val averageCostMs: Long
)

interface IEventCallback {
    fun onBeautyStats(stats: BeautyStats)
}
