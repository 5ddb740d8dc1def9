/*
 * Gson-serialized request body that sends giftCount of gift gid, identified by bid, from uid to
 * every id in tids within room unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * isAll is serialized as an Int, not a JSON boolean.
 */
class RoomBagGiftParam(
  @SerializedName("bid")
  var bid: Long,
  @SerializedName("gid")
  var gid: Long,
  @SerializedName("giftCount")
  var giftCount: Int,
  @SerializedName("isAll")
  var isAll: Int,
  @SerializedName("loopId")
  var loopId: Long,
  @SerializedName("tids")
  var tids: List<Long>,
  @SerializedName("uid")
  var uid: Long,
  @SerializedName("unRoomId")
  var unRoomId: Long
)
