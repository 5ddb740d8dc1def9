/*
 * Builds the chat sub-topic string "ack/" plus one user id; uid 42 gives ack/42.
 */
package os.imlive.main.data.im.topic.chat;

public class ChatAckTopic extends ChatTopic {
    private long mUid;

    public ChatAckTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "ack/" + mUid;
    }
}
