/*
 * Gift-sending request body whose keys are the ids autoUid, bid, blackLiveUid, dynamicId, gid,
 * lid, loopId, tid, uid and unRoomId, plus giftCount and the strings key and robotToken. Each
 * field is written under the JSON key of the same name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendGiftActivityParam {
    /**
     * autoUid : 1
     * bid : 1
     * blackLiveUid : 1
     * dynamicId : 1
     * gid : 1
     * giftCount : 1
     * key : string
     * lid : 1
     * loopId : 1
     * robotToken : string
     * tid : 1
     * uid : 1
     * unRoomId : 1
     */

    @SerializedName("autoUid")
    private long autoUid;
    @SerializedName("bid")
    private long bid;
    @SerializedName("blackLiveUid")
    private long blackLiveUid;
    @SerializedName("dynamicId")
    private long dynamicId;
    @SerializedName("gid")
    private long gid;
    /**
     * giftCount is an int here, while SendBagGiftParam and SendBagGiftBlackParam keep it as a
     * long; both come out as the same JSON number.
     */
    @SerializedName("giftCount")
    private int giftCount;
    @SerializedName("key")
    private String key;
    @SerializedName("lid")
    private long lid;
    @SerializedName("loopId")
    private long loopId;
    @SerializedName("robotToken")
    private String robotToken;
    @SerializedName("tid")
    private long tid;
    @SerializedName("uid")
    private long uid;
    @SerializedName("unRoomId")
    private long unRoomId;
}
