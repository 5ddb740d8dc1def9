/*
 * Request body for a barrage message, holding the body text, the lid and a type string.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 发送弹幕参数
 */
public class SendBarrageParam {

    /**
     * Argument order is body, lid, type, which differs from field declaration order only in where
     * the constructor sits.
     */
    public SendBarrageParam(String body, long lid, String type) {
        this.body = body;
        this.mLid = lid;
        this.type = type;
    }
    /**
     * body : string
     * lid : long
     * type : string
     */

    @SerializedName("body")
    private String body;

    @SerializedName("lid")
    private long mLid;

    @SerializedName("type")
    private String type;
}
