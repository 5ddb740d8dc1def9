/*
 * Holds the destination and source channel tokens, each mapped by Gson from its same-named key.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class RoomAgoraToken(
    @SerializedName("destAgoraChannelToken")
    var destAgoraChannelToken: AgoraChannelToken,
    @SerializedName("srcAgoraChannelToken")
    var srcAgoraChannelToken: AgoraChannelToken
)
