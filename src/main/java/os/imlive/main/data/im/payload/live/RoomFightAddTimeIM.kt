/*
 * Holds a room-fight time-extension message that Gson fills from the serialized JSON keys.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RoomFightAddTimeIM(
    @SerializedName("duration") var duration:Int = 0,
    @SerializedName("remainTime") var remainTime:Int = 0,
    @SerializedName("text") var text:String? = "",
    @SerializedName("contentStyle") var contentStyle: ContentStyle? = null,
    @SerializedName("user") var user:LiveUser? = null
):Parcelable
