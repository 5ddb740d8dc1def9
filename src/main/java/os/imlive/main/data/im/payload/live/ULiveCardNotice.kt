/*
 * Gson-mapped card notice carrying a head, a name, a remaining live time and a numeric type, all
 * declared as non-null properties.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveCardNotice(
        @SerializedName("head")
        var head: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("remainLiveTime")
        var remainLiveTime: Long,
        @SerializedName("type")
        var type: Int
)
