/*
 * Request body with a last record id, a limit and a type, defaulting to 0, 10 and -1.
 */
package os.imlive.main.data.http.param

class WatchListParam(
    var lastRecordId: Long = 0,
    var limit: Int = 10,
    var type: Int = -1
)
