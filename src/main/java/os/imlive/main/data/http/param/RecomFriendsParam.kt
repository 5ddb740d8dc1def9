/*
 * Paging request whose defaults ask for ten items from offset zero, with empty location.
 */
package os.imlive.main.data.http.param

class RecomFriendsParam(
    var limit: Int = 10,
    var location: String? = "",
    var offset: Int = 0,
    var timestamp: Long = 0

    )
