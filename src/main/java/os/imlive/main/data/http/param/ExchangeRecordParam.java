/*
 * Paged body for exchange records, filtered by tradeAccountType.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：兑换记录请求参数
 */
public class ExchangeRecordParam {
    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("tradeAccountType")
    private String tradeAccountType;

    /**
     * Takes offset before limit, the reverse of ApplyUserParam, and assigns each to its own field.
     */
    public ExchangeRecordParam(int offset, int limit, String tradeAccountType) {
        mLimit = limit;
        mOffset = offset;
        this.tradeAccountType = tradeAccountType;
    }
}
