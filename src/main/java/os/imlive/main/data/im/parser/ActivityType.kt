/*
 * Enumerates the activity kinds the IM parser distinguishes, including OTHER.
 */
package os.imlive.main.data.im.parser

enum class ActivityType {
    HITEGG,
    WISH_POOL,
    SPACE,
    DRAGON_UP,
    DRAGON_UP_SUPER,
    DATING_SUCCESS,
    ANCHOR_UPGRADE,
    OTHER,
}
