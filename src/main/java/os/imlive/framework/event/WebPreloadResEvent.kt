package os.imlive.framework.event

/**
 * 资源预加载事件
 *
 * @param resKey 资源 key
 * @param progress 加载进度
 * @param isComplete 加载是否完成
 */
data class WebPreloadResEvent(
    var resKey: String,
    var progress: Float = 0f,
    var isComplete: Boolean = false,
    var isSuccess: Boolean = false,
)
