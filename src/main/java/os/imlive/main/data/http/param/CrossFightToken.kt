/*
 * Holds source and destination AgoraChannelToken values, both null until assigned.
 */
package os.imlive.main.data.http.param

import os.imlive.main.data.model.AgoraChannelToken

data class CrossFightToken(
    var srcAgoraToken: AgoraChannelToken? = null,
    var descAgoraToken: AgoraChannelToken? = null,
)
