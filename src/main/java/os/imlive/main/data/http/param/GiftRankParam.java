/*
 * Paged ranking request body: a target id, a RankPeriod, limit/offset and an optional type.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.RankPeriod;

public class GiftRankParam {
    /**
     * The id is a boxed Long, so it can be null, unlike the primitive ids in the other parameter
     * classes. How a null is written depends on the Gson configuration.
     */
    @SerializedName("tid")
    private Long mTid;
    /**
     * RankPeriod is serialized by Gson in whatever form that type maps to, under the key "period".
     */
    @SerializedName("period")
    private RankPeriod mPeriod;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("offset")
    private int mOffset;
    @SerializedName("type")
    private int mType;


    /**
     * This overload leaves mType at 0, which is still sent as "type": 0.
     */
    public GiftRankParam(Long mTid, RankPeriod mPeriod, int mLimit, int mOffset) {
        this.mTid = mTid;
        this.mPeriod = mPeriod;
        this.mLimit = mLimit;
        this.mOffset = mOffset;
    }

    public GiftRankParam(Long mTid, RankPeriod mPeriod, int mLimit, int mOffset, int mType) {
        this.mTid = mTid;
        this.mPeriod = mPeriod;
        this.mLimit = mLimit;
        this.mOffset = mOffset;
        this.mType = mType;
    }
}
