/*
 * Paging values that default to ten items from offset 0, stamped with the current time when
 * constructed.
 */
package os.imlive.main.data.http.param

class CommonPageParam(
    var limit: Int = 10,
    var offset: Int = 0,
    var timestamp: Long = System.currentTimeMillis(),
)
