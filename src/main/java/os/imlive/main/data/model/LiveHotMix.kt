/*
 * One hot-list entry holding an Anchor, a Room or neither, both defaulting to null.
 */
package os.imlive.main.data.model

data class LiveHotMix(
    val type: Int,
    val userLiveInfo: Anchor? = null,
    val roomInfo: Room? = null
)
