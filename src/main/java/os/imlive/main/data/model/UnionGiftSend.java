/*
 * Holds a gift-sending response as Gson maps it: one UnionGift under "payload", a list under
 * "payloadList", the sender's Account, an exp value, activity info and a loop id.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.im.payload.live.UnionGift;

public class UnionGiftSend {
    /**
     * The field name liveGift differs from the JSON key "payload". Only the annotation ties the
     * two together.
     */
    @SerializedName("payload")
    private UnionGift liveGift;
    @SerializedName("account")
    private Account mAccount;
    @SerializedName("exp")
    private long exp;
    @SerializedName("payloadList")
    private List<UnionGift> payloadList;
    @SerializedName("activityInfo")
    private GiftActivityInfo mGiftActivityInfo;
    @SerializedName("loopId")
    private long mLoopId;

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    /**
     * exp and payloadList have getters but no setters, so within this class they are assigned only
     * when the object is filled by reflection, as Gson does.
     */
    public long getExp() {
        return exp;
    }

    public GiftActivityInfo getGiftActivityInfo() {
        return mGiftActivityInfo;
    }

    public void setGiftActivityInfo(GiftActivityInfo giftActivityInfo) {
        mGiftActivityInfo = giftActivityInfo;
    }

    public UnionGift getLiveGift() {
        return liveGift;
    }

    public void setLiveGift(UnionGift liveGift) {
        this.liveGift = liveGift;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }

    public List<UnionGift> getPayloadList() {
        return payloadList;
    }

}
