/*
 * Gson request body that sets the onOff flag for target tid in room unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomBlackParam(
  @SerializedName("onOff")
  var onOff: Boolean,
  @SerializedName("tid")
  var tid: Long,
  @SerializedName("unRoomId")
  var unRoomId: Long
)
