/*
 * User entry mapped by Gson, with an id, the addSign value, an avatar, a nickname and labels; it
 * is also Java-serializable.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RoomFollowFansInfo : Serializable {
    /**
     * The JSON key uid fills the Kotlin property uuid.
     */
    @SerializedName("uid")
    var uuid: Long = 0
    @SerializedName("addSign")
    var addSign: Int = 0
    @SerializedName("avatarUrl")
    var avatarUrl: String? = null
    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("labelList")
    var labelList: List<LabelInfo>? = null


    companion object {
        /**
         * A fixed id keeps streams written earlier readable while the fields stay compatible.
         */
        private const val serialVersionUID = -1195397136448393347L
    }
}
