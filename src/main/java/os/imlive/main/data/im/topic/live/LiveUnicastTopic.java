/*
 * Builds a live sub-topic with the anchor uid first and the target user's uid last; anchor 12 and
 * uid 4 give 12/ucast/4.
 */
package os.imlive.main.data.im.topic.live;

public class LiveUnicastTopic extends LiveTopic {
    private long mUid;
    private long mAnchorUid;

    public LiveUnicastTopic(long uid, long anchorUid) {
        mUid = uid;
        mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/ucast/" + mUid;
    }
}
