/*
 * Gson paging body for room unRoomId; its defaults fetch the first 20 entries, with reqSign 1 and
 * inputUid 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomFansParam(
  @SerializedName("unRoomId")
  var unRoomId: Long,
  @SerializedName("reqSign")
  var reqSign: Int=1,
  @SerializedName("offset")
  var offset: Int=0,
  @SerializedName("limit")
  var limit: Int=20,
  @SerializedName("inputUid")
  var inputUid: Long=0
)
