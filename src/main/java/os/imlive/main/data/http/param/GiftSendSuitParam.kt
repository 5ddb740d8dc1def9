/*
 * Holds the body for sending gifts: gid, giftCount, an isAll flag sent as an Int, loopId, module,
 * unModuleId and a list of target tids.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class GiftSendSuitParam(
    @SerializedName("gid") var gid: Long,
    @SerializedName("giftCount") var giftCount: Int,
    @SerializedName("isAll") var isAll: Int,
    @SerializedName("loopId") var loopId: Long,
    @SerializedName("module") var module: String,
    @SerializedName("tids") var tids: List<Long>,
    @SerializedName("unModuleId") var unModuleId: Long
)
