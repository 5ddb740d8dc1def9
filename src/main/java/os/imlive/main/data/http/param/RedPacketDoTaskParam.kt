/*
 * Adds a redPackId to the module and unModuleId pair that RedPacketDetailParam uses; both numeric
 * ids default to zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RedPacketDoTaskParam(
        @SerializedName("module")
        var module: String? = "",
        @SerializedName("unModuleId")
        var unModuleId: Long = 0,
        @SerializedName("redPackId")
        var redPackId: Long = 0
)
