package os.imlive.main.data.model.event

/**
 * 消息中心-全部已读
 */
class MsgAllReadEvent(val msgType: MsgTypeEvent)
