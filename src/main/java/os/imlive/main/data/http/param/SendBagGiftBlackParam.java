/*
 * Request body for sending a backpack gift, holding bag id, gift id, lid, tid, loopId, gift count,
 * dynamicId and blackLiveUid. It matches SendBagGiftParam field for field, plus blackLiveUid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送背包礼物参数
 */
public class SendBagGiftBlackParam {

    /**
     * bid : 1
     * gid : 1
     * lid : 1
     * tid : 1
     */

    @SerializedName("bid")
    private long mBid;

    @SerializedName("gid")
    private long mGid;

    @SerializedName("lid")
    private long mLid;

    @SerializedName("tid")
    private long mTid;

    @SerializedName("loopId")
    private long mLoopId;
    @SerializedName("giftCount")
    private long mGiftCount;

    @SerializedName("dynamicId")
    private long mDynamicId;
    @SerializedName("blackLiveUid")
    private long mBlackLiveUid;

    /**
     * giftCount arrives as an int and is widened into the long field, so 3 is stored as 3L and
     * sent as the JSON number 3; the other arguments follow field order.
     */
    public SendBagGiftBlackParam(long mBid, long mGid, long mLid, long mTid, long mLoopId, int mGiftCount, long mDynamicId, long mBlackLiveUid) {
        this.mBid = mBid;
        this.mGid = mGid;
        this.mLid = mLid;
        this.mTid = mTid;
        this.mLoopId = mLoopId;
        this.mGiftCount = mGiftCount;
        this.mDynamicId = mDynamicId;
        this.mBlackLiveUid = mBlackLiveUid;
    }
}
