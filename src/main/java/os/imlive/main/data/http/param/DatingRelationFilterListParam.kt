/*
 * Wraps a single unRoomId, which Gson serializes under the key unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class DatingRelationFilterListParam(
    @SerializedName("unRoomId")
    var unRoomId: Long,
)
