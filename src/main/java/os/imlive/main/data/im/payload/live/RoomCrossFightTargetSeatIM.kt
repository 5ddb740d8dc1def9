/*
 * Carries a cross-room fight seat payload that Gson fills from JSON and that can be passed around
 * as a Parcelable.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RoomCrossFightTargetSeatIM(

    @SerializedName("targetMicShow")
    var targetMicShow: Boolean = false, //开麦

    @SerializedName("targetRoomSeatList")
    var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = arrayListOf()//pk麦位

) : Parcelable
