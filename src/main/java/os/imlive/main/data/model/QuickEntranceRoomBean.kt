/*
 * Parcelable wrapper for a single unRoomId, which stays 0 when the JSON key is absent.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class QuickEntranceRoomBean(
    @SerializedName("unRoomId")
    var unRoomId: Long = 0L
) : Parcelable
