/*
 * Request body for sending a gift that also names a blackLiveUid. Gson writes each private field
 * under the JSON key in its SerializedName annotation. The constructor is the only place these
 * fields are set.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendGiftBlackParam {
    @SerializedName("gid")
    private long mGid; //礼物的ID
    @SerializedName("lid")
    private long mLid;
    @SerializedName("tid")
    private long mTid; //tid 接收者id


    @SerializedName("loopId")
    private long mLoopId; //连击id
    @SerializedName("giftCount")
    private long mGiftCount;
    @SerializedName("dynamicId")
    private long mDynamicId; //动态ID
    @SerializedName("blackLiveUid")
    private long mBlackLiveUid;

    /**
     * giftCount comes in as an int and is widened into the long field, so at this call counts stay
     * within the int range.
     */
    public SendGiftBlackParam(long gid, long lid, long tid, long loopId, int giftCount, long dynamicId, long blackLiveUid) {
        mGid = gid;
        mLid = lid;
        mTid = tid;
        mLoopId = loopId;
        mGiftCount = giftCount;
        mDynamicId = dynamicId;
        mBlackLiveUid = blackLiveUid;
    }
}
