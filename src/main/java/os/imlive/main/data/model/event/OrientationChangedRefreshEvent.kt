package os.imlive.main.data.model.event

/**
 * 屏幕方向改变,刷新事件
 */
class OrientationChangedRefreshEvent
