package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 房间成员信息
 */
class RoomMemberInfo(
    @SerializedName("head")
    var head: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("operateTime")
    var operateTime: String? = null,
    @SerializedName("uid")
    var uid: Long = 0L
) : Serializable
