/*
 * Because val is a Kotlin keyword, the property is backtick-escaped; Gson still emits the key val.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomUpdateParam(
    @SerializedName("type")
    var type: String,
    @SerializedName("val")
    var `val`: String,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
