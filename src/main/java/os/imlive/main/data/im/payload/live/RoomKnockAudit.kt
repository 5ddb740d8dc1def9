/*
 * Gson-mapped result of a room knock request; type and tid stay null when the JSON omits them,
 * while applyNum falls back to 0.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

class RoomKnockAudit {
    /**
     * 操作类型：
    1同意
    2拒绝
     */
    @SerializedName("type")
    var type: Int?= null

    /**
     * 申请人uid
     */
    @SerializedName("tid")
    var tid: Long?= null

    /**
     * 申请上麦人数
     */
    @SerializedName("applyNum")
    var applyNum: Int = 0
}
