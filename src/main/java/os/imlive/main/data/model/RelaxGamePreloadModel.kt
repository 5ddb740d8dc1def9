/*
 * Carries a game id with an optional icon, name and URL.
 */
package os.imlive.main.data.model

data class RelaxGamePreloadModel(
    var gameId: Int,
    var icon: String?,
    var name: String?,
    var url: String?
)
