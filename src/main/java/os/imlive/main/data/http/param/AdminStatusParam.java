/*
 * Request body that sends anchorUuid, tid and an onOff flag to set an admin status.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：设置管理员请求参数
 */
public class AdminStatusParam {
    @SerializedName("anchorUuid")
    private long anchorUuid;

    @SerializedName("onOff")
    private boolean onOff;

    @SerializedName("tid")
    private long tid;

    /**
     * The arguments come in the order anchorUuid, tid, onOff, which differs from the field order.
     */
    public AdminStatusParam(long anchorUuid, long tid, boolean onOff) {
        this.anchorUuid = anchorUuid;
        this.onOff = onOff;
        this.tid = tid;
    }
}
