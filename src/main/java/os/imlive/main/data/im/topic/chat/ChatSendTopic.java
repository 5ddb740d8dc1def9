/*
 * Builds a chat sub-topic from two ids with mTid first and mUid last; tid 5 and uid 9 give
 * 5/send/9.
 */
package os.imlive.main.data.im.topic.chat;

public class ChatSendTopic extends ChatTopic {
    private long mUid;
    private long mTid;

    public ChatSendTopic(long uid, long tid) {
        mUid = uid;
        mTid = tid;
    }

    @Override
    public String getSubTopic() {
        return mTid + "/send/" + mUid;
    }
}
