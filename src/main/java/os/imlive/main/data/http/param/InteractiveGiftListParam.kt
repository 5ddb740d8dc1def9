/*
 * Data class wrapping one required unRoomId, which Gson writes under that key.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class InteractiveGiftListParam(
    @SerializedName("unRoomId")
    var unRoomId: Long
)
