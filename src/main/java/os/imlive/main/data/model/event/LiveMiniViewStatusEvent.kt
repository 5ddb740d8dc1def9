package os.imlive.main.data.model.event

/**
 *直播小窗口状态事件
 */
data class LiveMiniViewStatusEvent(val status: Int)
