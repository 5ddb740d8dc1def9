package os.imlive.main.data.model.event

/**
 * 更新消息中心消息数量
 */

class MsgUnReadEvent(val msgType: MsgTypeEvent, val currentCount: Int)
