/*
 * Builds a live sub-topic with the lid first and the user id last; lid 3 and uid 8 give 3/ack/8.
 */
package os.imlive.main.data.im.topic.live;

public class LiveAckTopic extends LiveTopic {
    private long mUid;
    private long mLid;

    public LiveAckTopic(long uid, long lid) {
        mUid = uid;
        mLid = lid;
    }

    @Override
    public String getSubTopic() {
        return mLid + "/ack/" + mUid;
    }
}
