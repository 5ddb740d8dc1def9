package os.imlive.main.data.http.param

/**
 * 聊天删除联系人参数
 * @property tid 被删除用户的id
 */
data class ChatContactRemoveParam(
        val tid: Long
)
