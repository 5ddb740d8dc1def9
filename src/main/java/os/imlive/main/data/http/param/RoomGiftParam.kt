/*
 * Gson request body that sends giftCount of gift gid from uid to every id in tids within room
 * unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * Unlike RoomBagGiftParam, it carries fromIndex instead of bid.
 */
class RoomGiftParam(
  @SerializedName("fromIndex")
  var fromIndex: Int,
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
