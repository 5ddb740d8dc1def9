/*
 * Builds a ulive sub-topic with the live id first and the target user id last; uid 4 on live 50
 * gives 50/ucast/4.
 */
package os.imlive.main.data.im.topic.ulive;

public class ULiveUnicastTopic extends ULiveTopic {
    private long mUid;
    private long mUnLiveId;

    public ULiveUnicastTopic(long uid, long unLiveId) {
        mUid = uid;
        mUnLiveId = unLiveId;
    }

    @Override
    public String getSubTopic() {
        return mUnLiveId + "/ucast/" + mUid;
    }
}
