/*
 * Builds a live sub-topic with the anchor uid first and the sending user's uid last; anchor 12 and
 * uid 4 give 12/pub/4.
 */
package os.imlive.main.data.im.topic.live;

public class LivePubSendTopic extends LiveTopic {
    private long mUid;
    private long mAnchorUid;

    public LivePubSendTopic(long uid, long anchorUid) {
        mUid = uid;
        mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/pub/" + mUid;
    }
}
