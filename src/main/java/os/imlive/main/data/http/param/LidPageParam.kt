/*
 * Immutable lid with limit and offset paging values, all required with no defaults.
 */
package os.imlive.main.data.http.param

class LidPageParam(
    val lid: Long,
    val limit: Int,
    val offset: Int,
)
