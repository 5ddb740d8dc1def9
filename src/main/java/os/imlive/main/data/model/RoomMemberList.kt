package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * list
 */
data class RoomMemberList(
    @SerializedName("currentAmount")
    val currentAmount: Int = 0,
    @SerializedName("maxAmount")
    val maxAmount: Int = 0,
    @SerializedName("roomUserList")
    val roomUserList: List<RoomMemberInfo>? = null
) : Serializable
