package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * <pre>
 *     @Description: 邀请上麦IM
 * </pre>
 */
class RoomInteractInvite(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
    @SerializedName("iconUrl")
    var iconUrl: String? = "",
    @SerializedName("user")
    var user: LiveUser?,
)
