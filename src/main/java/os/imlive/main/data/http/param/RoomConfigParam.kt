/*
 * Gson-serialized data class that pairs an open flag with room unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RoomConfigParam(
  @SerializedName("open")
  var open: Boolean,
  @SerializedName("unRoomId")
  var unRoomId: Long
)
