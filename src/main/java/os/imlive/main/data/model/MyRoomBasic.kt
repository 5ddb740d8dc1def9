/*
 * Holds a room's basic profile (name, cover URL, tag name, unRoomId and background URL), with Gson
 * key mappings.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MyRoomBasic(@SerializedName("roomName")
                       var roomName: String = "",
                       @SerializedName("roomCoverUrl")
                       var roomCoverUrl: String = "",
                       @SerializedName("roomTagName")
                       var roomTagName: String = "",
                       @SerializedName("unRoomId")
                       var unRoomId: Long = 0L,
                       @SerializedName("roomBgUrl")
                       var roomBgUrl: String = "") : Parcelable
