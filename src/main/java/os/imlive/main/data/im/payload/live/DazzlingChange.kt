/*
 * Immutable holder for a color array string, a direction, a meta key and a type.
 */
package os.imlive.main.data.im.payload.live

data class DazzlingChange(
    val colorArr: String,
    val direction: Int,
    val metaKey: String,
    val type: Int
)
