/*
 * Carries a PK rank index parsed from an IM message by Gson; index stays -1 when the field is
 * absent.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PKRankIM(
    @SerializedName("index")
    var index: Int = -1
) : Parcelable
