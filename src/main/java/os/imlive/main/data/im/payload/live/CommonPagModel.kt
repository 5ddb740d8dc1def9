/*
 * Pairs an integer type with nullable key and content strings.
 */
package os.imlive.main.data.im.payload.live

data class CommonPagModel(
    var key: String?,
    var type: Int,
    var content: String?
)
