/*
 * One follow-list entry: an optional anchor with online, pinned, type and edit flags.
 */
package os.imlive.main.data.model

data class FollowTopBean(
    var online: Boolean = false,
    var targetInfo: Anchor? = null,
    var top: Boolean = false,
    var type: Int = 0,
    var edit: Boolean = false,
)
