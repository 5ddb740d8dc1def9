/*
 * Request body for sending a backpack gift, holding bag id, gift id, lid, tid, loopId, gift count
 * and dynamicId, each sent under the key named in its annotation.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送背包礼物参数
 */
public class SendBagGiftParam {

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

    /**
     * giftCount is taken as an int and widened into the long field, so 5 is sent as 5; the other
     * arguments follow field order.
     */
    public SendBagGiftParam(long mBid, long mGid, long mLid, long mTid, long mLoopId, int mGiftCount, long mDynamicId) {
        this.mBid = mBid;
        this.mGid = mGid;
        this.mLid = mLid;
        this.mTid = mTid;
        this.mLoopId = mLoopId;
        this.mGiftCount = mGiftCount;
        this.mDynamicId = mDynamicId;

    }
}
