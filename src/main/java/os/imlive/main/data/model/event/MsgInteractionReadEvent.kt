package os.imlive.main.data.model.event

/**
* //是否已读
*/
class MsgInteractionReadEvent(val read: Boolean)
