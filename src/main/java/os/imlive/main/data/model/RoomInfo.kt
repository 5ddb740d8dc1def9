package os.imlive.main.data.model

/**
 * 创建房间信息
 */
data class RoomInfo(
    val bgUrl: String? = "",
    val locked: Int,//是否锁定
    val name: String? = "",
    val roomId: Long = 0,
    val onMikeType: Int,
    val tag: RoomTag? = null,
    val uid: Int,
    val mikeCntSwitch: Int,
    val coverUrl: String? = "",
    val templateType: Int = 0,//模仿房间类型
    var unRoomId: Long = 0L,//本地保存的 房间标示
    var micShow: Boolean? = false,//当前主题是否展示麦位，默认false
    var micStyle: RoomMicStyle? = null,//麦位样式
)
