/*
 * Builds the chat sub-topic string "recv/" plus one user id; uid 15 gives recv/15.
 */
package os.imlive.main.data.im.topic.chat;

public class ChatRecvTopic extends ChatTopic {
    private long mUid;

    public ChatRecvTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "recv/" + mUid;
    }
}
