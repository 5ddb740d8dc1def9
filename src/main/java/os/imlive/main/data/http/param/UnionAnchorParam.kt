/*
 * Holds lid, tid and integer userType under matching Gson keys, all defaulting to zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class UnionAnchorParam (
    @SerializedName("lid")
    var lid: Long = 0L,
    @SerializedName("tid")
    var tid: Long = 0L,
    @SerializedName("userType")
    var userType: Int = 0,
)
