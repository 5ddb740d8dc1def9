/*
 * Pairs a type code with an unRoomId, both mutable and both under explicit Gson keys.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class DatingUpdateAssistance(
    @SerializedName("type")
    var type: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long,
)
