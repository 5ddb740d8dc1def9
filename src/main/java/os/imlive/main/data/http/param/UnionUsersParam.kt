/*
 * Holds lid with limit and offset paging values; all three default to zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class UnionUsersParam (
    @SerializedName("lid")
    var lid: Long = 0L,
    @SerializedName("limit")
    var limit: Int = 0,
    @SerializedName("offset")
    var offset: Int = 0
)
