package os.imlive.main.data.model

/** 连线信息 */
data class LineInfoSimple(
    var beginTime: Long = 0L,                        // 开始时间
    var finishTime: Long = 0L,                       // 结束时间
    var selfHead: String? = "",                      // 本人头像
    var serverTime: Long = 0L,                       // 服务器时间
    var targetHead: String? = "",                    // 对方头像
    var existLine: Boolean = false                   // 是否存在连线
)
