/*
 * Parcelable, Gson-mapped gift entry; absent keys keep defaults of 0 or empty string, though a
 * JSON null still nulls the strings.
 */
package os.imlive.main.data.http.param

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RedpackGiftVo(
    @SerializedName("columnType")
    var columnType: Int = 0,
    @SerializedName("gid")
    var gid: Long = 0,
    @SerializedName("iconUrl")
    var iconUrl: String? = "",
    @SerializedName("name")
    var name: String? = ""
) : Parcelable
