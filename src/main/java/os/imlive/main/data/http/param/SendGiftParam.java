/*
 * Request body for sending a gift, with the same keys as SendGiftBlackParam minus blackLiveUid.
 * All values are set once in the constructor and are read only through Gson's field reflection.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendGiftParam {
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

    /**
     * giftCount is an int here and is widened into a long field.
     */
    public SendGiftParam(long gid,long lid, long tid, long loopId, int giftCount,long dynamicId) {
        mGid = gid;
        mLid = lid;
        mTid = tid;
        mLoopId = loopId;
        mGiftCount = giftCount;
        mDynamicId = dynamicId;
    }
}
