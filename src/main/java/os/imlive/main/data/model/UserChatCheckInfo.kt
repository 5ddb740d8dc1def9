/*
 * The result of a chat check: whether it is free, its amount, texts and VIP link.
 */
package os.imlive.main.data.model

data class UserChatCheckInfo(
    val chatAmount: Int,
    val content: String,
    val free: Boolean,
    val tips: String,
    val vipUrl: String,
    val msgChatId : String
)
