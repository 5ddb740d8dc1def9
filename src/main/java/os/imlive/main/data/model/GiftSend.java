/*
 * GiftSend is the Gson-decoded result of sending a gift: experience, a loop id, the updated
 * account, the gift message payload as one LiveGift and as a list, and optional activity info. exp
 * and payloadList have getters only, so decoding is their only writer.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.im.payload.live.LiveGift;

public class GiftSend {

    @SerializedName("exp")
    private long exp;
    @SerializedName("loopId")
    private long mLoopId;
    @SerializedName("account")
    private Account mAccount;
    /**
     * The JSON key payload fills this single LiveGift, while payloadList fills the list. Either
     * key may be absent, which leaves the field null.
     */
    @SerializedName("payload")
    private LiveGift liveGift;
    // 礼物获得活动信息
    @SerializedName("activityInfo")
    private GiftActivityInfo mGiftActivityInfo;
    @SerializedName("payloadList")
    private List<LiveGift> payloadList;

    public Account getAccount() {
        return mAccount;
    }

    public long getExp() {
        return exp;
    }

    public GiftActivityInfo getGiftActivityInfo() {
        return mGiftActivityInfo;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public List<LiveGift> getPayloadList() {
        return payloadList;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setGiftActivityInfo(GiftActivityInfo giftActivityInfo) {
        mGiftActivityInfo = giftActivityInfo;
    }

    public void setLiveGift(LiveGift liveGift) {
        this.liveGift = liveGift;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }

    
}
