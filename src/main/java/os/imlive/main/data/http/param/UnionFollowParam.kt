/*
 * Pairs lid, defaulting to zero, with a required onOff boolean flag.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class UnionFollowParam (
    @SerializedName("lid")
    var lid: Long = 0,
    @SerializedName("onOff")
    var onOff: Boolean
)
