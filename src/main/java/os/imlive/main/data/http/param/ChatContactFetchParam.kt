/*
 * Carries fetchNum as a count and lastId as the position to continue from.
 */
package os.imlive.main.data.http.param

data class ChatContactFetchParam(
    val fetchNum: Int,
    val lastId: Long
)
