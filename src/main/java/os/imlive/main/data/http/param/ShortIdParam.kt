/*
 * Holds a list of short ids, which defaults to an empty list.
 */
package os.imlive.main.data.http.param

class ShortIdParam(
    var shortIds: List<Long> = emptyList()
)
