/*
 * Carries a sortType and a tid, sent under JSON keys of the same names.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class GiftWallListParam(
    @SerializedName("sortType") var sortType: Int,
    @SerializedName("tid") var tid: Long
)
