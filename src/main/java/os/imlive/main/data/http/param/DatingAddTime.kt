/*
 * Pairs an addMinute count with an unRoomId, each under an explicit Gson key.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class DatingAddTime(
    @SerializedName("addMinute")
    var addMinute: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long,
)
