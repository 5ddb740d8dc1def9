/*
 * Data class pairing a relationId with an unRoomId, both under explicit Gson keys.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class DatingRelationSelectParam(
    @SerializedName("relationId")
    var relationId: Long,
    @SerializedName("unRoomId")
    var unRoomId: Long,
)
