package os.imlive.main.data.model.event

/**
 * //是否已读
 */
class MsgPropNoticeReadEvent(val read: Boolean)
