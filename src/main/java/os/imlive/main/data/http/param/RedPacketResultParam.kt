/*
 * Gson-mapped holder for module, redPackId and unModuleId; all-defaulted properties give it a
 * no-argument constructor.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RedPacketResultParam(
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("redPackId")
    var redPackId: Long = 0,
    @SerializedName("unModuleId")
    var unModuleId: Long = 0
)
