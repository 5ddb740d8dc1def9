/*
 * Unannotated, so Gson keys match property names; keyword is nullable but defaults to empty.
 */
package os.imlive.main.data.http.param

class SearchFriendsParam (
    var limit: Int = 10,
    var keyword: String? = "",
    var offset: Int = 0,
    var timestamp: Long = 0L)
