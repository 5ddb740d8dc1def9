/*
 * Immutable holder for a type code and the tid and lid values.
 */
package os.imlive.main.data.http.param

class CommAnchorParam(
    val type: Int,
    val tid: Long,
    val lid: Long
)
