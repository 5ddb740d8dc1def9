package os.imlive.main.data.model

//通话记录
data class CallRecord(
    var beginTime: Long = 0L,
    var duration: Int = 0,
    var follow: Boolean = false,
    var lineAgain: Boolean = false,
    var recordId: Long = 0L,
    var userHead: String = "",
    var userId: Long= 0L,
    var userName: String="",
    var isHideUser: Boolean? = false

)
