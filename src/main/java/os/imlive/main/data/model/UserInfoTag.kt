package os.imlive.main.data.model

/** 用户标签对象 */
data class UserInfoTag constructor(
    /** 标签名称 */
    var tagName: String? = "",
    /** 标签ID */
    var tagId: Long = 0L,
    /** 标签资源ID */
    var resID: Int = 0,
    /** 标签资源URL */
    var imgUrl: String? = ""
)
