/*
 * Parcelable enum naming the sides of a cross-room fight, so it can travel in bundles.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
enum class RoomCrossFightPart : Parcelable {
    NONE,//无效
    RED,
    BLUE,
    ALL
}
