package os.imlive.main.data.model

/**
 * 炸弹游戏信息
 */
data class BombGameInfo(
    val curNum: Int,	        // 当前保护剩余
    val endTime: Int,			// 结束时间戳
    val now: Int,			    // 服务器当前时间
    val propType: Int,	        // 道具ID
    val startTime: Int,		    // 游戏开启时间戳
    val targetIndex: Int,	    // 麦位坐标
    val targetUuid: Int,		// 玩家uuid
    val totalNum: Int,		    // 总计保护
    val unRoomId: Int,	        // 房间id
)
