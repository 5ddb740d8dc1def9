/*
 * Same three Gson keys as RedPacketResultParam, but unModuleId precedes redPackId, so positional
 * constructor arguments differ.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RedPacketThankParam(
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("unModuleId")
    var unModuleId: Long = 0,
    @SerializedName("redPackId")
    var redPackId: Long = 0
)
