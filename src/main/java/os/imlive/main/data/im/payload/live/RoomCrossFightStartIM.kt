/*
 * Holds the payload of a cross-room fight start message, which Gson fills through the
 * SerializedName keys and which can be passed between Android components as a Parcelable.
 * transformTo builds a RoomCrossFightBoard from its four fields.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.model.RoomCrossFightBoard

/**
 * {
 *     "remainSecond": 2,
 *     "targetMicShow": false,
 *     "targetRoomSeatList": [ ... ],
 *     "targetUnRoomId": 9158
 * }
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomCrossFightStartIM(
    @SerializedName("remainSecond")
    var remainSecond: Int = 0,
    @SerializedName("targetMicShow")
    var targetMicShow: Boolean = false,
    @SerializedName("targetRoomSeatList")
    var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = arrayListOf(),
    @SerializedName("targetUnRoomId")
    var targetUnRoomId: Long = 0L,
) : Parcelable {
    /**
     * Arguments are positional, so their order must match RoomCrossFightBoard's constructor. A
     * null targetRoomSeatList is passed on as null.
     */
    fun transformTo() = RoomCrossFightBoard(
        remainSecond,
        targetMicShow,
        targetRoomSeatList,
        targetUnRoomId
    )
}
