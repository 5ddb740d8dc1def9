package os.imlive.main.data.model.event

/**
 * //是否已读
 */
class MsgWatchingYouReadEvent(val read: Boolean)
