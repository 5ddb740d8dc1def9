/*
 * Holds one lid and tid pair; omitted values start at zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class UnionUserParam (
    @SerializedName("lid")
    var lid: Long = 0L,
    @SerializedName("tid")
    var tid: Long = 0L
)
