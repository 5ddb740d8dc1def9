/*
 * Builds a live sub-topic keyed only by the anchor uid, with no per-user part; anchor 12 gives
 * 12/bcast.
 */
package os.imlive.main.data.im.topic.live;

public class LiveBroadcastTopic extends LiveTopic {
    private long mAnchorUid;

    public LiveBroadcastTopic(long anchorUid) {
        mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/bcast";
    }
}
