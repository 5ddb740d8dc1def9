/*
 * Builds a ulive sub-topic with the live id first and the user id last; uid 4 on live 50 gives
 * 50/pub/4.
 */
package os.imlive.main.data.im.topic.ulive;

public class ULivePubSendTopic extends ULiveTopic {
    private long mUid;
    private long mUnLiveId;

    public ULivePubSendTopic(long uid, long unLiveId) {
        mUid = uid;
        mUnLiveId = unLiveId;
    }

    @Override
    public String getSubTopic() {
        return mUnLiveId + "/pub/" + mUid;
    }
}
