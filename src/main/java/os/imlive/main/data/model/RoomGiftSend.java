/*
 * Groups a gift-send event: the sending Account, one RoomGift payload, a list of RoomGift
 * payloads, a GiftActivityInfo, and the numbers exp and loopId. It is a plain holder with no
 * parcelling and no JSON name mapping, so Gson, if used, would match keys to the field names
 * directly.
 */
package os.imlive.main.data.model;

import java.util.List;

import os.imlive.main.data.im.payload.live.RoomGift;

public class RoomGiftSend {
    private Account account;

    public GiftActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(GiftActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Declared after its accessors; this has no effect on behaviour.
     */
    private GiftActivityInfo activityInfo;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public RoomGift getPayload() {
        return payload;
    }

    public void setPayload(RoomGift payload) {
        this.payload = payload;
    }

    public List<RoomGift> getPayloadList() {
        return payloadList;
    }

    public void setPayloadList(List<RoomGift> payloadList) {
        this.payloadList = payloadList;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getLoopId() {
        return loopId;
    }

    public void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    /**
     * Both a single payload and payloadList are kept. No code here enforces which one is filled or
     * keeps them consistent.
     */
    private RoomGift payload;

    private List<RoomGift> payloadList;

    /**
     * Stored and returned exactly as set, with no range checks.
     */
    private long exp;
    private long loopId;


}
