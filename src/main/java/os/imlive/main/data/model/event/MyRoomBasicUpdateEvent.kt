package os.imlive.main.data.model.event

/**
 * 更新直播间设置中的头像、昵称
 */
class MyRoomBasicUpdateEvent(
    var roomName: String? = "",
    var roomCoverUrl: String? = "",
    var roomTagName: String? = "",
    var unRoomId: Long = 0,
    var roomBgUrl: String? = ""
)
