/*
 * Gson request body; the property bgId is serialized under the key backgroundId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomBgParam(
  @SerializedName("backgroundId")
  var bgId: Int,
  @SerializedName("unRoomId")
  var unRoomId: Long
)
