package os.imlive.main.data.model

/** 用户头衔 */
data class UserTitle constructor(
    var title: String? = "",
    var id: Long = 0L
)
