/*
 * Gson-serialized request body that pairs a target tid with room unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomAddAdminParam(
  @SerializedName("tid")
  var tid: Long,
  @SerializedName("unRoomId")
  var unRoomId: Long
)
