/*
 * Wraps a single ChatCardInfo, which may be null.
 */
package os.imlive.main.data.model

data class ChatCardData(
    val cardInfo: ChatCardInfo?
)
