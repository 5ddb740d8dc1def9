/*
 * Builds a ulive sub-topic keyed only by the live id, with no per-user part; id 50 gives 50/bcast.
 */
package os.imlive.main.data.im.topic.ulive;

public class ULiveBroadcastTopic extends ULiveTopic {
    private long mUnLiveId;

    public ULiveBroadcastTopic(long unLiveId) {
        mUnLiveId = unLiveId;
    }

    @Override
    public String getSubTopic() {
        return mUnLiveId + "/bcast";
    }
}
