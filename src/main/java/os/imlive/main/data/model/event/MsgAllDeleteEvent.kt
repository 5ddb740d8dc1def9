package os.imlive.main.data.model.event

/**
 * //列表全部删除
 */
class MsgAllDeleteEvent(val msgType: MsgTypeEvent)
