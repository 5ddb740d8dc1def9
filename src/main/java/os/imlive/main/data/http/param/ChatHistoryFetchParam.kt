package os.imlive.main.data.http.param

/**
 * 聊天历史消息请求参数
 * @property tid 对方的id
 * @property fetchNum 一次加载的个数
 * @property lastMsgId 最后一条记录的消息id
 */
class ChatHistoryFetchParam(
        val fetchNum: Int,
        val lastMsgId: Long,
        val tid: Long
) {
}
