/*
 * Passing only unRoomId, by name since it comes last, yields limit 10, offset 0 and timestamp 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomTemplateListParam(
    @SerializedName("limit")
    var limit: Int = 10,
    @SerializedName("offset")
    var offset: Int = 0,
    @SerializedName("timestamp")
    var timestamp: Long = 0L,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
