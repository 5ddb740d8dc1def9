/*
 * Paged list request that defaults to entrance 1 and 20 items from offset 0. The timestamp is read
 * from the clock each time an instance is built.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class BelovedVoiceListParam(
    @SerializedName(value = "entrance")
    var entrance: Int = 1,
    @SerializedName(value = "limit")
    var limit: Int = 20,
    @SerializedName(value = "offset")
    var offset: Int = 0,
    @SerializedName(value = "timestamp")
    var timestamp: Long = System.currentTimeMillis(),
)
