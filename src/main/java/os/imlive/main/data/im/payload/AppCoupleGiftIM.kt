/*
 * Holds the head image, name and uid of both the sender and the receiver of a couple gift IM
 * message.
 */
package os.imlive.main.data.im.payload

/**
 * All fields default, so it builds with no arguments: empty strings and zero uids.
 */
data class AppCoupleGiftIM(
    /**
     * 被赠送头像
     */
    var receiverHead: String? = "",
    /**
     * 被赠送name
     */
    var receiverName: String? = "",
    /**
     * 被赠送uid
     */
    var receiverUid: Long = 0,
    /**
     * 赠送者头像
     */
    var senderHead: String? = "",
    /**
     * 赠送者name
     */
    var senderName: String? = "",
    /**
     * 赠送者uid
     */
    var senderUid: Long = 0
)
