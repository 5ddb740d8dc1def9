package os.imlive.main.data.model.event

/**
 * 直播列表tab切换事件
 * @param categoryId tab的id
 */
class LiveListTabSelectEvent(val categoryId: Int)
