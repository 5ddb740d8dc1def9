/*
 * Holds one chat contact entry and turns it into a YoYoChatMsg. getChatUser builds the ChatUser,
 * and toYoYoChatMsg fills in the last message's id, time and content.
 */
package os.imlive.main.data.model

data class ChatContactModel(
    val follow: Boolean,
    val friend: Boolean,
    val id: Long,
    val lastMsgContent: String,
    val lastMsgId: Long,
    val lastMsgTime: Long,
    val levelRelation: Boolean,
    val levelRelationTag: String,
    val userInfo: UserBase? = null
) {
    /**
     * Identity, profile and label fields come from base, with each label reduced to its iconUrl.
     * Friend, follow, levelRelation and levelRelationTag come from this contact.
     */
    private fun getChatUser(base: UserBase): ChatUser {
        val chatUser = ChatUser()
        chatUser.id = base.uid
        chatUser.shortId = base.shortId
        chatUser.name = base.name
        chatUser.avatar = base.avatar
        chatUser.gender = base.gender
        chatUser.vipLevel = base.vipLevel
        chatUser.age = base.age
        chatUser.headwearUrl = base.headwearUrl
        chatUser.labels = base.listLabel.map { it.iconUrl }
        chatUser.setFriend(friend)
        chatUser.setFollow(follow)
        chatUser.setLevelRelation(levelRelation)
        chatUser.levelRelationTag = levelRelationTag
        return chatUser
    }

    fun toYoYoChatMsg(): YoYoChatMsg {
        val chatMsg = YoYoChatMsg()
        // If userInfo is null, a fresh UserBase() is converted instead, so the chat user carries
        // that object's default values.
        chatMsg.setChatUser(getChatUser(userInfo ?: UserBase()))
        chatMsg.direction = 1
        chatMsg.time = lastMsgTime
        chatMsg.state = 1
        chatMsg.setLocalMsgId()
        // The payload type is fixed as USER_TEXT, and lastMsgContent fills both content and
        // remoteContent.
        chatMsg.payLoadType = "USER_TEXT"
        chatMsg.content = lastMsgContent
        chatMsg.remoteContent = lastMsgContent
        chatMsg.msgId = lastMsgId
        chatMsg.beSupported = 1
        // The unread count is always reset to zero, whatever the contact data holds.
        chatMsg.unreadCount = 0
        return chatMsg
    }
}
