/*
 * Immutable pair of a lid and a tid, both required, with no defaults.
 */
package os.imlive.main.data.http.param

class LidTidParam(
    val lid: Long,
    val tid: Long,
)
