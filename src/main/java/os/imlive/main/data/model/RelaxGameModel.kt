/*
 * Holds a game id, optional URL, ownership flag and room id.
 */
package os.imlive.main.data.model

data class RelaxGameModel(
    var gameId: Int,
    var gameUrl: String?,
    var owner: Boolean,
    var roomId: String
)
