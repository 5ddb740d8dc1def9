/*
 * Pairs lid and tid under matching Gson keys, both defaulting to zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class UnionAdminParam (
    @SerializedName("lid")
    var lid: Long = 0L,
    @SerializedName("tid")
    var tid: Long = 0L
)
