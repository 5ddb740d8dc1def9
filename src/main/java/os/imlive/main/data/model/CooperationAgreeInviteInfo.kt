/*
 * Holds a source and a destination Agora channel token. SerializedName targets the backing fields,
 * and neither token is nullable.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class CooperationAgreeInviteInfo(
  @field:SerializedName("destAgoraChannelToken")
  var destAgoraChannelToken: AgoraChannelToken,
  @field:SerializedName("srcAgoraChannelToken")
  var srcAgoraChannelToken: AgoraChannelToken
)
