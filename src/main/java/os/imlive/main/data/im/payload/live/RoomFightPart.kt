/*
 * Enumerates room-fight sides, whose names RoomFightEndIM stores as its winTeam string.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
enum class RoomFightPart : Parcelable {
    NONE,RED,BLUE,ALL
}
