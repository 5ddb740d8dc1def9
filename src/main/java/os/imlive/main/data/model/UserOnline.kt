/*
 * Holds two flags that Gson maps from the JSON keys online and subscribe.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserOnline(
    @SerializedName("online")
    var online: Boolean = false,
    @SerializedName("subscribe")
    var subscribe: Boolean = false,

) : Parcelable
