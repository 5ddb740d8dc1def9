/*
 * GiftRankInfo wraps a Gson-decoded ranking: the round total, the ranked rows, and the caller's
 * own row with its index. It has no setters, so its values come only from decoding.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftRankInfo {
	
    // 本轮礼物总数
    @SerializedName("count")
    private long mCount;
    // 礼物贡献榜单总榜单列表
    @SerializedName("list")
    private List<GiftRank> giftRankList;
    // 礼物贡献榜单自己信息
    @SerializedName("self")
    private GiftRank selfInfo;
    /**
     * selfIndex is a boxed Integer, so an absent key decodes to null rather than 0. Callers must
     * check for null before unboxing.
     */
    @SerializedName("selfIndex")
    private Integer selfIndex;

    public List<GiftRank> getGiftRankList() {
        return giftRankList;
    }

    public Integer getSelfIndex() {
		return selfIndex;
	}

	public GiftRank getSelfInfo() {
        return selfInfo;
    }

    public long getmCount() {
        return mCount;
    }

}
