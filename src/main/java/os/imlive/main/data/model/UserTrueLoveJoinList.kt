/*
 * Wraps a nullable list of UserTrueLoveJoin entries, empty by default.
 */
package os.imlive.main.data.model

data class UserTrueLoveJoinList(
    var trueLovelist: List<UserTrueLoveJoin>? = mutableListOf()
)
