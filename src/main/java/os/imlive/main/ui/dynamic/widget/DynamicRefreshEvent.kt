package os.imlive.main.ui.dynamic.widget

/**
 * 刷新
 */
data class DynamicRefreshEvent(
    var momentId: Long = 0,
    var commentCount: Int = 0,
)
