package os.imlive.main.data.model

/**
* 房间头框/房间头框VO
*/
data class RoomFrameInfo(
    val frameId: Long,// ID
    val frameName: String,//名称,
    val frameUrl: String,//路径 ,
    val overTime: Long, //过期时间戳,
    val use: Boolean//是否已激活,
)
