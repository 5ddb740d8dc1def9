/*
 * Paging values that default to limit 20 and offset 0. The timestamp defaults to the clock reading
 * taken when each instance is built.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class LimitOffsetTimestampParam(
    @SerializedName("limit")
    var limit: Int = 20,
    @SerializedName("offset")
    var offset: Int = 0,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
)
