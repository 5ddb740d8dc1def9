package os.imlive.main.data.model.event

/**
 * //是否已读
 */
class MsgActNoticeReadEvent(val read: Boolean)
