/*
 * Gson request body that searches by keyword within room unRoomId, paged by limit and offset;
 * every field is required.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomGiftSearchParam(
  @SerializedName("keyword")
  var keyword: String,
  @SerializedName("limit")
  var limit: Int,
  @SerializedName("offset")
  var offset: Int,
  @SerializedName("unRoomId")
  var unRoomId: Long
)
