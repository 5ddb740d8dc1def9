/*
 * Holds a chat message's text together with the sender and receiver user ids.
 */
package os.imlive.main.data.model

data class ChatHistoryFetchModel(
    var chatContent: String? = "",
    var receiverUid: Long = 0L,
    var senderUid: Long = 0L
)
