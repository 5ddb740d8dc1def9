package os.imlive.main.data.model

//房间筛选name
data class RoomSendGiftType(
    var isAllType: Int = 1,
    var isAllTypeName: String = "",  //全麦 or 选中麦位
    var selected: Boolean = false
)
