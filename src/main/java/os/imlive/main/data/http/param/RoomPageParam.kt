/*
 * Paging holder for Gson: a call passing only unRoomId yields limit 20, offset 0, an empty
 * forbidType and type 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomPageParam(
    @SerializedName("unRoomId")
    var unRoomId: Long,
    @SerializedName("limit")
    var limit: Int = 20,
    @SerializedName("offset")
    var offset: Int = 0,
    @SerializedName("forbidType")
    var forbidType: String = "",
    @SerializedName("type")
    var type: Int = 0
)
