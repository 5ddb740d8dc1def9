/*
 * Builds the chat sub-topic string "kick/" plus one user id; uid 7 gives kick/7.
 */
package os.imlive.main.data.im.topic.chat;

public class ChatKickTopic extends ChatTopic {
    private long mUid;

    public ChatKickTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "kick/" + mUid;
    }
}
