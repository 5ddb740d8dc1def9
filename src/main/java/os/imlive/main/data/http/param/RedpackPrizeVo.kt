/*
 * Describes one red-pack prize, decoded by Gson and Parcelable so it can sit in RedpackInfoVo's
 * prizeList and obtainPrize.
 */
package os.imlive.main.data.http.param

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Strings default to empty rather than null, but a JSON null can still override them.
 */
@Parcelize
data class RedpackPrizeVo(
        @SerializedName("iconUrl")
        var iconUrl: String? = "",
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("num")
        var num: Int = 0,
        @SerializedName("numDesc")
        var numDesc: String? = "",
        @SerializedName("redPackId")
        var redPackId: Long? = 0L,
        @SerializedName("hasThank")
        var hasThank: Boolean = false,
) : Parcelable
