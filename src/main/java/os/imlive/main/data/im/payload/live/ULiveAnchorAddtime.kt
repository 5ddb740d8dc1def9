/*
 * Gson-mapped payload that carries a single liveTime value.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveAnchorAddtime(
        @SerializedName("liveTime")
        var liveTime: Long
)
