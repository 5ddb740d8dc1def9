/*
 * Names a red packet by module and unModuleId, defaulting to an empty string and zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RedPacketDetailParam(
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("unModuleId")
    var unModuleId: Long = 0

    )
