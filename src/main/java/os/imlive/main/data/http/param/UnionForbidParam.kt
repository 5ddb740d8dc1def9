/*
 * Holds lid and tid, both defaulting to zero, plus a required onOff flag.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class UnionForbidParam (
    @SerializedName("lid")
    var lid: Long = 0L,
    @SerializedName("tid")
    var tid: Long = 0L,
    @SerializedName("onOff")
    var onOff: Boolean
)
