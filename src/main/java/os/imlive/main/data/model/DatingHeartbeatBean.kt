/*
 * Carries the left and right head URLs; Serializable so it can travel in a Bundle.
 */
package os.imlive.main.data.model

import java.io.Serializable

data class DatingHeartbeatBean (
    var leftHeadUrl: String,
    var rightHeadUrl: String,
): Serializable
