package os.imlive.main.data.model.event

/**
 * 红包的暗号送礼事件
 */
class RedPacketSendGiftEvent(val type:Int,val gid: Long)
